/*
 * Collects a star rating, an email and comments, checks them when submit is tapped, and posts them
 * to the salon's review endpoint in the background. onPreExecute reads the form on the main
 * thread, doInBackground sends it, and onPostExecute turns the JSON answer into an alert. On
 * success that alert closes the screen when dismissed; a failure message or an unreadable answer
 * leaves the form open.
 */
package com.fenvarix.beachbumtanning.reviews;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;

import com.fenvarix.beachbumtanning.R;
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
 * The client's review of the salon (what a review push asks for): a rating and comments sent to
 * the salon.
 */
public class ReviewDetail extends Activity {

    RatingBar rating;
    EditText email, comments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_detail);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Review");
        rating = findViewById(R.id.review_rating);
        email = findViewById(R.id.review_email);
        comments = findViewById(R.id.review_comments);
        // Prefilled from the stored email; the field stays editable and is checked like typed
        // input.
        email.setText(Globals.getemail(this));

        findViewById(R.id.review_submit).setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, so only one toast shows: a zero
            // rating first, then an invalid trimmed email, then empty trimmed comments.
            if (rating.getRating() == 0)
                Globals.toast(this, "Please rate your visit");
            else if (!Globals.emailValidate(email.getText().toString().trim()))
                Globals.toast(this, "Please enter your valid email address");
            else if (comments.getText().toString().trim().equals(""))
                Globals.toast(this, "Please enter your comments");
            else
                new SendReview().execute();
        });
    }

    class SendReview extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;
        List<NameValuePair> values = new ArrayList<NameValuePair>();

        @Override
        protected void onPreExecute() {
            // Views are read here on the main thread, before doInBackground runs off it; the
            // trimmed text is sent, matching what the checks saw.
            values.add(new BasicNameValuePair("email", email.getText().toString().trim()));
            // The cast drops any fraction, so a 3.5-star rating is sent as 3.
            values.add(new BasicNameValuePair("rating", String.valueOf((int) rating.getRating())));
            values.add(new BasicNameValuePair("comments", comments.getText().toString().trim()));
            pd = new CustomProgressDialog(ReviewDetail.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The salon id is appended straight onto the review path to form the URL.
            return NetworkGlobals.postParams(Globals.ADD_REVIEW + Globals.SALON_ID, values);
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            try {
                // A null or non-JSON answer, or one without status or message, throws into the
                // catch below and brings up the connection-error alert.
                JSONObject json = new JSONObject(result);
                if (json.getBoolean("status"))
                    Utils.showIosAlertAndGoBack(ReviewDetail.this, "Thank you", json.getString("message"));
                else
                    Utils.showIosAlert(ReviewDetail.this, "", json.getString("message"));
            } catch (Exception e) {
                Utils.showIosAlert(ReviewDetail.this, "", "Cannot connect to the server. Please try again later.");
            }
        }
    }
}
