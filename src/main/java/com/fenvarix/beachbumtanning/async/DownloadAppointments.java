/*
 * Loads the logged-in client's appointments, then opens MillList with the past ones. onPreExecute
 * shows a progress dialog, and doInBackground posts the saved slc_id. On a true status,
 * onPostExecute first sets ConfirmAppts' static flags, then starts MillList with the past
 * appointments as JSON text. It must run on a live activity, which hosts both the dialog and the
 * alerts.
 */
package com.fenvarix.beachbumtanning.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;
import com.fenvarix.beachbumtanning.integration.MillList;
import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the saved client's appointments (URL_SLC_APPTS) and opens MillList with the past
 * ones ("past_appointments") in its "jsonArray" extra.
 */
public class DownloadAppointments extends AsyncTask<Void, Integer, String> {

    private final Activity activity;
    /**
     * Created in onPreExecute and cancelled first in onPostExecute.
     */
    private ProgressDialog pd;

    public DownloadAppointments(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new CustomProgressDialog(activity);
        pd.setMessage("Loading..");
        pd.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        return new ServerMethod().getSlcAppts(Globals.URL_SLC_APPTS, Globals.loadPreferences(activity, "slc_id"));
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        pd.cancel();
        // TextUtils.isEmpty covers both a null and an empty response.
        if (TextUtils.isEmpty(result)) {
            Utils.showIosAlert(activity, "", "Cannot connect to the server. Please try again later.");
            return;
        }
        try {
            JSONObject jobj = new JSONObject(result);
            if (jobj.getBoolean("status")) {
                String apptType = jobj.optString("appt_type");
                // Only a non-empty appt_type changes the flag, so a missing one keeps the earlier
                // value. e.g. "MILL" gives true, because the match ignores case, while "other"
                // gives false.
                if (apptType.length() > 0)
                    ConfirmAppts.isMillorBiz = apptType.equalsIgnoreCase("mill") || apptType.equalsIgnoreCase("biz");
                // A missing "appointments" array throws here, after isMillorBiz was already set,
                // and MillList is not opened.
                ConfirmAppts.hasAppts = jobj.getJSONArray("appointments").length() > 0;

                JSONArray past = jobj.optJSONArray("past_appointments");
                // A missing past list becomes "[]", so MillList always receives valid array text.
                activity.startActivity(new Intent(activity, MillList.class)
                        .putExtra("jsonArray", past != null ? past.toString() : "[]"));
            } else {
                Utils.showIosAlert(activity, "", jobj.getString("message"));
            }
        } catch (JSONException e) {
            // A parse error is only logged: no alert, and no screen opens.
            e.printStackTrace();
        }
    }
}
