/*
 * Alternate home footer whose five buttons share one id-switching listener: return home with a
 * cleared task, ContactUs and DirectionsHome opened only when online, a phone call through Call,
 * and SpaHome.share. The class also holds the social-link picker and the slc_id appointment flow,
 * where account reads the saved id and DownloadAppointments fetches appointments before opening
 * ConfirmAppts. Every path uses mActivity, so setActivity must be called first.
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

import com.fenvarix.beachbumtanning.Call;
import com.fenvarix.beachbumtanning.ContactUs;
import com.fenvarix.beachbumtanning.DirectionsHome;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.SpaHome;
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

public class HomeFooter2 extends LinearLayout {
	
	
	private Activity mActivity;

	private ImageButton btn1, btn2, btn3, btn4, btn5;
	
	public HomeFooter2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.main_footer2, this, true);
		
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
	 * One listener for all five buttons, branching on the tapped view's id.
	 */
	private OnClickListener mFooterListener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageButton1:
				// CLEAR_TASK with NEW_TASK leaves SpaHome as the only screen in the task.
				Intent go=new Intent(mActivity,SpaHome.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mActivity.startActivity(go);
				break;
			case R.id.imageButton2:
				startActivity(ContactUs.class);
				break;
			case R.id.imageButton3:
				startActivity(DirectionsHome.class);
				break;
			case R.id.imageButton4:
				// Calls and sharing skip the connectivity check that startActivity applies.
				new Call().call(mActivity);
				break;
			case R.id.imageButton5:
				SpaHome.share(mActivity);
				break;

			default:
				break;
			}
		}
	};
	
	void multiSocial(){
		
		// Both lists and the array are reset each time so the dialog reflects only the current
		// socialmodels.
		listItems.clear();
		listvalues.clear();
		charSequenceItems=null;

		for (int i = 0; i < Globals.socialmodels.size(); i++) {
			
			String title =  Globals.socialmodels.get(i).getTitle();
			String value =  Globals.socialmodels.get(i).getUrl();

			listItems.add(title);
			listvalues.add(value);

		}
		
		// The dialog index maps straight back: choosing item 0 loads listvalues.get(0) under the
		// title listItems.get(0).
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
			// An empty socialmodels list shows "Not found" rather than an empty dialog.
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
	 * Holds the slc_id loaded by account or referFriend2; the background fetch sends it to the
	 * server.
	 */
	String slcidStr;
	List<String> listItems=new ArrayList<String>();
	List<String> listvalues=new ArrayList<String>();
	/**
	 * Sets login mode 2, then opens ReferMain2 if a trimmed slc_id is saved and BookLogin if not.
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
	 * Sets login mode 1 and the checkin flag; a saved slc_id starts the download when online and
	 * an alert when offline, and no saved slc_id opens BookLogin.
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
	 * Launches the given screen only when online; otherwise it shows a connection alert.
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
		 * Created in onPreExecute; onPostExecute cancels it before handling the reply.
		 */
		ProgressDialog pd;
		String txt;

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.cancel();
			// An empty reply means the server could not be reached; replies without "status" open
			// nothing, and bad JSON or missing appointments tell the user something went wrong.
			if (result.equals("")) {
				Utils.showIosAlert(mActivity, "", "Cannot connect to the server. Please try again later.");
			}else{
				
				if (result.contains("status")) {
					JSONObject mainObject = null;
					try {
						mainObject = new JSONObject(result);
						// Only forces a missing or non-boolean status into the catch; the boolean
						// itself is ignored.
						mainObject.getBoolean("status");
						JSONArray objectArray = mainObject.getJSONArray("appointments");
						
						// Checked on the raw text, so a reply without appt_type leaves isMillorBiz
						// as it was.
						if (result.contains("appt_type")) {
							String tmp=mainObject.getString("appt_type");
							if ((tmp.equalsIgnoreCase("mill"))||(tmp.equalsIgnoreCase("biz"))) {
								ConfirmAppts.isMillorBiz=true;
							} else {
								ConfirmAppts.isMillorBiz=false;
							}
						}
						
						// hasAppts follows the array length; ConfirmAppts opens either way.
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
			// Fetches in the background using the slcidStr assigned by account.
			return new ServerMethod().getSlcAppts(Globals.URL_SLC_APPTS, slcidStr);
		}

	}
	

}
