/*
 * Lists the client's rewards. GetReferralsData fetches reward_details with the stored slc_id and
 * client_id, builds a ReferObj for each reward, and refreshes ReferralAdapter, whose rows show the
 * voucher code and expiry date. Tapping a row's "more" text stores that ReferObj in RewardInfo's
 * static obj field and then starts RewardInfo. RewardInfo receives the reward only through that
 * field, so the field must be set before the start call.
 */
package com.fenvarix.beachbumtanning.refer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRewards extends Activity{

	Context ctx;
	ListView referralList;
	/**
	 * Filled only in onPostExecute. The adapter reads it by position, and so does each row's click
	 * handler.
	 */
	List<ReferObj> referObjList;
	ReferralAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myreferrals);
		ctx=this;


		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this,"My Referrals");

		referObjList = new ArrayList<ReferObj>();

		adapter = new ReferralAdapter(ctx);

		referralList = (ListView) findViewById(R.id.referralsList);
		referralList.setAdapter(adapter);

		new GetReferralsData().execute();
	}

	class GetReferralsData extends AsyncTask<Void, String, String>{

		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ctx);
			pd.setMessage("Please wait...");
			pd.show();
			// Set after show, so the user cannot dismiss the dialog with back while the request
			// runs.
			pd.setCancelable(false);
		}

		@Override
		protected String doInBackground(Void... params) {

			// Runs off the UI thread and uses the REFERRAL_REWARDS_SLC_USERS endpoint. The slc_id
			// and client_id come from saved preferences.
			String res = ServerMethod.getClientRefInfo(ctx,
					Globals.REFERRAL_REWARDS_SLC_USERS, Globals.loadPreferences(ctx, "slc_id"), Globals.loadPreferences(ctx, "client_id"));

			Log.v("appdebug", "myrewards res: "+res);
			
			Globals.log(ctx, "res :"+res);
			
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// The list is cleared first so that a repeated fetch does not duplicate rewards.
			referObjList.clear();

			try {
				JSONObject jobj = new JSONObject(result);
				boolean status = jobj.getBoolean("status");
				if(status){
					JSONArray mArray = jobj.getJSONArray("reward_details");
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject innerObj = mArray.getJSONObject(i);

						ReferObj obj = new ReferObj();
						// Each reward's fields are read by their exact server keys, and a missing
						// key throws into the catch below.
						obj.MyRewards(innerObj.getString("voucherCode"), 
								innerObj.getString("RewardAmount"), 
								innerObj.getString("dateAdded"),
								innerObj.getString("reward_title"),
								innerObj.getString("reward_description"),
								innerObj.getString("rewardExpiryDate"));

						referObjList.add(obj);
					}
				}

				// This check runs whether or not status was true. A false status, or an empty
				// reward list, therefore shows the server's "message" and goes back.
				if(referObjList.size()==0){
					Utils.showIosAlertAndGoBack((Activity) ctx, "", jobj.getString("message"));
				}

			} catch (JSONException e) {
				e.printStackTrace();

				// On any parse failure, including a missing "message", the raw response text is
				// shown as the alert.
				Utils.showIosAlert((Activity)ctx, "", result);

			}

			adapter.notifyDataSetChanged();
		}

	}

	class ReferralAdapter extends BaseAdapter{

		LayoutInflater li;
		TextView voucher, moreText, expDate;

		public ReferralAdapter(Context ctx) {
			li = LayoutInflater.from(ctx);
		}

		@Override
		public int getCount() {
			return referObjList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {

			// A new row is inflated for every position; the convert view arg1 is not reused.
			View v = li.inflate(R.layout.myrewards_cellitem, null);

			voucher = (TextView) v.findViewById(R.id.voucher);
			moreText = (TextView) v.findViewById(R.id.more);
			expDate = (TextView) v.findViewById(R.id.expdate);

			// The expiry date is shown as the server sent it, without parsing.
			expDate.setText("Reward Expires on "+referObjList.get(arg0).getRewardexp());
			voucher.setText(referObjList.get(arg0).getVoucherCode());

			moreText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The handler captures the row position, and the object is looked up at click
					// time. If the list reloads between drawing and clicking, the object now at
					// that index is passed on.
					RewardInfo.obj = referObjList.get(arg0);
					startActivity(new Intent(ctx, RewardInfo.class));
				}
			});

			return v;
		}

	}
}
