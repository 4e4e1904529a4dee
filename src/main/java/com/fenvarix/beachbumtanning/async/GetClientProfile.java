/*
 * Fetches one client's profile with a GET of URL_CLIENT_PROFILE plus the given slcId on a
 * background thread. It hands the raw response text to the listener, unparsed.
 */
package com.fenvarix.beachbumtanning.async;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;

/**
 * Fetches the profile of a client (GET URL_CLIENT_PROFILE + slc_id; read: optin_email,
 * optin_sms) and hands the answer to the listener.
 */
public class GetClientProfile extends AsyncTask<Void, Void, String> {

    private final Context ctx;
    private final String slcId;
    private final ServiceResponseListener listener;

    public GetClientProfile(Context ctx, String slcId, ServiceResponseListener listener) {
        this.ctx = ctx;
        this.slcId = slcId;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        return ServerMethod.getSourceCode(Globals.URL_CLIENT_PROFILE + slcId);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread. Parsing the text and handling a failed fetch are left to the
        // listener.
        listener.onServiceResponse(result);
    }
}
