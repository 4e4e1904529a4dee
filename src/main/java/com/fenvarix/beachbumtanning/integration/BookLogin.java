/*
 * Runs a login screen that signs a customer in by email and password, Google+, Twitter or a
 * Facebook button, then sends them to the next screen. The email, Google and Twitter paths fill
 * the shared field type (1 email, 3 Google, 4 Twitter) and the matching identity fields. They then
 * start DownloadAppointments, which sends all of those fields to ServerMethod.IrisLogin on a
 * background thread. On a true status the reply is stored in preferences and ConfirmAppts statics,
 * and Globals.LOGIN_TYPE picks the activity to open. The Google client connects in onCreate, and
 * onConnected reads the account email, finishing the login only when the Google button was the
 * last choice.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.appointments.AppointmentList;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.imagegallery.ImageLoader;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;
import com.fenvarix.beachbumtanning.products.GuestDetails;
import com.fenvarix.beachbumtanning.refer.ReferMain2;
import com.fenvarix.beachbumtanning.twitter.TwitterApp;
import com.fenvarix.utilslib.Utils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class BookLogin extends Activity implements View.OnClickListener, 
GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private LoginButton loginButton;
	private GraphUser user;
	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}
	/**
	 * Request code for the Google resolution activity; onActivityResult matches it to clear
	 * mIntentInProgress and reconnect.
	 */
	private static final int RC_SIGN_IN = 0;
	/**
	 * Request code whose RESULT_OK reply starts a login with whatever type and identity fields are
	 * set.
	 */
	private static final int SOCIAL_CONST = 12345;

	/**
	 * Last resolvable Google failure, stored by onConnectionFailed and used by resolveSignInError
	 * to launch the resolution.
	 */
	private ConnectionResult mConnectionResult;
	/**
	 * True while the resolution activity is open, so onConnectionFailed keeps the result already
	 * being resolved; onActivityResult clears it.
	 */
	private boolean mIntentInProgress;
	private GoogleApiClient mGoogleApiClient;

	private TwitterApp mTwitter;

	AsyncTask<Void, Void, Void> mRegisterTask;

	Context ctx;
	// For Log in
	EditText emailEt, passwordEt;
	TextView forgotPwd;
	ImageLoader imageLoader; // Class Object for image loader
	/**
	 * Identity values sent with every login request next to type; each stays empty until its
	 * provider fills it.
	 */
	String google_email="",facebookId="",twitter_name="";
	RelativeLayout registerLayout;

	TextView newUser;
	ImageView remember_me;
	
	/**
	 * Credentials read by DownloadAppointments when it runs; they start as the remembered values
	 * and are overwritten on each email login.
	 */
	String gmail = "", emailStr = "" ,passwordStr = "";
	/**
	 * Static reference used to finish this screen after a successful login and handed to the async
	 * loader for LOGIN_TYPE 9.
	 */
	public static Activity activity;

	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall,
				Exception error, Bundle data) {
			
		}

		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall,
				Bundle data) {
		}
	};
	boolean mSignInClicked,isLogin=true;
	/**
	 * Login method sent to the server: 1 email, 2 Facebook, 3 Google, 4 Twitter;
	 * getProfileInformation only continues a login when it is 3.
	 */
	int type=1;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Globals.savedActivities.add(this);
		activity =this;
		setContentView(R.layout.book_login);
		ctx = BookLogin.this;
		
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(BookLogin.this, "Login");

		registerLayout = (RelativeLayout) findViewById(R.id.register);
		forgotPwd = (TextView) findViewById(R.id.forgot_text);

		newUser = (TextView) findViewById(R.id.newuser_text);
		remember_me =(ImageView)findViewById(R.id.remember_me);
		// Only the exact stored string "true" ticks the box; an empty or any other value leaves it
		// unchecked.
		is_remember = Globals.loadPreferences(ctx, "remember_me").equals("true");
		Log.d("TAG", "onCreate:Globals.loadPreferences(ctx,Keys.REMEMBER_ME) "+Globals.loadPreferences(ctx,"remember_me"));
		if(is_remember){
			remember_me.setImageResource(R.drawable.icon_check_box);
		}else{
			remember_me.setImageResource(R.drawable.unchecked_white);
		}
		// The toggle is saved at once, and DownloadAppointments reads is_remember after a
		// successful login to save or clear the credentials.
		remember_me.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(is_remember){
					is_remember = false;
					remember_me.setImageResource(R.drawable.unchecked_white);
					Globals.savePreferences(ctx, "remember_me", "false");
				}else{
					is_remember= true;
					remember_me.setImageResource(R.drawable.icon_check_box);
					Globals.savePreferences(ctx, "remember_me", "true");
				}
			}
		});
		if (!Globals.isEnabled(BookLogin.this, "forgot_password")) {
			forgotPwd.setVisibility(View.GONE);
		}
		// These keys must match the ones DownloadAppointments writes, or remembered credentials
		// won't prefill.
		emailStr = Globals.loadPreferences(ctx, "remeber_email");
		passwordStr = Globals.loadPreferences(ctx, "remeber_password");
		emailEt = (EditText) findViewById(R.id.emailEt);
		passwordEt = (EditText) findViewById(R.id.passwordEt);
		emailEt.setText(emailStr);
		passwordEt.setText(passwordStr);
	
		newUser.setPaintFlags(newUser.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		newUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent  = new Intent(BookLogin.this, MillRegister.class);
				startActivity(intent);
			}
		});
		// Despite its name this layout performs the email login (type 1), checking the email
		// first, then the password, before the task starts.
		registerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type=1;
				
				// Trimmed, so a password of only spaces counts as empty and is rejected.
				emailStr = emailEt.getText().toString().trim();
				passwordStr = passwordEt.getText().toString().trim();
				System.out.println(emailStr);
				Globals.log(type, "type" + type);
				if (emailStr.length() == 0 || !Globals.emailValidate(emailStr))
					Utils.showIosAlert((Activity) ctx, "", "Please enter valid email address");
				else if (passwordStr.length() == 0)
					Utils.showIosAlert((Activity) ctx, "", "Please enter password");
				else {
					new DownloadAppointments().execute();
				}
			}
		});
		forgotPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				passwordDialog();
			}
		});
		
		loginButton = (LoginButton) findViewById(R.id.fb_sign_in);
		loginButton.setBackgroundResource(R.drawable.login_fb);
		loginButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				null);
		loginButton
				.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback() {
					// Records the Facebook user and switches type to 2, so the next login request
					// reports a Facebook sign-in.
					@Override
					public void onUserInfoFetched(GraphUser user) {
						type = 2;
						BookLogin.this.user = user;
					}
				});
		
		// Built with the Plus API and login scope and connected right away, so an already
		// signed-in account can be read in onConnected before the Google button is tapped.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(Plus.API, Plus.PlusOptions.builder().build())
		.addScope(Plus.SCOPE_PLUS_LOGIN)
		.build();
	mGoogleApiClient.connect();

	}
	/**
	 * Prefills the email with the last successful login (reviewEmail), else the current field
	 * text; OK runs getForgotPwd only for a non-empty valid address, otherwise shows a toast.
	 */
	private void passwordDialog() {
		String savedEmail = Globals.loadPreferences(ctx, "reviewEmail");
		String email = savedEmail.length() == 0 ? emailEt.getText().toString() : savedEmail;
		CustomDialog dialog = new CustomDialog(ctx)
				.title("Forgot Password")
				.message("Please enter your email address")
				.input("Email")
				.positiveButton("OK",
						new CustomDialog.OnPositiveButtonClick() {
							@Override
							public void positiveButtonClick(
									CustomDialog dialog) {
								String email = dialog.getInputFieldText().trim();
								if (email.length() > 0 && Globals.emailValidate(email))
									new getForgotPwd(email).execute();
								else
									Toast.makeText(ctx, "Please enter valid email address", Toast.LENGTH_SHORT).show();
								
							}
						})
				.negativeButton("Cancel",
						new CustomDialog.OnNegativeButtonClick() {
							@Override
							public void negativeButtonClick(
									CustomDialog dialog) {

							}
						});
		dialog.getInput().setText(email);
		dialog.show();
	}
	void registration() {
		Intent intent = new Intent(BookLogin.this, MillRegister.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.email:
			type=1;
			// Quick login reuses the email saved by the last success and the in-memory
			// Globals.integrationPwd; if either is empty it opens the Login screen instead.
			emailStr = Globals.loadPreferences(ctx, "reviewEmail");
			passwordStr = Globals.integrationPwd;
			if (emailStr.length() > 0 &&  passwordStr.length() > 0)
				new DownloadAppointments().execute();
			else {
				Intent intent = new Intent(BookLogin.this, Login.class);
				startActivity(intent);
			}
			break;
		case R.id.twitter:
			type=4;
			
			mTwitter = new TwitterApp(this, "YOUR_TWITTER_CONSUMER_KEY",
					"YOUR_TWITTER_CONSUMER_SECRET");

			// The listener finishes this path: on success it stores the name and starts the login.
			mTwitter.setListener(mTwLoginDialogListener);

			mTwitter.authorize();
			break;
		case R.id.google:
			type=3;
			mSignInClicked = true;
			// If onConnected already supplied the email, log in at once; otherwise start sign-in,
			// and onConnected finishes the login because type is now 3.
			if(google_email.length()>0){
				if(isLogin){
					new DownloadAppointments().execute();
				}else{
					registration();
				}
			
			}else{
				initGooglePlus();
			}
			
			
			break;
		default:
			break;
		}
	}

	void initGooglePlus(){
		signInWithGplus();
	}
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// With no resolution, Play Services shows its own error dialog and nothing is stored.
		if (!result.hasResolution()) {
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
					this, 0).show();
			return;
		}

		if (!mIntentInProgress) {
			// Store the ConnectionResult for later usage
			mConnectionResult = result;
		}
	}

	

	/**
	 * Fetching the user's account email
	 * */
	private void getProfileInformation() {
		try {
			// A non-null current person means the user is signed in; the account name is then used
			// as the Google email. Any exception is printed and the login does not continue.
			if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
				
				google_email = Plus.AccountApi
						.getAccountName(mGoogleApiClient);
				
				
				mSignInClicked = false;
				if(type==3){
					if(isLogin){
						new DownloadAppointments().execute();
					}else{
						registration();
					}
				}
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	public void onConnected(Bundle arg0) {
		getProfileInformation();
		
	}
	@Override
	public void onConnectionSuspended(int arg0) {
		
		// Reconnect after suspension so onConnected fires again.
		mGoogleApiClient.connect();
	}
	/**
	 * Sign-in into google
	 * */
	private void signInWithGplus() {
		// Only tries to resolve when not connected; a connected client already went through
		// getProfileInformation.
		if (!mGoogleApiClient.isConnected()) {
			
			resolveSignInError();
		}
	
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Disconnecting the client invalidates it.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * Method to resolve any signin errors
	 * */
	private void resolveSignInError() {
		try {
			// Relies on a result stored by onConnectionFailed; if none is set, the outer catch
			// absorbs the exception and the tap does nothing.
			if (mConnectionResult.hasResolution()) {
				try {
					mIntentInProgress = true;
					// Opens the account chooser; its result comes back to onActivityResult under
					// RC_SIGN_IN.
					mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
					
				} catch (IntentSender.SendIntentException e) {
					// If the intent can't be sent, clear the flag and reconnect so a new failure
					// result can be stored.
					mIntentInProgress = false;
					mGoogleApiClient.connect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode == RC_SIGN_IN) {
			mIntentInProgress = false;
			 
			// Reconnect after the chooser unless a connection is already under way; success leads
			// to onConnected.
			if (!mGoogleApiClient.isConnecting()) {
			mGoogleApiClient.connect();
			}
		}else if(requestCode==SOCIAL_CONST && responseCode==Activity.RESULT_OK){
			new DownloadAppointments().execute();
		}
	}

	/**
	 * Posts the email to the forgot-password endpoint; status true shows a confirmation, false
	 * shows the server's message, and a reply that isn't valid JSON is only printed.
	 */
	class getForgotPwd extends AsyncTask<Void, Integer, String> {

		ProgressDialog pd;
		String user_mail;

		public getForgotPwd(String user_mail) {
			this.user_mail = user_mail;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(BookLogin.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			return ServerMethod
					.getPassword(
							ctx,
							Globals.INTEGRATION_USERLOGIN_FORGOT_PWD,
							user_mail);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			pd.cancel();
			try {
				JSONObject jsonObject = new JSONObject(result);
				boolean istrue = jsonObject.getBoolean("status");

				if (istrue) {
					Utils.showIosAlert((Activity)ctx, Globals.SALON_NAME, "Please check your mail for password");
				} else {
					Utils.showIosAlert((Activity)ctx, Globals.SALON_NAME, jsonObject.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	boolean is_remember =false;
	/**
	 * On success the Twitter name is stored, the access token is reset, and the login runs with
	 * type 4.
	 */
	private final TwitterApp.TwDialogListener mTwLoginDialogListener = new TwitterApp.TwDialogListener() {
		@Override
		public void onError(String value) {
			Toast.makeText(BookLogin.this, "Twitter connection failed",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onComplete(String name) {

			twitter_name = name;
			mTwitter.resetAccessToken();
			new DownloadAppointments().execute();
		}
	};


	/**
	 * Sends the login request, and on success saves the session data and routes by
	 * Globals.LOGIN_TYPE. doInBackground reads the shared fields when it runs, not when the task
	 * is created.
	 */
	public class DownloadAppointments extends AsyncTask<Void, Integer, String> {

		String txt;
		ProgressDialog pd;

		@Override
		protected String doInBackground(Void... params) {
			
			ServerMethod sb = new ServerMethod();
			return sb.IrisLogin(type,emailStr,passwordStr,facebookId,
					google_email,twitter_name);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(BookLogin.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (pd.isShowing())
				pd.cancel();

			try {
				// Any open Facebook session is closed and cleared after every attempt, whatever
				// the outcome, and the button's read permission is set again.
				Session session = Session.getActiveSession();
				if (session != null ) {
					if (session.isOpened()){
						
						session.closeAndClearTokenInformation();
					
					}
				}
				loginButton.setReadPermissions(Arrays.asList("basic_info"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A null or empty reply shows a connection alert; a non-empty reply without the text
			// "status" is ignored with no message.
			if (result == null || result.equals(""))
				Utils.showIosAlert((Activity)ctx,"","Cannot connect to the server. Please try again later.");
			else if (result.contains("status")) {
				try {
					JSONObject jsonobj = new JSONObject(result);
					boolean status = jsonobj.getBoolean("status");

					if (status) {
						if(is_remember){
							Globals.savePreferences(ctx, "remeber_email"  , emailStr);
							Globals.savePreferences(ctx, "remeber_password"  , passwordStr);
						}else{
							Globals.savePreferences(ctx, "remeber_email"  , "");
							Globals.savePreferences(ctx, "remeber_password"  ,"");
						}
						
						// Saved on every success so the quick email login and the forgot-password
						// dialog can reuse them.
						Globals.savePreferences(ctx, "reviewEmail"  , emailStr);
						Globals.integrationPwd = passwordStr;
						Globals.savePreferences(ctx, "loginPushNotification"  , "0");
						Globals.savePreferences(ctx, "loginSalonId"  ,""+Globals.SALON_ID);
						
						ConfirmAppts.clientId = jsonobj.getString("clientid");
						ConfirmAppts.client_slcid = jsonobj.getString("slc_id");

						Globals.savePreferences(ctx, "slc_id"	, jsonobj.getString("slc_id"));
						Globals.savePreferences(ctx, "client_name"	, jsonobj.getString("name"));
						// A missing profile_image makes getString throw; catching it here lets the
						// login carry on.
						try {
							Globals.savePreferences(ctx, "client_image" , jsonobj.getString("profile_image"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						Globals.savePreferences(ctx, "client_id"	, jsonobj.getString("clientid"));

						// This local type shadows the login-method field; "mill" or "biz", in any
						// case, sets ConfirmAppts.isMillorBiz.
						String type = jsonobj.getString("appt_type");
						Globals.log(status, "status"+status);
						if(type.equalsIgnoreCase("mill")||type.equalsIgnoreCase("biz")){
							ConfirmAppts.isMillorBiz = true;
						}else{
							ConfirmAppts.isMillorBiz = false;
						}
						Intent intent = null;
						
						// Routing: 1 ConfirmAppts, 2 ReferMain2, 3
						// BeachBumTanningBookOnlineActivity, 4 GuestDetails, 6 AppointmentList
						// with its alert flag, 7 NewAppts, anything else ConfirmAppts. Types 9 and
						// 5 leave intent null: 9 starts the async loader, and 5 returns RESULT_OK
						// to the caller and finishes.
						if (Globals.LOGIN_TYPE == 1)
							intent = new Intent(BookLogin.this, ConfirmAppts.class);
						else if(Globals.LOGIN_TYPE == 2){
							intent = new Intent(BookLogin.this, ReferMain2.class);
						}
						else if(Globals.LOGIN_TYPE == 3)
							intent = new Intent(BookLogin.this,BeachBumTanningBookOnlineActivity.class);
						else if(Globals.LOGIN_TYPE == 4)
							intent = new Intent(BookLogin.this, GuestDetails.class);
						else if(Globals.LOGIN_TYPE == 6) {
							AppointmentList.shouldShowAlert = 1;
							intent = new Intent(BookLogin.this, AppointmentList.class);
							
						}else if(Globals.LOGIN_TYPE== 9)
							new com.fenvarix.beachbumtanning.async.DownloadAppointments(BookLogin.activity).execute();
						else if(Globals.LOGIN_TYPE== 5){
							setResult(Activity.RESULT_OK);
							finish();
						}else if(Globals.LOGIN_TYPE==7)
							intent = new Intent(BookLogin.this,NewAppts.class);
						else
							intent = new Intent(BookLogin.this, ConfirmAppts.class);
						
						// Finishes through the static reference so the login screen leaves the
						// back stack after routing.
						if (intent != null) {
							startActivity(intent);
							activity.finish();
						}

					} else {
						// A false status offers registration; Cancel only closes the dialog.
						AlertDialog.Builder builder = new AlertDialog.Builder(BookLogin.this);
						builder.setMessage("We are unable to find your credentials, please register")
						.setCancelable(false)
						.setPositiveButton("Register", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								registration();
							}
						});
						builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the Facebook app-events tracking for this screen.
		AppEventsLogger.deactivateApp(BookLogin.this);
	}
}
