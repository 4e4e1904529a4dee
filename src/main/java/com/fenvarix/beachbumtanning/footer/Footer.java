/*
 * Footer bar whose three icons hand off to other apps: a phone call through Call, a plain-text
 * mail chooser addressed to SpaHome's email, and map navigation to SpaHome's coordinates. The host
 * screen must call setActivity first, since each handler starts its intent from mActivity.
 */
package com.fenvarix.beachbumtanning.footer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvarix.beachbumtanning.Call;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Globals;

public class Footer extends LinearLayout{
	private Activity mActivity;

	private ImageView call, mail, directions;

	public Footer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.footer, this, true);
		
		call = (ImageView) findViewById(R.id.footer_call);
		mail = (ImageView) findViewById(R.id.footer_mail);
		directions = (ImageView) findViewById(R.id.footer_directions);
	
		call.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new Call().call(mActivity);		
			}
		});
	    
		mail.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
	    		Intent intent = new Intent(Intent.ACTION_SEND);
	            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            intent.setType("text/plain");
	            // EXTRA_EMAIL takes a String array, so the single address is wrapped in a
	            // one-element array; the chooser lets the user pick the mail app.
	            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { SpaHome.emailString });
	            intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Form from App");	
	            mActivity.startActivity(Intent.createChooser(intent, "Send mail via"));
			}
		});
		
		directions.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				directions();			
			}
		});
		
	}
	
	public void setActivity(Activity activity){
		mActivity=activity;

	}
	/**
	 * Picks the "google.navigation:q=lat,lon" URI normally and an http maps query on Kindle Fire,
	 * then opens it with ACTION_VIEW.
	 */
	void directions() {
		String location = SpaHome.lat + "," + SpaHome.lon;
		String uri = "google.navigation:q=" + location;
		if(Globals.isKindleFire()){
			uri = "http://maps.google.com/?q=" +location;
		}		
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
		mActivity.startActivity(intent);
	}

}
