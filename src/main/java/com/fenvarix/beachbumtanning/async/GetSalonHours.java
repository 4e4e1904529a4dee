/*
 * Fetches the salon data on a background thread and saves its config_hours under the "hours"
 * preference, which Globals.getSalonHours reads. It then passes the raw response to the listener
 * on the main thread.
 */
package com.fenvarix.beachbumtanning.async;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;

import org.json.JSONObject;

/**
 * Downloads the salon data and saves its "config_hours" under the "hours" preference (as SpaHome
 * does), then tells the listener.
 */
public class GetSalonHours extends AsyncTask<Void, Void, String> {

    private final Context ctx;
    private final ServiceResponseListener listener;

    public GetSalonHours(Context ctx, ServiceResponseListener listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        String res = ServerMethod.getSourceCode(Globals.ALL_SALON_DATA);
        // Saved in the background before onPostExecute, so the listener can already read the new
        // hours. Any failure, such as no response, bad JSON or a missing key, is only logged: the
        // old value stays and the response is still passed on.
        try {
            Globals.savePreferences(ctx, "hours", new JSONObject(res).getString("config_hours"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        listener.onServiceResponse(result);
    }
}
