/*
 * Home-screen footer whose five image buttons share one listener that switches on the view id: a
 * social-link picker, Hours, ContactUs and FAQ screens opened only when online, and a
 * direction-options prompt. The picker copies Globals.socialmodels into parallel title and URL
 * lists and opens the chosen URL in WebviewLoad. A second flow runs from account: it reads the
 * saved slc_id, then DownloadAppointments fetches appointments off the UI thread, sets
 * ConfirmAppts' static flags and opens that screen. setActivity must come before any tap.
 */
package com.fenvarix.beachbumtanning.footer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenvarix.beachbumtanning.ContactUs;
import com.fenvarix.beachbumtanning.FAQ_Activity;
import com.fenvarix.beachbumtanning.Hours;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;
import com.fenvarix.beachbumtanning.refer.ReferMain2;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFooter extends LinearLayout {
	
	
	private Activity mActivity;

	private ImageButton btn1, btn2, btn3, btn4, btn5;
	
	public HomeFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.main_footer, this, true);
		
		btn1 = (ImageButton) findViewById(R.id.imageButton1);
		btn2 = (ImageButton) findViewById(R.id.imageButton2);
		btn3 = (ImageButton) findViewById(R.id.imageButton3);
		btn4 = (ImageButton) findViewById(R.id.imageButton4);
		btn5 = (ImageButton) findViewById(R.id.imageButton5);
		
		btn1.setOnClickListener(mFooterListener);
		btn2.setOnClickListener(mFooterListener);
		btn3.setOnClickListener(mFooterListener);
		btn4.setOnClickListener(mFooterListener);
		btn5.setOnClickListener(mFooterListener);
	}
	
	
	public void setActivity(Activity activity){
		mActivity=activity;
	}
	
	/**
	 * Shared by all five buttons; any other id falls to default and does nothing.
	 */
	private OnClickListener mFooterListener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageButton1:
				multiSocial();
				break;
			case R.id.imageButton2:
				startActivity(Hours.class);
				break;
			case R.id.imageButton3:
				Globals.showDirectionChooseOptions(mActivity);
				break;
			case R.id.imageButton4:
				startActivity(ContactUs.class);
				break;
			case R.id.imageButton5:
				startActivity(FAQ_Activity.class);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Set by account or referFriend2 from preferences; doInBackground reads it, so it must be
	 * assigned before execute.
	 */
	String slcidStr;
	
	/**
	 * Kept index-aligned with listvalues: entry i of each comes from socialmodels item i.
	 */
	List<String> listItems=new ArrayList<String>();
	List<String> listvalues=new ArrayList<String>();
	
	void multiSocial(){
		
		// Cleared on every call so repeated taps don't stack duplicate entries into the dialog.
		listItems.clear();
		listvalues.clear();
		charSequenceItems=null;

		for (int i = 0; i < Globals.socialmodels.size(); i++) {
			
			String title =  Globals.socialmodels.get(i).getTitle();
			String value =  Globals.socialmodels.get(i).getUrl();

			listItems.add(title);
			listvalues.add(value);

		}
		
		// With two social models the dialog shows two titles; tapping item 1 passes
		// listItems.get(1) and listvalues.get(1).
		charSequenceItems = listItems.toArray(new CharSequence[listItems.size()]);
		Log.d("size", ""+charSequenceItems.length);
		if (charSequenceItems.length > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("Choose an option to continue");
			builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {

							loadUrlInWebView(listItems.get(item), listvalues.get(item));
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// No social models means a "Not found" alert instead of an empty dialog.
			Utils.showIosAlert(mActivity, "Social", "Not found");
		}
	
	}
	CharSequence[] charSequenceItems ;
	
	public void loadUrlInWebView(String title, String url) {
		if (Globals.haveInternet(mActivity)) {
			
			
			Intent go=new Intent(mActivity,WebviewLoad.class);
			go.putExtra("title", title);
			go.putExtra("url", url);
			mActivity.startActivity(go);
			
		} else {
			Utils.showIosAlert(mActivity, "", "Please check your internet connection.");
		}
	}
	
	/**
	 * Login mode 2; a saved slc_id that is non-empty after trimming goes to ReferMain2, otherwise
	 * to BookLogin.
	 */
	void referFriend2()
	{
			Globals.LOGIN_TYPE=2;
			slcidStr = Globals.loadPreferences(mActivity, "slc_id");
			if (slcidStr.trim().length() > 0) {
				startActivity(ReferMain2.class);
			} else {
				startActivity(BookLogin.class);
			}
	}
	/**
	 * Login mode 1 plus the checkin flag; with a saved slc_id it downloads appointments if online,
	 * otherwise it opens BookLogin.
	 */
	void account(){
		Globals.LOGIN_TYPE=1;
		Globals.isAccorReferorCheckin=1;
		slcidStr = Globals.loadPreferences(mActivity, "slc_id");
		if (slcidStr.trim().length() > 0) {
			if (Globals.haveInternet(mActivity)) {
				new DownloadAppointments().execute();
			} else {
				Utils.showIosAlert(mActivity, "", "Please check your internet connection.");
			}
		} else {
			startActivity(BookLogin.class);
		}
	}
	
	/**
	 * Gates each screen on connectivity; offline, only an alert is shown.
	 */
	void startActivity(Class startClass){
		if (Globals.haveInternet(mActivity)) {
			mActivity.startActivity(new Intent(mActivity,startClass));
		}else{
			Utils.showIosAlert(mActivity, "", "Please check your internet connection.");
		}
	}
	
	public class DownloadAppointments extends AsyncTask<Void, Integer, String> {

		/**
		 * Shown in onPreExecute and cancelled first in onPostExecute, both on the UI thread.
		 */
		ProgressDialog pd;
		String txt;

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.cancel();
			if (result.equals("")) {
				Utils.showIosAlert(mActivity, "", "Cannot connect to the server. Please try again later.");
			}else{
				
				// Replies without a "status" text are dropped silently; a JSON parse error, or a
				// reply without the appointments, tells the user something went wrong.
				if (result.contains("status")) {
					JSONObject mainObject = null;
					try {
						mainObject = new JSONObject(result);
						// The value is not kept; a missing or non-boolean status throws and lands
						// in the catch.
						mainObject.getBoolean("status");
						JSONArray objectArray = mainObject.getJSONArray("appointments");
						
						// isMillorBiz changes only when the reply text contains appt_type, so
						// otherwise it keeps its earlier value; "mill" or "biz" in any letter case
						// sets it true.
						if (result.contains("appt_type")) {
							String tmp=mainObject.getString("appt_type");
							if ((tmp.equalsIgnoreCase("mill"))||(tmp.equalsIgnoreCase("biz"))) {
								ConfirmAppts.isMillorBiz=true;
							} else {
								ConfirmAppts.isMillorBiz=false;
							}
						}
						
						// An empty appointments array still opens ConfirmAppts, with hasAppts
						// false.
						if (objectArray.length() == 0) {
							ConfirmAppts.hasAppts=false;
						} else {
							ConfirmAppts.hasAppts=true;
						}

						Intent go=new Intent(mActivity,ConfirmAppts.class);
						mActivity.startActivity(go);
						
						
					} catch (JSONException e) {
						e.printStackTrace();
						Utils.showIosAlert(mActivity, "", "Something went wrong. Please try again later.");
					}
				}
				
			}
		}

		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(mActivity);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the UI thread; the returned text is handed to onPostExecute.
			return new ServerMethod().getSlcAppts(Globals.URL_SLC_APPTS, slcidStr);
		}

	}
	

}
