/*
 * Wraps the app's web-service calls around NetworkGlobals and VolleyRequester. Most methods only
 * name their form fields and pass alternating name and value strings to post, which turns them
 * into pairs in the given order. The salon id comes from Globals.getSalonId unless the caller
 * supplies one. The blocking calls wait for the reply, so in this code they run from AsyncTask
 * doInBackground rather than on the main thread. Three methods are instance methods and need a
 * ServerMethod object; the rest are static.
 */
package com.fenvarix.beachbumtanning;

import android.content.Context;

import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.NetworkGlobals;
import com.fenvarix.beachbumtanning.network.VolleyRequester;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's web-service calls: makeServiceCall answers a listener, the others block and return the
 * response text (null when the request fails). Calls with parameters are form POSTs, the rest GETs.
 */
public class ServerMethod {

    public static void makeServiceCall(Context ctx, String url, HashMap<String, String> params,
                                       ServiceResponseListener listener) {
        // The listener's onServiceResponse is handed over as the callback, so the caller gets the
        // response through its own listener rather than a return value.
        new VolleyRequester(ctx).sendJsonObjectRequest(url, params, listener::onServiceResponse);
    }

    public static String getSourceCode(String url) {
        return NetworkGlobals.performHttpGet(url);
    }

    /**
     * Takes names and values alternately: post(url, "email", e, "salon_id", id) sends email=e,
     * then salon_id=id. An odd count makes the last name read past the array and throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String post(String url, String... namesAndValues) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (int i = 0; i < namesAndValues.length; i += 2)
            pairs.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
        return NetworkGlobals.postParams(url, pairs);
    }

    /** type: 1 e-mail, 2 Facebook, 3 Google, 4 Twitter. */
    public String IrisLogin(int type, String email, String password, String facebookId, String gmail,
                            String twitterName) {
        // All six fields and the salon id are posted whatever the type; the method does not drop
        // the ones a given type leaves out.
        return post(Globals.INTEGRATION_USERLOGIN, "type", String.valueOf(type), "email", email,
                "password", password, "facebook_id", facebookId, "gmail", gmail,
                "twitter_name", twitterName, "salon_id", Globals.getSalonId());
    }

    /** The client's last receipt. */
    public String postIrisLogin(String email, String password) {
        return post(Globals.INTEGRATION_LAST_RECEIPT, "email", email, "password", password,
                "salon_id", Globals.getSalonId());
    }

    /**
     * Posts only slc_id, with no salon id, to whatever URL the caller passes.
     */
    public String getSlcAppts(String url, String slcId) {
        return post(url, "slc_id", slcId);
    }

    /**
     * Unlike the helpers that name their fields, these two pass the caller's prepared pair list
     * through unchanged.
     */
    public static String bookAppt(String url, List<NameValuePair> postValues) {
        return NetworkGlobals.postParams(url, postValues);
    }

    public static String cancelBizAppt(String url, List<NameValuePair> postValues) {
        return NetworkGlobals.postParams(url, postValues);
    }

    public static String getClientRefInfo(Context ctx, String url, String slcId, String clientId) {
        return post(url, "slc_id", slcId, "client_id", clientId, "salon_id", Globals.getSalonId());
    }

    /**
     * The salon id comes from the caller here instead of Globals.getSalonId.
     */
    public static String getLoyaltyPoints(String url, String clientId, String slcId, String salonId) {
        return post(url, "client_id", clientId, "slc_id", slcId, "salon_id", salonId);
    }

    public static String getPassword(Context ctx, String url, String email) {
        return post(url, "email", email, "salon_id", Globals.getSalonId());
    }

    /** serviceIds: comma-separated. */
    public static String getServiceProviders(String url, String serviceIds) {
        return post(url, "service_ids", serviceIds);
    }

    public static String getServiceType(String url, String clientId, String salonId) {
        return post(url, "client_id", clientId, "salon_id", salonId);
    }

    public static String getServicesub(String url, String slcId, String categoryId, String clientId) {
        return post(url, "slc_id", slcId, "category_id", categoryId, "client_id", clientId);
    }

    public static String getStylist(Context ctx, String url, String slcId) {
        return post(url, "slc_id", slcId, "salon_id", Globals.getSalonId());
    }

    /** Openings for the comma-separated employees and services between two yyyy-MM-dd dates. */
    public static String getbookingTimings(String url, String employeeIds, String serviceIds, String fromDate,
                                           String toDate, String dateType, String timeType, String startTime,
                                           String endTime, String clientId) {
        // The ten values are posted as given; the dates are not checked or reformatted here.
        return post(url, "employee_ids", employeeIds, "service_ids", serviceIds, "from_date", fromDate,
                "to_date", toDate, "date_type", dateType, "time_type", timeType, "start_time", startTime,
                "end_time", endTime, "client_id", clientId);
    }

    public static String postGetAvailableAppts(String url) {
        return post(url, "salon_id", Globals.getSalonId());
    }

    public static String postNewsLetter(Context ctx, String url, String email) {
        return post(url, "email", email, "salon_id", Globals.getSalonId());
    }

    public static String postReferedList(String url, String email) {
        return post(url, "email", email, "salon_id", Globals.getSalonId());
    }

    /** The device's unique id, as sent with the push token. */
    public static String getUdid() {
        // Reads the id through the application context, so it works from code that has no Context
        // of its own.
        return Globals.getDeviceId(MyApplication.getAppContext());
    }
}
