/*
 * Shows one product's title, price, HTML description and image. onCreate titles the header from
 * the "name" extra, keeps the "url" extra and starts GetProduct, which downloads that URL off the
 * main thread. onPostExecute fills the views from the JSON object and loads the thumbnail with
 * Picasso.
 */
package com.fenvarix.beachbumtanning.products;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product: GET the "url" extra (productdetail route) -> {name, price, description (HTML),
 * thumb}; "name" titles the screen.
 */
public class ProductDescription extends Activity {

	Context ctx;
	/**
	 * Replaced in onCreate by the "url" extra, which is null when the intent lacks it.
	 */
	String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_description);
		ctx = this;
		Globals.savedActivities.add(this);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, getIntent().getStringExtra("name"));

		url = getIntent().getStringExtra("url");

		new GetProduct().execute();
	}

	class GetProduct extends AsyncTask<Void, String, String> {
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
			return ServerMethod.getSourceCode(url);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before parsing so the dialog closes whether the parse succeeds or fails.
			pd.dismiss();
			try {
				JSONObject jobj = new JSONObject(result);
				((TextView) findViewById(R.id.title)).setText(jobj.getString("name"));
				((TextView) findViewById(R.id.price)).setText(jobj.getString("price"));
				((TextView) findViewById(R.id.desc)).setText(Html.fromHtml(jobj.getString("description")));
				// The thumb value is a path appended to the shop's image base; the placeholder
				// shows until Picasso finishes loading.
				Picasso.get().load("http://shop.example/store/shop/image/" + jobj.getString("thumb"))
						.placeholder(R.drawable.loading_icon).into((ImageView) findViewById(R.id.image));
			} catch (JSONException | NullPointerException e) {
				// A null body, bad JSON or missing key ends here. Views set before the error keep
				// their text, and the alert then sends the user back.
				e.printStackTrace();
				Utils.showIosAlertAndGoBack((Activity) ctx, "", "No details found at this time. please check back later");
			}
		}
	}
}
