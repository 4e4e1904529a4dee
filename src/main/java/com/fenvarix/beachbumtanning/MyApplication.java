/*
 * Sets up process-wide state when the app starts: the application context and a Volley request
 * queue behind static getters, the Firebase Analytics instance, and the remembered integration
 * password. On Android 8.0 and later it also registers a BroadcastPushPops receiver in code for
 * the pushpops action string.
 */
package com.fenvarix.beachbumtanning;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MyApplication extends MultiDexApplication {
	/**
	 * Created once in onCreate; getRequestQueue returns null if it is called before then.
	 */
	private static RequestQueue requestQueue;
	private static Context appContext;
	AlertDialog alertDialog;

	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	public void onCreate() {
		super.onCreate();
		MyApplication.appContext = getApplicationContext();

		MyApplication.requestQueue = Volley.newRequestQueue(this);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// The session's password is kept in memory only; a client who asked to be remembered has it back.
		Globals.integrationPwd = Globals.loadPreferences(this, "remeber_password");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			IntentFilter intentFilter = new IntentFilter("com.fenvarix.mydryblowout.pushpops");
			intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
			// Registered on the application, so the receiver stays registered for as long as the
			// process runs.
			registerReceiver(new BroadcastPushPops(),intentFilter);
		}
	}

	public static Context getAppContext() {
		return MyApplication.appContext;
	}

	public static RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
