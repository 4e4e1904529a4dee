/*
 * Corporate landing screen that routes icon taps to other screens, mostly through static helpers
 * on SpaHome. onCreate binds six icons and the footer and makes this activity each icon's click
 * listener, so a single onClick switch on the view id handles every tap. The account path reads a
 * saved id: if one exists, an AsyncTask fetches appointments as a String, then parses it on the
 * main thread and opens ConfirmAppts; otherwise the login screen opens. The id is kept in a field
 * so the task can still read it after account() returns.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.footer.HomeFooter;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;
import com.fenvarix.utilslib.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CorporateOfficeActivity extends Activity implements View.OnClickListener{

    ImageView contactIcon, aboutIcon, giftCardsIcon, staffIcon, galleryIcon, reviewsIcon;
    View headerBack;
    HomeFooter homeFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_corporate);

        headerBack = findViewById(R.id.finish);
        contactIcon = findViewById(R.id.c_ic1);
        aboutIcon = findViewById(R.id.c_ic2);
        giftCardsIcon = findViewById(R.id.c_ic3);
        staffIcon = findViewById(R.id.c_ic4);
        galleryIcon = findViewById(R.id.c_ic5);
        reviewsIcon = findViewById(R.id.c_ic6);

        homeFooter = findViewById(R.id.layoutFooter);
        homeFooter.setActivity(this);

        contactIcon.setOnClickListener(this);
        aboutIcon.setOnClickListener(this);
        giftCardsIcon.setOnClickListener(this);
        staffIcon.setOnClickListener(this);
        galleryIcon.setOnClickListener(this);
        reviewsIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids with no case are ignored; the messages, myaccount, finish and specials cases run
        // only for views whose click listener is this activity.
        switch (view.getId()){
            case R.id.c_ic1:
                SpaHome.contactUs(this);
                break;
            case R.id.c_ic2:
                SpaHome.aboutUs(this);
                break;
            case R.id.c_ic3:
                SpaHome.giftCards(this);
                break;
            case R.id.c_ic4:
                SpaHome.dyService("Staff", Globals.staff2);
                break;
            case R.id.c_ic5:
                SpaHome.dyService("Gallery", Globals.gallery);
                break;
            case R.id.c_ic6:
                SpaHome.reviews(this);
                break;
            case R.id.messages:
                SpaHome.messages(this);
                break;
            case R.id.myaccount:
                account();
                break;
            case R.id.finish:
                onBackPressed();
                break;
            case R.id.specials:
                SpaHome.specials(this);
                break;
        }
    }


    void account() {
        // Set before branching, so it is already in place whichever screen follows.
        Globals.LOGIN_TYPE = 1;
        slcidStr = Globals.loadPreferences(this, "slc_id");

        // trim() makes an id of only spaces count as missing; for example " " goes to Appts()
        // instead of the fetch.
        if (slcidStr.trim().length() > 0)
            new DownloadAppointments().execute();
        else
            Appts();

    }

    void Appts() {
        Intent i = new Intent(this, BookLogin.class);
        startActivity(i);
    }

    /**
     * Written by account() on the main thread before execute() is called, then read by
     * doInBackground on the worker thread.
     */
    private String slcidStr;

    public class DownloadAppointments extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        String txt;

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.cancel();

            // An empty result is treated as a failed connection and only shows an alert.
            if (result.equals(""))
                Utils.showIosAlert(CorporateOfficeActivity.this, "",
                        "Cannot connect to the server. Please try again later.");
            else if (result.contains("status")) {
                JSONObject jobj = null;
                try {

                    jobj = new JSONObject(result);
                    // When appt_type is absent, isMillorBiz keeps whatever value it last held.
                    if (result.contains("appt_type")) {
                        String type = jobj.getString("appt_type");
                        // Case-insensitive, so "MILL" or "Biz" set the flag true, and any other
                        // type sets it false.
                        if (type.equalsIgnoreCase("mill")
                                || type.equalsIgnoreCase("biz")) {
                            ConfirmAppts.isMillorBiz = true;
                        } else
                            ConfirmAppts.isMillorBiz = false;
                    }

                    // Opens whenever the reply parses as JSON and contains "status", whatever that
                    // status value is.
                    Intent i = new Intent(CorporateOfficeActivity.this,
                            ConfirmAppts.class);
                    startActivity(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(CorporateOfficeActivity.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        /**
         * The system calls this to perform work in a worker thread and delivers
         * it
         */
        protected String doInBackground(Void... v) {


            // Runs on the worker thread; its return value becomes the result handed to
            // onPostExecute.
            return new ServerMethod().getSlcAppts(Globals.URL_SLC_APPTS, slcidStr);
        }

    }

}
