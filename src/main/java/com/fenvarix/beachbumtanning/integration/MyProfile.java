/*
 * Loads the logged-in client's name, email and phone from the server into four fields, and on
 * submit checks them and posts them back. Both requests carry the slc_id and client_id built by
 * clientParams. After a successful save, the new name and email are written to preferences so
 * other screens use the updated values.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.footer.CommonFooter;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.pojos.NormalResponseVo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in client's profile (name, email, phone), loaded and saved back.
 */
public class MyProfile extends Activity {

	EditText firstName, lastName, email, phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_profile);
		((Header) findViewById(R.id.header)).setActivityAndTitle(this, "My Profile");
		((CommonFooter) findViewById(R.id.footer)).setActivity(this);

		firstName = (EditText) findViewById(R.id.first_name);
		lastName = (EditText) findViewById(R.id.last_name);
		email = (EditText) findViewById(R.id.email);
		phone = (EditText) findViewById(R.id.phone);
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		// A true status fills the fields. A false status shows the server message and closes. A
		// non-JSON response or a missing key ends in the error dialog and closes.
		ServerMethod.makeServiceCall(this, Globals.INTEGRATION_MY_PROFILE + Globals.SALON_ID, clientParams(), response -> {
			try {
				JSONObject json = new JSONObject(response);
				if (json.getBoolean("status")) {
					firstName.setText(json.getString("first_name"));
					lastName.setText(json.getString("last_name"));
					email.setText(json.getString("email"));
					phone.setText(json.getString("phone"));
				} else {
					Globals.showAlertAndGoBack(this, "", json.getString("message"));
				}
			} catch (JSONException e) {
				Globals.somethingWentWrongDialogAndGoBack(this);
			}
		});
	}

	/**
	 * A new map on each call, so save can add its fields without touching another request's
	 * parameters.
	 */
	HashMap<String, String> clientParams() {
		HashMap<String, String> params = new HashMap<>();
		params.put("slc_id", Globals.getSlcId(this));
		params.put("client_id", Globals.getClientId(this));
		return params;
	}

	void save() {
		final String first = firstName.getText().toString().trim(), last = lastName.getText().toString().trim(),
				emailStr = email.getText().toString().trim(), phoneStr = phone.getText().toString().trim();
		// First name, last name and phone must be non-blank after trimming. Email is checked on
		// its own by emailValidate.
		if (first.length() == 0 || last.length() == 0 || phoneStr.length() == 0)
			Utils.showIosAlert(this, "", "Please fill in all the fields");
		else if (!Globals.emailValidate(emailStr))
			Utils.showIosAlert(this, "", "Please enter valid email address");
		else {
			HashMap<String, String> params = clientParams();
			params.put("first_name", first);
			params.put("last_name", last);
			params.put("email", emailStr);
			params.put("phone", phoneStr);
			ServerMethod.makeServiceCall(this, Globals.INTEGRATION_UPDATE_PROFILE + Globals.SALON_ID, params, response -> {
				NormalResponseVo vo = Globals.getSpecificVo(response, NormalResponseVo.class);
				// A null result means the response could not be read. The form stays open with its
				// input, so the client can submit again.
				if (vo == null) {
					Utils.showIosAlert(this, "", "Cannot connect to the server. Please try again later.");
					return;
				}
				// Preferences change only on a true status. The server message is shown either
				// way.
				if (vo.getStatus()) {
					// the account screens greet the client and fetch the receipt with these
					Globals.savePreferences(this, "client_name", first + " " + last);
					Globals.savePreferences(this, "reviewEmail", emailStr);
				}
				Utils.showIosAlert(this, Globals.SALON_NAME, vo.getMessage());
			});
		}
	}
}
