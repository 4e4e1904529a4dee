/*
 * Loads the salon's gift card designs on a background task into a shared list of image and title
 * maps, and shows them in a ListView. The adapter reads designs directly, so the list is only
 * changed in onPostExecute on the main thread and followed by notifyDataSetChanged. A tap writes
 * that row's image name into GiftcardGive1.selectedImageName before starting that screen.
 */
package com.fenvarix.beachbumtanning.giftcards;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.footer.HomeFooter3;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the gift card designs; the tapped one goes to GiftcardGive1 as its selectedImageName.
 */
public class GiftcardMain extends Activity {

	/**
	 * This activity, used as the context for the adapter, the progress dialog and the alerts.
	 */
	Context ctx;
	/**
	 * Each map holds the keys "image" and "title". A map's index in this list equals its ListView
	 * row position.
	 */
	List<HashMap<String, String>> designs = new ArrayList<HashMap<String, String>>();
	DesignAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcard_main);
		ctx = this;

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "Gift Cards");
		((HomeFooter3) findViewById(R.id.footer)).setActivity(this);

		ListView listView = (ListView) findViewById(R.id.listView1);
		adapter = new DesignAdapter(ctx);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the tapped row's position, used as the index into designs.
				GiftcardGive1.selectedImageName = designs.get(arg2).get("image");
				startActivity(new Intent(GiftcardMain.this, GiftcardGive1.class));
			}
		});

		new GetDesigns().execute();
	}

	class DesignAdapter extends BaseAdapter {
		LayoutInflater li;

		public DesignAdapter(Context context) {
			li = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return designs.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, not the map. Row data is read from designs instead.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// A new row view is inflated on each call.
			View view = li.inflate(R.layout.giftcard_main_item, null);
			((TextView) view.findViewById(R.id.title)).setText(designs.get(arg0).get("title"));
			Picasso.get().load(Globals.URL_GIFTCARD_IMAGES + designs.get(arg0).get("image"))
					.placeholder(R.drawable.loading_icon).into((ImageView) view.findViewById(R.id.image));
			return view;
		}
	}

	class GetDesigns extends AsyncTask<Void, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ctx);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the main thread. The returned text is parsed in onPostExecute.
			return ServerMethod.getSourceCode(Globals.URL_GIFTCARD_DESIGNS + Globals.SALON_ID);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Cleared before parsing, so a failed parse leaves an empty list instead of rows from
			// an earlier load.
			designs.clear();
			try {
				JSONArray mArray = new JSONArray(result);
				// If an entry lacks "image" or "title", getString throws and the loop stops.
				// Entries already added are kept.
				for (int i = 0; i < mArray.length(); i++) {
					JSONObject jobj = mArray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("image", jobj.getString("image"));
					map.put("title", jobj.getString("title"));
					designs.add(map);
				}
			} catch (JSONException | NullPointerException e) {
				e.printStackTrace();
			}

			// Zero designs, whether none were returned or parsing failed at the first entry, shows
			// the alert and closes the screen.
			if (designs.size() == 0) {
				Utils.showIosAlertAndGoBack((Activity) ctx, "", "No gift cards found at this time. please check back later");
			}
			adapter.notifyDataSetChanged();
		}
	}
}
