/*
 * Third footer variant: five buttons share one listener built inside the constructor, which
 * returns home with a cleared task, opens Hours, DirectionsHome or ContactUs when online, or calls
 * SpaHome.share. Handlers read mActivity when tapped, so setActivity must be called before use.
 */
package com.fenvarix.beachbumtanning.footer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenvarix.beachbumtanning.ContactUs;
import com.fenvarix.beachbumtanning.DirectionsHome;
import com.fenvarix.beachbumtanning.Hours;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.utilslib.Utils;

public class HomeFooter3 extends LinearLayout {
	
	
	private Activity mActivity;

	public HomeFooter3(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.main_footer3, this, true);
		
		ImageButton 
		btn1 = (ImageButton) findViewById(R.id.imageButton1),
		btn2 = (ImageButton) findViewById(R.id.imageButton2),
		btn3 = (ImageButton) findViewById(R.id.imageButton3),
		btn4 = (ImageButton) findViewById(R.id.imageButton4),
		btn5 = (ImageButton) findViewById(R.id.imageButton5);
		
		// Local to the constructor; the anonymous listener reads mActivity at tap time, not when
		// built.
		OnClickListener mFooterListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.imageButton1:
					// NEW_TASK with CLEAR_TASK makes SpaHome the only screen left in the task.
					Intent go=new Intent(mActivity,SpaHome.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					mActivity.startActivity(go);
					break;
				case R.id.imageButton2:
					startActivity(Hours.class);
					break;
				case R.id.imageButton3:
					startActivity(DirectionsHome.class);
					break;
				case R.id.imageButton4:
					startActivity(ContactUs.class);
					break;
				case R.id.imageButton5:
					SpaHome.share(mActivity);
					break;

				default:
					break;
				}
			}
		};
		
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
	 * Hours, DirectionsHome and ContactUs go through here and open only with connectivity; offline
	 * shows an alert.
	 */
	void startActivity(Class startClass){
		if (Globals.haveInternet(mActivity)) {
			mActivity.startActivity(new Intent(mActivity,startClass));
		}else{
			Utils.showIosAlert(mActivity, "", "Please check your internet connection.");
		}
	}
	
}
