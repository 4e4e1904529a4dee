/*
 * Shows a list of products fetched from a server. onCreate reads the "href" extra into pathId,
 * attaches ProdAdapter over catList, and starts GetCategories. GetCategories downloads that href,
 * parses the JSON array into one map per product, and refreshes the list. A row tap combines the
 * second '&'-separated piece of pathId with the tapped product's id and opens ProductDescription.
 * catList is changed only in onPostExecute, which runs on the UI thread, so the adapter and the
 * click handler read the list the last parse left.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.imagegallery.ImageLoader;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsList extends Activity {

	Context ctx;
	ListView catListView;
	/**
	 * Holds one map per product, keyed "image", "id", "name", "desc", "href", "weight" and
	 * "price". A row's position in the ListView is its index here.
	 */
	List<HashMap<String, String>> catList = new ArrayList<HashMap<String,String>>();
	ProdAdapter adapter;
	/**
	 * The initial empty string is replaced by the "href" extra, or by null if the caller sent
	 * none. GetCategories fetches this value and the click handler splits it.
	 */
	String pathId = "";
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prod_list);
		ctx= this;
		Globals.savedActivities.add(this);
		imageLoader = new ImageLoader(ctx);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "Products");

		pathId = getIntent().getStringExtra("href");

		catListView = (ListView) findViewById(R.id.listView1);

		adapter = new ProdAdapter(ctx);
		catListView.setAdapter(adapter);

		catListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {

				// the category path is the part of href after the first '&'
				String[] parts = pathId.split("&");

				// Example: if pathId is "...?route=x&path=20_27" then parts[1] is "path=20_27",
				// and the detail URL ends "&path=20_27&product_id=" followed by the row's id. If
				// pathId has no '&', parts[1] throws ArrayIndexOutOfBoundsException.
				Intent in = new Intent(ProductsList.this, ProductDescription.class);
				// parts[1] already starts with "path=", so it follows the "&" as it is.
				in.putExtra("url", "http://shop.example/store/shop/index.php?route=ws/productdetail&"+parts[1]+"&product_id="+catList.get(arg2).get("id"));
				in.putExtra("name", catList.get(arg2).get("name"));
				in.putExtra("product_id", catList.get(arg2).get("id"));
				startActivity(in);
			}
		});

		// The fetch starts last, after the adapter and listener are in place, so its onPostExecute
		// has an adapter to notify.
		new GetCategories().execute();
	}

	class ProdAdapter extends BaseAdapter{
		LayoutInflater li;
		
		TextView item,desc;
		ImageView image;
		
		public ProdAdapter(Context context) {
			li = LayoutInflater.from(context);
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position, not the map; callers read catList directly.
			return arg0;
		}

		@Override
		public int getCount() {
			return catList.size();
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// A new row is inflated on every call and arg1 is never reused, so item, desc and
			// image refer only to the last row built.
			View view = li.inflate(R.layout.products_itemcell, null);
			
			item = (TextView) view.findViewById(R.id.title);
			desc = (TextView) view.findViewById(R.id.desc);
			image = (ImageView) view.findViewById(R.id.image);
			
			item.setText(catList.get(arg0).get("name"));
			// The second line of each row shows the price, not the description.
			desc.setText(catList.get(arg0).get("price"));
			
			// The server's "thumb" value is appended to the store image base path. Picasso shows
			// loading_icon until the image arrives.
			Picasso.get().load("http://shop.example/store/shop/image/"+catList.get(arg0).get("image"))
			.placeholder(R.drawable.loading_icon).into(image);
			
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
			String url = pathId;
			// strip HTML-escaped ampersands from the href
			url = url.replace("amp;", "");
			return ServerMethod.getSourceCode(url);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// The list is cleared before parsing, so running the task again replaces rows instead
			// of appending duplicates.
			catList.clear();

			JSONArray mArray;
			// A JSONException stops the loop at the first bad element, such as a non-array
			// response or an element missing any of the seven keys. Rows parsed before it stay in
			// catList.
			try {
				mArray = new JSONArray(result);

				for (int i = 0; i < mArray.length(); i++) {
					JSONObject jobj = mArray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("image", jobj.getString("thumb"));
					map.put("id", jobj.getString("product_id"));
					map.put("name", jobj.getString("name"));
					map.put("desc", jobj.getString("description"));
					map.put("href", jobj.getString("href"));
					map.put("weight", jobj.getString("weight"));
					map.put("price", jobj.getString("price"));

					catList.add(map);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}


			// The alert appears only when nothing was parsed, and it then goes back.
			if(catList.size()==0){
				Utils.showIosAlertAndGoBack((Activity)ctx, "", "No items found at this time. please check back later");
			}
			adapter.notifyDataSetChanged();
		}
	}

}
