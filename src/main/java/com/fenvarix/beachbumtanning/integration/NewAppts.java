/*
 * Fetches the client's appointments on a background task and shows them as text rows. The response
 * groups appointments by location, each location holding its own "appointments" array. The loops
 * flatten both levels and keep only service appointments that are not cancelled. Each row is
 * "service with staff", then date and time, then the location name.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.footer.CommonFooter;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in client's upcoming appointments (BookLogin with LOGIN_TYPE 7).
 */
public class NewAppts extends Activity {

	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_appts);
		((Header) findViewById(R.id.header)).setActivityAndTitle(this, "My Appointments");
		((CommonFooter) findViewById(R.id.footer)).setActivity(this);
		list = (ListView) findViewById(R.id.list);
		new GetAppts().execute();
	}

	class GetAppts extends AsyncTask<Void, Void, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = Globals.showProgressDialog(NewAppts.this);
		}

		@Override
		protected String doInBackground(Void... params) {
			// Appointments are fetched by the slc_id stored in preferences.
			return new ServerMethod().getSlcAppts(Globals.URL_SLC_APPTS, Globals.getSlcId(NewAppts.this));
		}

		@Override
		protected void onPostExecute(String result) {
			Globals.dismissProgressDialog(pd);
			// A null result shows the connection alert and closes before any parsing.
			if (result == null) {
				Utils.showIosAlertAndGoBack(NewAppts.this, "", "Cannot connect to the server. Please try again later.");
				return;
			}
			ArrayList<String> rows = new ArrayList<String>();
			try {
				JSONObject json = new JSONObject(result);
				// A false status is treated as an empty array, which leads to the "No Upcoming
				// Appointments" alert.
				JSONArray locations = json.getBoolean("status") ? json.getJSONArray("appointments") : new JSONArray();
				for (int i = 0; i < locations.length(); i++) {
					JSONArray appts = locations.getJSONObject(i).getJSONArray("appointments");
					for (int j = 0; j < appts.length(); j++) {
						JSONObject a = appts.getJSONObject(j);
						// as ConfirmAppts: services only, not cancelled
						if (a.optString("service_type").equalsIgnoreCase("S") && !a.optString("appt_status").equalsIgnoreCase("Cancelled"))
							rows.add(a.getString("service") + " with " + a.getString("emp") + "\n" + a.optString("date") + " "
									+ a.optString("time") + "\n" + a.optString("location_name"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (rows.isEmpty())
				Utils.showIosAlertAndGoBack(NewAppts.this, "", "No Upcoming Appointments");
			// Each string goes into the sp_title view of a special_listitem row.
			list.setAdapter(new ArrayAdapter<String>(NewAppts.this, R.layout.special_listitem, R.id.sp_title, rows));
		}
	}
}
