/*
 * Collects an appointment request. The submit button checks the fields in a fixed order and shows
 * a toast for the first one that fails; only a form that passes every check starts SendRequest.
 * SendRequest reads every field on the main thread, posts them as form pairs to the salon's
 * request URL off it, and answers with the server's message. Stylist and notes are posted but
 * never required.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;

import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.NetworkGlobals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The appointment request form ("Request a new Appt"); extra "stylist_name" fills the stylist.
 */
public class Reservation extends Activity {

    EditText name, email, phone, date, time, service, stylist, notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation_screen);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Request an Appt");
        name = findViewById(R.id.res_name);
        email = findViewById(R.id.res_email);
        phone = findViewById(R.id.res_phone);
        date = findViewById(R.id.res_date);
        time = findViewById(R.id.res_time);
        service = findViewById(R.id.res_service);
        stylist = findViewById(R.id.res_stylist);
        notes = findViewById(R.id.res_notes);
        // A missing extra gives null, which TextView shows as empty text.
        stylist.setText(getIntent().getStringExtra("stylist_name"));

        findViewById(R.id.res_submit).setOnClickListener(v -> {
            // The fields are trimmed first, so a name of only spaces counts as empty.
            if (text(name).equals(""))
                Globals.toast(this, "Please enter your name");
            else if (!Globals.emailValidate(text(email)))
                Globals.toast(this, "Please enter your valid email address");
            else if (text(phone).equals(""))
                Globals.toast(this, "Please enter your phone number");
            else if (text(date).equals("") || text(time).equals(""))
                Globals.toast(this, "Please enter the date and time you prefer");
            else if (text(service).equals(""))
                Globals.toast(this, "Please enter the service");
            else
                new SendRequest().execute();
        });
    }

    /**
     * Trims surrounding whitespace, so "  Ann " becomes "Ann" both for the checks and for the
     * values posted.
     */
    static String text(EditText field) {
        return field.getText().toString().trim();
    }

    class SendRequest extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;
        List<NameValuePair> values = new ArrayList<NameValuePair>();

        @Override
        protected void onPreExecute() {
            // The fields are read here, on the main thread, because doInBackground runs on a
            // worker thread and must not touch the views. A new task is built for each submit, so
            // this list starts empty each time.
            values.add(new BasicNameValuePair("name", text(name)));
            values.add(new BasicNameValuePair("email", text(email)));
            values.add(new BasicNameValuePair("phone", text(phone)));
            values.add(new BasicNameValuePair("date", text(date)));
            values.add(new BasicNameValuePair("time", text(time)));
            values.add(new BasicNameValuePair("service", text(service)));
            values.add(new BasicNameValuePair("stylist", text(stylist)));
            values.add(new BasicNameValuePair("notes", text(notes)));
            pd = new CustomProgressDialog(Reservation.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return NetworkGlobals.postParams(Globals.REQUEST_APPT + Globals.SALON_ID, values);
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            try {
                JSONObject json = new JSONObject(result);
                // A true status closes the form after the alert. A false status keeps the form
                // open with the server's message so the user can correct it.
                if (json.getBoolean("status"))
                    Utils.showIosAlertAndGoBack(Reservation.this, Globals.SALON_NAME, json.getString("message"));
                else
                    Utils.showIosAlert(Reservation.this, "", json.getString("message"));
            } catch (Exception e) {
                // A null reply from a failed request, text that is not JSON, or a missing status
                // or message all end here, and the form stays as typed.
                Utils.showIosAlert(Reservation.this, "", "Cannot connect to the server. Please try again later.");
            }
        }
    }
}
