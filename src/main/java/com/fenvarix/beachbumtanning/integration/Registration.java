/*
 * Collects a new account's name, email, phone and password, checks them on the device, and posts
 * them to this salon's integration register endpoint together with the social ids from the
 * starting intent. onCreate binds the five fields. When the intent carries an "email" extra, it
 * fills in the email and password from the intent and locks both fields. The submit button calls
 * register, which reaches the server only once every check passes. The response callback sets
 * RESULT_OK only when the server reports a true status, so the caller sees OK only after a
 * successful sign-up.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.pojos.NormalResponseVo;

import java.util.HashMap;

/**
 * The sign-up form. Login starts it for a result with the email and password it will log in with
 * on RESULT_OK (those two fields are then fixed), and the social ids fbid, gmail, twitter, type.
 */
public class Registration extends Activity {

	/**
	 * Bound once in onCreate and read again by register on each submit.
	 */
	EditText firstName, lastName, email, phone, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Register");

		firstName = (EditText) findViewById(R.id.first_name);
		lastName = (EditText) findViewById(R.id.last_name);
		email = (EditText) findViewById(R.id.email);
		phone = (EditText) findViewById(R.id.phone);
		password = (EditText) findViewById(R.id.password);
		// Only the presence of "email" is tested, and the password extra is copied as it is.
		if (getIntent().hasExtra("email")) {
			email.setText(getIntent().getStringExtra("email"));
			password.setText(getIntent().getStringExtra("password"));
			email.setEnabled(false);
			password.setEnabled(false);
		}

		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	void register() {
		String first = firstName.getText().toString().trim(), last = lastName.getText().toString().trim(),
				emailStr = email.getText().toString().trim(), phoneStr = phone.getText().toString().trim(),
				passwordStr = password.getText().toString().trim();
		// Checks run in order and only the first failure is shown. For example, an empty last name
		// combined with a bad email reports only "Please fill in all the fields". An empty email
		// is caught by emailValidate, not here.
		if (first.length() == 0 || last.length() == 0 || phoneStr.length() == 0)
			Utils.showIosAlert(this, "", "Please fill in all the fields");
		else if (!Globals.emailValidate(emailStr))
			Utils.showIosAlert(this, "", "Please enter valid email address");
		else if (passwordStr.length() == 0)
			Utils.showIosAlert(this, "", "Please enter password");
		else {
			HashMap<String, String> params = new HashMap<>();
			// Falls back to type 1 when the intent carries no "type".
			params.put("type", String.valueOf(getIntent().getIntExtra("type", 1)));
			params.put("first_name", first);
			params.put("last_name", last);
			params.put("email", emailStr);
			params.put("phone", phoneStr);
			params.put("password", passwordStr);
			// extra turns absent social ids into empty strings, so every key is posted on each
			// call.
			params.put("facebook_id", extra("fbid"));
			params.put("gmail", extra("gmail"));
			params.put("twitter_name", extra("twitter"));
			ServerMethod.makeServiceCall(this, Globals.INTEGRATION_REGISTER + Globals.SALON_ID, params, response -> {
				NormalResponseVo vo = Globals.getSpecificVo(response, NormalResponseVo.class);
				// A null vo means the response could not be read as a NormalResponseVo, and this
				// is reported as a connection failure.
				if (vo == null) {
					Utils.showIosAlert(this, "", "Cannot connect to the server. Please try again later.");
				} else if (vo.getStatus()) {
					// Set before the alert-and-go-back so the result is already in place when the
					// activity finishes.
					setResult(RESULT_OK);
					Utils.showIosAlertAndGoBack(this, Globals.SALON_NAME, vo.getMessage());
				} else {
					Utils.showIosAlert(this, Globals.SALON_NAME, vo.getMessage());
				}
			});
		}
	}

	/**
	 * Returns the intent's string extra for key, or "" when the intent has none.
	 */
	String extra(String key) {
		String value = getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}
}
