/*
 * Runs the notification settings screen, with four image toggles, a save button, the version label
 * and a terms link. onCreate reads three stored booleans from the "settings" preferences, mirrors
 * them as "1"/"0" strings and paints the toggles. Each toggle tap flips one string and starts
 * SaveSettingsAsync. That task turns the strings into the *_checkedornot flags on the UI thread,
 * posts the email and two options to the server, and writes the flags back to preferences when the
 * reply's status is true. Terms fetches terms HTML and shows it as plain text in a dialog.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.footer.CommonFooter;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Settings extends Activity {

	ImageView ivpush, ivtextme, ivemailme, ivspecial;
	Button save;
	RadioGroup rd;
	String email_value, rem_value, geo_value;
	/**
	 * Holds this activity so the listeners and inner tasks can reach it as a Context or cast it to
	 * Activity.
	 */
	Context ctx;
	/**
	 * Set only by checkingRadioButtonsStatus, and stored to preferences after a successful save.
	 */
	boolean geo_checkedornot, reminder_checkedornot, email_checkedornot;
	/**
	 * Read once in onCreate; the listener counters are seeded from these values and later saves
	 * never update them.
	 */
	boolean email, reminder, geo;
	TextView mVersion;
	/**
	 * Stays empty if the package lookup fails, which leaves the version label untouched.
	 */
	String version = "";
	String email_str;
	TextView terms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		ctx=this;
		
		// Becomes the "email" form field of the save request.
		email_str = Globals.loadPreferences(this, "reviewEmail");
		Globals.log(ctx, "email_str :: "+email_str);
		
		CommonFooter footer = (CommonFooter) findViewById(R.id.footer);
		footer.setActivity(this);

		try {
			version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Header mHeader = (Header) findViewById(R.id.header);
		mHeader.setActivityAndTitle(this, "Notification Settings");

		ivpush = (ImageView) findViewById(R.id.ivpush_notification);
		ivtextme = (ImageView) findViewById(R.id.ivtext_me);
		ivemailme = (ImageView) findViewById(R.id.iv_emailme);
		ivspecial = (ImageView) findViewById(R.id.iv_special);
		save = (Button) findViewById(R.id.settings_save);
		rd = (RadioGroup) findViewById(R.id.emailradio);
		mVersion = (TextView) findViewById(R.id.version_name);
		terms = (TextView) findViewById(R.id.terms);

		// The strings are assigned only further down, so these three log lines print null.
		Globals.log(this, "email_value : "+email_value);
		Globals.log(this, "rem_value : "+rem_value);
		Globals.log(this, "geo_value : "+geo_value);
		
		// Missing keys default to true, so on first launch every toggle starts on and each string
		// is "1".
		email = getSharedPreferences("settings", MODE_PRIVATE).getBoolean("email_value", true);
		reminder = getSharedPreferences("settings", MODE_PRIVATE).getBoolean("rem_value", true);
		geo = getSharedPreferences("settings", MODE_PRIVATE).getBoolean("geo_value", true);
		email_value = email ? "1" : "0";
		rem_value = reminder ? "1" : "0";
		geo_value = geo ? "1" : "0";

		Globals.log(this, "email : "+email);
		Globals.log(this, "reminder : "+reminder);
		Globals.log(this, "geo : "+geo);
		
		// Must follow the findViewById calls, since it sets images on all four views.
		setSavePreferencesValues();

		if (version.length() != 0) {
			mVersion.setText("Version : " + version);
		}
		
		terms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new Terms(ctx).execute();
			}
		});

		ivpush.setOnClickListener(new View.OnClickListener() {
			// Per-listener counter: 0 while the toggle is on, so the first tap turns it off.
			int ivpush1 = email ? 0 : 1;

			@Override
			public void onClick(View v) {

				if (ivpush1 == 0) {
					ivpush.setImageResource(R.drawable.onoff_off);
					ivpush1 = 1;
					email_value = "0";
					new SaveSettingsAsync().execute();
				} else if (ivpush1 == 1) {
					ivpush.setImageResource(R.drawable.checked_toggle);
					ivpush1 = 0;
					email_value = "1";
					new SaveSettingsAsync().execute();
				}
			}
		});

		// Same two-state counter as the push toggle; rem_value is sent as text_option.
		ivtextme.setOnClickListener(new View.OnClickListener() {
			int ivtextme1 = reminder ? 0 : 1;

			@Override
			public void onClick(View v) {

				if (ivtextme1 == 0) {
					ivtextme.setImageResource(R.drawable.onoff_off);
					ivtextme1 = 1;
					rem_value = "0";
					new SaveSettingsAsync().execute();
				} else if (ivtextme1 == 1) {
					ivtextme.setImageResource(R.drawable.checked_toggle);
					ivtextme1 = 0;
					rem_value = "1";
					new SaveSettingsAsync().execute();
				}
			}
		});

		// Shares email_value with the push toggle but keeps its own counter. Example with email
		// true: both counters start at 0, and tapping push sets "0". A first tap here then also
		// sets "0" rather than "1", and the save paints both images off.
		ivemailme.setOnClickListener(new View.OnClickListener() {
			int ivemailme1 = email ? 0 : 1;

			@Override
			public void onClick(View v) {
				if (ivemailme1 == 0) {
					ivemailme.setImageResource(R.drawable.onoff_off);
					ivemailme1 = 1;
					email_value = "0";
					new SaveSettingsAsync().execute();
				} else if (ivemailme1 == 1) {
					ivemailme.setImageResource(R.drawable.checked_toggle);
					ivemailme1 = 0;
					email_value = "1";
					new SaveSettingsAsync().execute();
				}
			}
		});

		// geo_value is not part of the request; it reaches preferences only through
		// geo_checkedornot after a successful save.
		ivspecial.setOnClickListener(new View.OnClickListener() {
			int ivspecial1 = geo ? 0 : 1;

			@Override
			public void onClick(View v) {
				if (ivspecial1 == 0) {
					ivspecial.setImageResource(R.drawable.onoff_off);
					ivspecial1 = 1;
					geo_value = "0";
					new SaveSettingsAsync().execute();
				} else if (ivspecial1 == 1) {
					ivspecial.setImageResource(R.drawable.checked_toggle);
					ivspecial1 = 0;
					geo_value = "1";
					new SaveSettingsAsync().execute();
				}
			}
		});

		// Re-reads the stored email on every tap, so a value stored after onCreate is used. An
		// empty trimmed email only shows an alert, and IS_INTEGRATION_ENABLED picks its wording.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				email_str = Globals.loadPreferences(ctx, "reviewEmail");
				if (email_str.trim().length()>0) {
					new SaveSettingsAsync().execute();
				} else {
					if(Globals.IS_INTEGRATION_ENABLED == 1)
						Utils.showIosAlert((Activity)ctx, "Email", "Please login using Check Appt button in the home page, to save your preferences");
					else
						Utils.showIosAlert((Activity)ctx, "Email", "Please request an Appt and then save your preferences.");
				}
			}
		});

	}

	/**
	 * Paints each toggle from the stored booleans; the e-mail and push images both follow email.
	 */
	private void setSavePreferencesValues() {
		if(email)
			ivemailme.setImageResource(R.drawable.checked_toggle);
		else
			ivemailme.setImageResource(R.drawable.onoff_off);
		
		if(email)
			ivpush.setImageResource(R.drawable.checked_toggle);
		else
			ivpush.setImageResource(R.drawable.onoff_off);
		
		if(reminder)
			ivtextme.setImageResource(R.drawable.checked_toggle);
		else
			ivtextme.setImageResource(R.drawable.onoff_off);
		
		if(geo)
			ivspecial.setImageResource(R.drawable.checked_toggle);
		else
			ivspecial.setImageResource(R.drawable.onoff_off);
	}

	/**
	 * A new instance is created for every save because an AsyncTask instance can execute only
	 * once.
	 */
	class SaveSettingsAsync extends AsyncTask<Void, Void, Void> {
		String responseStr = null;
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the request: the *_checkedornot flags and the images
			// follow the values the toggle clicks set.
			checkingRadioButtonsStatus();
			pd = new CustomProgressDialog(Settings.this);
			pd.setMessage("Saving your preferences..");
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Sends a form-encoded POST to the SAVE_SETTINGS endpoint with email, email_option
			// taken from email_value and text_option taken from rem_value.
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(com.fenvarix.beachbumtanning.constants.NetworkGlobals.serverUrl(Globals.SAVE_SETTINGS));
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("email", email_str));
				nameValuePairs.add(new BasicNameValuePair("email_option",email_value));
				nameValuePairs.add(new BasicNameValuePair("text_option",rem_value));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				responseStr = EntityUtils.toString(httpResponse.getEntity());

				Log.v("devtrace", "---res:" + responseStr);
				Log.v("devtrace", "---get uri----" + httpPost.getURI());
				Globals.logWsDetails(Globals.SAVE_SETTINGS, nameValuePairs, responseStr);
	}catch(Exception e) {
				e.printStackTrace();
	}
			return null;
}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The progress dialog is closed before any alert so the two never overlap.
			pd.cancel();

			// request failed, nothing to parse
			if (responseStr == null) {
				Utils.showIosAlert((Activity)ctx, "", "Cannot connect to the server. Please try again later.");
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(responseStr);
				// A false status, or a body that fails to parse, ends here with no further
				// message.
				if (jsonObject.getBoolean("status")) {
					// store the options locally once the server accepted them
					SharedPreferences prefs = getSharedPreferences("settings",MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("email_value", email_checkedornot);
					editor.putBoolean("rem_value", reminder_checkedornot);
					editor.putBoolean("geo_value", geo_checkedornot);
					editor.commit();
					// Runs after commit, with SpaHome.ctx as the context rather than this
					// activity.
					Globals.setGeofenceSettings(SpaHome.ctx);
					
					Utils.showIosAlertAndGoBack((Activity)ctx, "Preferences", "Your preferences have been saved.");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Each toggle's state is read from the value its clicks set ("0" = off); push and e-mail share
	 * email_value.
	 */
	public void checkingRadioButtonsStatus() {

		// Any value other than "0", null included, counts as on and is rewritten to "1".
		if (!"0".equals(email_value)) {
			this.email_checkedornot = true;
			email_value = "1";
			ivpush.setImageResource(R.drawable.checked_toggle);
	}else {
			this.email_checkedornot = false;
			email_value = "0";
			ivpush.setImageResource(R.drawable.onoff_off);
	}

		if (!"0".equals(rem_value)) {
			this.reminder_checkedornot = true;
			rem_value = "1";
			ivtextme.setImageResource(R.drawable.checked_toggle);
	} else {
			this.reminder_checkedornot = false;
			rem_value = "0";
			ivtextme.setImageResource(R.drawable.onoff_off);
	}

		// email_value is already "1" or "0" at this point, so this check always gives the same
		// flag as the push check above.
		if (!"0".equals(email_value)) {
			this.email_checkedornot = true;
			email_value = "1";
			ivemailme.setImageResource(R.drawable.checked_toggle);
		} else {
			this.email_checkedornot = false;
			email_value = "0";
			ivemailme.setImageResource(R.drawable.onoff_off);

		}

		if (!"0".equals(geo_value)) {
			this.geo_checkedornot = true;
			geo_value = "1";
			ivspecial.setImageResource(R.drawable.checked_toggle);
		} else {
			this.geo_checkedornot = false;
			geo_value = "0";
			ivspecial.setImageResource(R.drawable.onoff_off);
		}

	}
	
	/**
	 * Fetches the terms text; the context passed in is the one its progress dialog and error alert
	 * attach to.
	 */
	public class Terms extends AsyncTask<Void, String, String> {
		
		ProgressDialog pd;
		Context context;
		public Terms(Context context) {
			this.context = context;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(context);
			pd.setMessage("Please wait...");
			// An exception from show is only printed, so the fetch still runs.
			try {
				pd.show();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String url = "http://api.example/API/terms/" + Globals.SALON_ID;
			// The raw response body is returned as-is and parsed on the UI thread in
			// onPostExecute.
			String htmlData = ServerMethod.getSourceCode(url);
			Globals.logWsDetails(url, new HashMap<String, String>(), htmlData);
			return htmlData;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			try {
				JSONObject jsonObject = new JSONObject(result);
				 // A dialog appears only for an integer status of 1 with a "terms" key; any other
				 // reply shows nothing.
				 if(jsonObject.getInt("status") == 1 && jsonObject.has("terms")) {
					 // fromHtml followed by toString drops the markup, so the dialog shows plain
					 // text.
					 String data = Html.fromHtml(jsonObject.getString("terms")).toString();
					 new CustomDialog(ctx)
						.title("")
						.message(data)
						.positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
							
							@Override
							public void positiveButtonClick(CustomDialog dialog) {
							}
						}).show();
				 }
			}catch(Exception e) {
				// Any failure, including a null result from the fetch, shows "No messages found"
				// through the given context cast to Activity.
				e.printStackTrace();
				Utils.showIosAlertAndGoBack((Activity)context, "", "No messages found");
			}
		}
	}
	
}
