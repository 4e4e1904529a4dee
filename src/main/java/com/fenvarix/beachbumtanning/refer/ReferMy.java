/*
 * Lists the client's referral rewards. Voucher codes saved through ReferGlobals.getGiftcards are
 * joined into a JSON array string and posted by ValidateRewards. The vouchers the server returns
 * become ReferObj rows in the list behind MyAdapter. Each row shows a title and a button that
 * opens ReferMyDetails with that row's ReferObj. With no saved codes, onCreate stops after an
 * alert, before the list or the task are set up.
 */
package com.fenvarix.beachbumtanning.refer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferMy extends Activity {
	private MyAdapter adapter;
	private ListView listView;
	private Context context;
	

	/**
	 * Backs the adapter and starts empty; only ValidateRewards.onPostExecute fills it, so rows
	 * appear after validation.
	 */
	List<ReferObj> giftCardsList;
	List<String> vouchersList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcard_my_list);
		context = this;

		vouchersList = ReferGlobals.getGiftcards(this);
		// This early return is required: the substring below needs at least one code.
		if (vouchersList.size() == 0) {
			Utils.showIosAlertAndGoBack(this, "Referral Rewards", "No rewards available");
			return;
		}

		giftCardsList = new ArrayList<ReferObj>();

		adapter = new MyAdapter(context, R.layout.refer_my_cell, giftCardsList);
		listView = (ListView) findViewById(R.id.lv_reviews);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(listener);

		String vouch = "";

		// Builds a JSON array of the voucher codes
		for (int i = 0; i < vouchersList.size(); i++) {
			vouch += "\"" + vouchersList.get(i) + "\",";
		}

		// Drops the trailing comma and adds brackets; for example, codes A1 and B2 build
		// "A1","B2", and the result is ["A1","B2"].
		vouch = "[" + vouch.substring(0, vouch.length() - 1) + "]";

		new ValidateRewards().execute(vouch);

	}

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		}
	};

	/* --------------------------- Adapter --------------------------- */

	public class MyAdapter extends ArrayAdapter<ReferObj> {
		private LayoutInflater inflater;
		private int layoutId;

		public MyAdapter(Context context, int layoutId, List<ReferObj> values) {
			// Passes 0 as the resource because getView inflates layoutId itself.
			super(context, 0, values);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layoutId = layoutId;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows inflate the cell and attach one click listener; recycled rows reuse both
			// through the ViewHolder stored as the view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(layoutId, parent, false);
				holder = new ViewHolder();
				holder.value = (TextView) convertView.findViewById(R.id.value);
				holder.moreInfo = (Button) convertView.findViewById(R.id.moreInfo);

				holder.moreInfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The row position is read from the button's tag at click time, and the
						// selected item is handed over in the intent.
						ReferMyDetails.referObj = giftCardsList.get((Integer) v.getTag());
						Intent i = new Intent(context, ReferMyDetails.class);
						// The ReferObj travels as a Serializable extra, which ReferMyDetails reads
						// back in onCreate.
						i.putExtra("referObj", ReferMyDetails.referObj);
						startActivity(i);

					}
				});

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Recycled rows must open the item currently shown
			holder.moreInfo.setTag(position);
			holder.value.setText(giftCardsList.get(position).getTitle());
			return convertView;
		}
	}

	/* --------------------------- View Holder --------------------------- */

	public class ViewHolder {
		public TextView value;

		public Button moreInfo;
	}

	/* --------------------------- Validate Reward --------------------------- */

	class ValidateRewards extends AsyncTask<String, String, String> {

		String responseStr = null;
		ProgressDialog pd;

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			pd.dismiss();

			// Null comes only from a request that threw in doInBackground, which is kept apart
			// from a false server status.
			if (result == null) {
				Utils.showIosAlert(ReferMy.this, "Error", "Error connecting to the server. Please try again later.");
			} else {
				try {
					JSONObject obj = new JSONObject(result);
					boolean status = obj.getBoolean("status");
					if (status) {
						JSONArray arr = obj.getJSONArray("vouchers");

						// An empty vouchers array gets the same alert as having no saved codes.
						if (arr.length() > 0) {

							for (int i = 0; i < arr.length(); i++) {
								JSONObject o = arr.getJSONObject(i);
								String voucher = o.getString("voucher");
								String title = o.getString("title");
								String desc = o.getString("desc");

								ReferObj giftObj = new ReferObj(voucher, title, desc);
								giftCardsList.add(giftObj);
							}
							
							// Setting the same adapter again makes the list redraw with the newly
							// added items.
							listView.setAdapter(adapter);
						} else {
							Utils.showIosAlertAndGoBack(ReferMy.this, "Referral Rewards", "No rewards available");
						}

					} else {
						Utils.showIosAlert(ReferMy.this, "Error", "Error occured. Please try again later");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Utils.showIosAlert(ReferMy.this, "Referral Rewards", "Error occured. Please try again later.");
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ReferMy.this);
			pd.setMessage("Loading..please wait...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// A new client is created per request and shut down in finally, so its connections
			// close on both success and failure.
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(com.fenvarix.beachbumtanning.constants.NetworkGlobals.serverUrl(Globals.URL_REFERAL_CHECK_MULTIPLE_VOUCHERS));
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// The JSON array string is sent as the single form field voucher_codes.
				nameValuePairs.add(new BasicNameValuePair("voucher_codes", params[0]));
				post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = client.execute(post);
				HttpEntity respEntity = response.getEntity();
				responseStr = EntityUtils.toString(respEntity);
			} catch (Exception e1) {
				e1.printStackTrace();

				return null;
			} finally {
				client.getConnectionManager().shutdown();
			}
			return responseStr;

		}

	}

}
