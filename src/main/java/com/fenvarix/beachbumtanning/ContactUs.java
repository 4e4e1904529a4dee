/*
 * Shows contact text fetched from the server. onCreate inflates the layout, wires the shared
 * header and footer, then starts a background task. That task shows a progress dialog and
 * downloads and parses JSON off the main thread into its txt field. Back on the main thread it
 * dismisses the dialog and puts the text in the view, or alerts and leaves when nothing was
 * parsed.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.footer.HomeFooter3;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs extends Activity {
    TextView tv;
    Context ctx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);
        ctx = this;
        tv = findViewById(R.id.textView2);

        Header head = findViewById(R.id.header);
        head.setActivityAndTitle(this, "CONTACT US");
        ((HomeFooter3) findViewById(R.id.footer)).setActivity(this);

        // Started last, so tv is already bound when onPostExecute writes into it.
        new DownloadFilesTask().execute();

    }

    private class DownloadFilesTask extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog pd;
        String txt;

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The Boolean result is never read; the txt field alone carries the outcome from the
            // worker thread to the main thread.
            pd.cancel();
            tv.setText(txt);
            // setText(null) has already run by this point, so the view is left empty behind the
            // alert.
            if (txt == null)
                Utils.showIosAlertAndGoBack(ContactUs.this, "", "Cannot connect to the server. Please try again later.");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(ContactUs.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        /**
         * The system calls this to perform work in a worker thread and delivers it
         */
        protected Boolean doInBackground(Void... voids) {
            String json = ServerMethod.getSourceCode(Globals.CONTACT_US);
            JSONObject jobj = null;
            // If the request fails, or the response is not JSON or lacks either key, txt stays null
            // and onPostExecute says so.
            try {
                jobj = new JSONObject(json);
                // Example: values "X" and "Y" for the two keys produce "X", a line break, then
                // "Email:Y".
                txt = jobj.getString("config_contactus") + "\n" + "Email:"
                        + jobj.getString("config_emailid");

            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

    }

}
