/*
 * Shows the shop's product categories in a list and opens the sub-category screen for the one
 * tapped. onCreate wires the list to ProdAdapter, which reads the activity's catList, and then
 * starts GetCategories. That task fetches the category array for the current salon off the main
 * thread; back on the main thread it refills catList and refreshes the adapter. Each entry is a
 * map with the keys "category_id" and "category_name", which both the rows and the click handler
 * read.
 */
package com.fenvarix.beachbumtanning.products;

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
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the shop's categories and opens SubCategories ("id", "name") for a tapped one.
 */
public class Categories extends Activity {

	Context ctx;
	List<HashMap<String, String>> catList = new ArrayList<HashMap<String,String>>();
	ProdAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prod_categories);
		ctx = this;
		Globals.savedActivities.add(this);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "Shop");

		ListView catListView = (ListView) findViewById(R.id.listView1);
		adapter = new ProdAdapter(ctx);
		catListView.setAdapter(adapter);
		catListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent in = new Intent(Categories.this, SubCategories.class);
				// The JSON key "name" was stored under "category_name", so the "name" extra
				// carries the category's display name.
				in.putExtra("id", catList.get(arg2).get("category_id"));
				in.putExtra("name", catList.get(arg2).get("category_name"));
				startActivity(in);
			}
		});

		// The fetch starts on every creation of the activity, so a recreated screen loads the list
		// again.
		new GetCategories().execute();
	}

	/**
	 * Reads the outer catList directly, so calling notifyDataSetChanged after catList changes is
	 * enough to refresh the rows.
	 */
	class ProdAdapter extends BaseAdapter {
		LayoutInflater li;

		public ProdAdapter(Context context) {
			li = LayoutInflater.from(context);
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, not the map; the click handler reads catList by index
			// instead.
			return arg0;
		}

		@Override
		public int getCount() {
			return catList.size();
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// A new row view is inflated for every position and arg1 is never reused.
			View view = li.inflate(R.layout.special_listitem, null);
			((TextView) view.findViewById(R.id.sp_title)).setText(catList.get(arg0).get("category_name"));
			return view;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
	}

	/**
	 * The list is only changed in onPostExecute, which runs on the main thread, so the adapter
	 * never reads catList while it is being rebuilt.
	 */
	class GetCategories extends AsyncTask<Void, String, String> {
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
			// Category URL followed by the salon id; the raw body is parsed in onPostExecute.
			return ServerMethod.getSourceCode(Globals.URL_PRODUCT_CATEGORIES + Globals.SALON_ID);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Cleared before parsing so that a second run doesn't add the categories twice.
			catList.clear();
			try {
				JSONArray mArray = new JSONArray(result);
				for (int i = 0; i < mArray.length(); i++) {
					JSONObject jobj = mArray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("category_id", jobj.getString("category_id"));
					map.put("category_name", jobj.getString("name"));
					catList.add(map);
				}
			} catch (JSONException | NullPointerException e) {
				e.printStackTrace();
			}

			// An empty list, from no categories or from a failed fetch, shows a message and leaves
			// the screen.
			if (catList.size() == 0) {
				Utils.showIosAlertAndGoBack((Activity) ctx, "", "No items found at this time. please check back later");
			}
			adapter.notifyDataSetChanged();
		}
	}
}
