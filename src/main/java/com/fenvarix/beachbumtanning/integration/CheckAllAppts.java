/*
 * Shows a two-button choice: confirmed appointments go through BookLogin to log in first, and
 * pending requests open AppointmentList directly with its alert flag set.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.appointments.AppointmentList;
import com.fenvarix.beachbumtanning.header.Header;

public class CheckAllAppts extends Activity implements View.OnClickListener {

	Button pendingRequest, confirmedappts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integrationenabledornot);
		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(CheckAllAppts.this, "CHECK APPT");

	}

	@Override
	public void onClick(View v) {
		// Any other view id is ignored.
		switch (v.getId()) {
		case R.id.confirmedappts:
			millenniumAppt();
			break;
		case R.id.pendingrequest:
			checkAppt();
			break;
		}
	}

	void checkAppt() {
		// Set to 1 before starting, the same value BookLogin uses for LOGIN_TYPE 6.
		AppointmentList.shouldShowAlert = 1;
		Intent intent = new Intent(CheckAllAppts.this, AppointmentList.class);
		startActivity(intent);

	}

	void millenniumAppt() {
		Intent intent = new Intent(CheckAllAppts.this, BookLogin.class);
		startActivity(intent);
	}
}
