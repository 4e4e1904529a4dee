/*
 * Shows the salon's about text. onCreate sets up the header and footer and starts GetAboutUs,
 * which shows a progress dialog and downloads the salon's about-us JSON off the main thread. Back
 * on the main thread, it renders the about_us HTML into tv.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.footer.HomeFooter3;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONObject;

/**
 * The salon's about text, fetched from the server, under the shared header and footer.
 */
public class AboutUs extends Activity {
    TextView tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_screen);
        tv = findViewById(R.id.about_text);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "ABOUT US");
        ((HomeFooter3) findViewById(R.id.footer)).setActivity(this);
        // The download starts on every create, so the text is fetched again whenever the activity
        // is created anew.
        new GetAboutUs().execute();
    }

    private class GetAboutUs extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new CustomProgressDialog(AboutUs.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getSourceCode(Globals.ABOUT_US + Globals.SALON_ID);
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            // A failed request, a reply that is not JSON, or one without about_us throws here, and
            // after the alert the user is sent back instead of being left on an empty page.
            try {
                tv.setText(Html.fromHtml(new JSONObject(result).getString("about_us")));
            } catch (Exception e) {
                Utils.showIosAlertAndGoBack(AboutUs.this, "", "Cannot connect to the server. Please try again later.");
            }
        }
    }
}
