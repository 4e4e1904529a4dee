/*
 * Shows the signed-in client's loyalty point total. onCreate reads the slc_id and client_id that
 * Login saves in preferences, then starts GetPoints. The task shows a non-cancelable dialog and
 * fetches the balance in the background. When the reply's status is true, it writes
 * client_reward_points into the text view.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.header.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class MYPoints extends Activity {
    Context ctx;
    TextView text;
    String slcid, clientId;
    GetPoints getPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_points);

        ctx = this;

        Header header= (Header) findViewById(R.id.header);
        header.setActivityAndTitle(this,"My Points");

        slcid = Globals.loadPreferences(ctx, "slc_id");
        clientId = Globals.loadPreferences(ctx, "client_id");

        text= (TextView)findViewById(R.id.textView2);
        getPoints = new GetPoints();
        getPoints.execute();
    }

    @Override
    protected void onDestroy() {
        // With cancel(false) the background call keeps running, but onPostExecute is not
        // delivered. Dismissing the dialog stops it from outliving the activity.
        getPoints.cancel(false);
        getPoints.pd.dismiss();
        super.onDestroy();
    }

    class GetPoints extends AsyncTask<String, String, String> {

        ProgressDialog pd;

        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(MYPoints.this);
            pd.setMessage("Loading..");
            pd.setCancelable(false);
            Log.d("res", "" + Globals.LOYALTY_POINTS);
            pd.show();

        }

        @Override
        protected String doInBackground(String... args) {
            String res = ServerMethod.getLoyaltyPoints(Globals.LOYALTY_POINTS, clientId, slcid, String.valueOf(Globals.SALON_ID));
            Log.d("srinu", res);
            return res;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pd.cancel();
            Log.d("My Points", result);
            // These defaults leave the text unchanged when the reply cannot be parsed. If status
            // parses as true but client_reward_points is missing, the exception leaves points at
            // its default and the screen shows 0.
            boolean status = false;
            String points = "0";
            try {
                JSONObject jsonRootObject = new JSONObject(result);
                status = jsonRootObject.getBoolean("status");
                points = jsonRootObject.getString("client_reward_points");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (status) {
                text.setText(points);
            }


        }
    }

}
