/*
 * Provides static HTTP helpers built on the Apache HttpClient, a connectivity check, and an
 * AsyncTask that runs one helper off the main thread and then sends the response text as a local
 * broadcast. Each GET and POST first passes its URL through serverUrl, which can redirect it to
 * the host named in the salon.server system property. In PerformAsyncTaskProcess, onPreExecute
 * registers the caller's receiver for the event name before the request runs, so the broadcast
 * sent in onPostExecute can reach it.
 */
package com.fenvarix.beachbumtanning.constants;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.utilslib.Utils;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NetworkGlobals {

    /**
     * Returns false when there is no active network or it is not connected. Otherwise it returns
     * true; the roaming branch also returns true, so roaming does not change the result.
     */
    public static boolean haveInternet(Context ctx) {
        NetworkInfo info = ((ConnectivityManager)ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return false;
        if (info.isRoaming())
            return true;
        return true;

    }

    /** Puts the system property salon.server (e.g. http://127.0.0.1:8089) in place of the URL's scheme://host[:port]. */
    public static String serverUrl(String url) {
        String server = System.getProperty("salon.server");
        if (server == null || server.isEmpty() || url == null)
            return url;
        return url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", java.util.regex.Matcher.quoteReplacement(server.replaceAll("/+$", "")));
    }

    /**
     * Returns the body as text, or null when the response has no entity or any exception occurs.
     * Exceptions are logged at debug level.
     */
    public static String performHttpGet(String url) {
        String response = null;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(serverUrl(url));
            HttpResponse responseGet = client.execute(get);
            HttpEntity resEntityGet = responseGet.getEntity();
            if (resEntityGet != null) {
                response = EntityUtils.toString(resEntityGet);

            }
        } catch (Exception ex) {
            Log.d("[GET REQUEST]", "Network exception", ex);
        }
        return response;
    }

    /**
     * The pairs are sent form-encoded. If an IOException occurs, the response stays null. The list
     * must not be null, because it is printed after the request whatever the outcome.
     */
    public static String postParams(String url, List<NameValuePair> nameValuePairs) {
        String response = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(serverUrl(url));

        try {
            // Add your data
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse res = httpclient.execute(httppost);
            response = EntityUtils.toString(res.getEntity());
        } catch (IOException e) {

        }

        // The URL, the parameters and the response (possibly null) are written to standard output
        // on every call.
        System.out.println("lottery: " + url);
        System.out.println("lottery: " + nameValuePairs.toString());
        System.out.println("lottery: " + response);

        return response;
    }

    public static String postData(String url, String content) {
        return "";
    }

    /**
     * Runs a single request chosen by flag and sends the result as a local broadcast whose action
     * is eventName. Every field is set once, by the constructor.
     */
    public static class PerformAsyncTaskProcess extends AsyncTask<Void, Void, String> {
        int flag;
        Context ctx;
        List<NameValuePair> values;
        /**
         * This is assigned only in onPreExecute, and only when shouldShowProgress is true. It is
         * dismissed later under the same condition.
         */
        ProgressDialog pd;
        String postData;

        String url;
        String eventName;
        BroadcastReceiver receiver;
        boolean shouldShowProgress;

        public PerformAsyncTaskProcess(int flag, Context ctx, String url, String postData, List<NameValuePair> values, String eventName,
                                       BroadcastReceiver receiver, boolean shouldShowProgress) {
            this.flag = flag;
            this.ctx = ctx;
            this.url = url;
            this.postData = postData;
            this.values = values;
            this.shouldShowProgress = shouldShowProgress;
            this.eventName = eventName;
            this.receiver = receiver;
        }

        @Override
        protected String doInBackground(Void... params) {
            String ret = "";
            // Flag 1 does a GET, flag 2 a form POST, and flag 3 calls postData. Any other flag
            // returns "" without making a request.
            switch (flag) {
                case 1:
                    ret = performHttpGet(url);
                    break;
                case 2:
                    ret = postParams(url, values);
                    break;
                case 3:
                    ret = postData(url, postData);
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (shouldShowProgress) {
                pd.dismiss();
            }

            // A null result comes from a failed GET, a GET with no entity, or a POST that hit an
            // IOException. The alert casts ctx to Activity, so ctx must be an Activity here.
            // Setting s to "" lets the broadcast still go out.
            if (s == null) {
                Utils.showIosAlert((Activity)ctx, "Error", "Please check your network connection and try again.");
                s = "";
            }

            Intent intent = new Intent(eventName);
            // Two newlines are appended to the text, so a failed request delivers "\n\n".
            intent.putExtra("message", s + "\n\n");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (shouldShowProgress) {
                pd = new CustomProgressDialog(ctx);
                pd.setMessage("Loading..");
                pd.show();
            }

            // This runs on the main thread before doInBackground starts, so the receiver is
            // registered before the broadcast is sent. It is skipped when the event name is empty
            // or the receiver is null.
            if (eventName != null && eventName.length() > 0 && receiver != null) {
                LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, new IntentFilter(eventName));
            }

        }
    }
}
