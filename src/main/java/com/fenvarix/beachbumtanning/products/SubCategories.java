/*
 * Lists the subcategories of one category. onCreate takes the category id from the "id" extra and
 * the title from "name". GetCategories fetches the subcategories for path=id and fills catList
 * with each entry's name, href and subcategory_id. A row tap opens ProductsList with an href whose
 * path joins the parent id and the tapped subcategory id with '_'. ProductsList then both fetches
 * that href and splits it on '&', so its "&path=" part must stay second.
 */
package com.fenvarix.beachbumtanning.products;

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

public class SubCategories extends Activity {

	Context ctx;
	ListView catListView;
	/**
	 * Holds one map per subcategory, keyed "category_name", "category_href" and "category_id", in
	 * server order. A row's position in the ListView is its index here.
	 */
	List<HashMap<String, String>> catList = new ArrayList<HashMap<String,String>>();
	ProdAdapter adapter;
	/**
	 * Holds the parent category id; it is used both in the fetch URL and in each child's path.
	 */
	String pathId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prod_categories);
		ctx= this;
		Globals.savedActivities.add(this);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, getIntent().getStringExtra("name"));

		pathId = getIntent().getStringExtra("id");

		catListView = (ListView) findViewById(R.id.listView1);

		adapter = new ProdAdapter(ctx);
		catListView.setAdapter(adapter);

		catListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {

				Intent in = new Intent(SubCategories.this, ProductsList.class);
				// Example: pathId "20" and a tapped row with category_id "27" give path=20_27.
				// ProductsList reads "path=20_27" back as the second '&'-separated piece.
				in.putExtra("href", "http://catalog.example/index.php?route=ws/fetchsubcategory&path="+pathId+"_"+catList.get(arg2).get("category_id"));
				startActivity(in);
			}
		});

		new GetCategories().execute();
	}

	class ProdAdapter extends BaseAdapter{
		LayoutInflater li;
		TextView item;

		public ProdAdapter(Context context) {
			li = LayoutInflater.from(context);
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position, not the map; the click handler reads catList itself.
			return arg0;
		}

		@Override
		public int getCount() {
			return catList.size();
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// A fresh row is inflated for every position, and only its title is filled.
			View view = li.inflate(R.layout.special_listitem, null);

			item = (TextView) view.findViewById(R.id.sp_title);

			item.setText(catList.get(arg0).get("category_name"));

			return view;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
	}

	class GetCategories extends AsyncTask<Void, String, String>{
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
			// Runs off the UI thread. The raw response, or whatever ServerMethod returns on
			// failure, goes to onPostExecute.
			return ServerMethod.getSourceCode("http://catalog.example/index.php?route=ws/fetchsubcategory&path="+pathId);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Logs the full response before parsing, which helps when the array turns out empty or
			// malformed.
			Log.v("appdebug", "sub categories data: "+result);
			pd.dismiss();
			// The list is cleared first so that a repeated fetch replaces rows instead of
			// duplicating them.
			catList.clear();

			JSONArray mArray;
			try {
				// A response that is not a JSON array, or an element missing name, href or
				// subcategory_id, throws. Rows parsed before the bad element stay in the list.
				mArray = new JSONArray(result);

				for (int i = 0; i < mArray.length(); i++) {
					JSONObject jobj = mArray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("category_name", jobj.getString("name"));
					map.put("category_href", jobj.getString("href"));
					map.put("category_id", jobj.getString("subcategory_id"));

					catList.add(map);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}


			// The empty check runs after the parse and its catch. It alerts and goes back only
			// when no row was parsed.
			if(catList.size()==0){
				Utils.showIosAlertAndGoBack((Activity)ctx, "", "No items found at this time. please check back later");
			}
			adapter.notifyDataSetChanged();
		}
	}

}
