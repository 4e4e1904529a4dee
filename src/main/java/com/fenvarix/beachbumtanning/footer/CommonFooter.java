/*
 * Footer bar with three tap areas: one returns home, one starts the book-online terms task when
 * online, and one clears stored login values and opens the login screen. Every handler uses
 * mActivity, so the host must call setActivity before any tap.
 */
package com.fenvarix.beachbumtanning.footer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.utilslib.Utils;

public class CommonFooter extends LinearLayout {
	/**
	 * Set only by setActivity; it is the context for every intent, alert and task started here.
	 */
	private Activity mActivity;
	
	private LinearLayout mainmenu,booknow,logout;

	public CommonFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.common_footer, this, true);
		
		
		mainmenu=(LinearLayout) findViewById(R.id.main_menu);
		booknow=(LinearLayout) findViewById(R.id.booknow);
		logout=(LinearLayout) findViewById(R.id.logout);
		
		mainmenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// NEW_TASK with CLEAR_TASK empties the back stack, so SpaHome becomes the only
				// screen and Back does not return here.
				Intent go=new Intent(mActivity,SpaHome.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mActivity.startActivity(go);
			}
		});
		booknow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (Globals.haveInternet(mActivity)) {
					new Globals.GetBookOnlineTerms(mActivity).execute();
				}else{
					Utils.showIosAlert(mActivity, "", "Please check your internet connection.");
				}
			}
		});
		
		logout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blanks the stored mail, review credentials and slc_id before leaving, so later
				// slc_id checks find nothing saved and route to login.
				Globals.LOGIN_TYPE=1;
				Globals.savePreferences(mActivity, "integrationMail", "");
				Globals.integrationPwd = "";
				Globals.savePreferences(mActivity, "reviewEmail", "");
				Globals.savePreferences(mActivity, "reviewPassword", "");
				Globals.savePreferences(mActivity, "slc_id", "");
				Intent go = new Intent(mActivity,BookLogin.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mActivity.startActivity(go);
				mActivity.finish();
			}
		});
		
		
	}

	public void setActivity(Activity activity) {
		mActivity = activity;

	}

	void directions() {
		// SpaHome's static coordinates are joined as "lat,lon": 26.1 and -80.1 give
		// "google.navigation:q=26.1,-80.1", or an http maps query on Kindle Fire.
		String location = SpaHome.lat + "," + SpaHome.lon;
		String uri = "google.navigation:q=" + location;
		if(Globals.isKindleFire()){
			uri = "http://maps.google.com/?q=" +location;
		}		
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
		mActivity.startActivity(intent);
	}

}
