package com.fenvarix.utilslib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenvarix.beachbumtanning.network.VolleyRequester;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared helpers: the app's one preference store, alerts, logging and form POST calls.
 */
public class Utils {

    /** The one SharedPreferences file; Globals reads and writes it through these methods. */
    public static final String PREFS_NAME = "salon_prefs";

    /** Returns "" when the key was never saved. */
    public static String loadPreferences(Context ctx, String key) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void savePreferences(Context ctx, String key, String value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit blocks until the file is written, so a caller on the main thread waits for the
        // disk.
        editor.commit();
    }

    /** The tag is the caller's class name, or the string itself when a string is passed. */
    public static void log(Object tag, String msg) {
        // A null tag logs under "null". Any other object logs under its class's simple name, which
        // is empty for an anonymous class.
        Log.d(tag instanceof String ? (String) tag : tag == null ? "null" : tag.getClass().getSimpleName(), msg);
    }

    public static void showIosAlert(Activity activity, String title, String msg) {
        showIosAlert(activity, title, msg, true);
    }

    public static void showIosAlert(Activity activity, String title, String msg, boolean cancelable) {
        // The OK button has no listener and only dismisses. With cancelable true, back and outside
        // touches dismiss too.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton("OK", null).show();
    }

    public static void showIosAlertAndGoBack(Activity activity, String title, String msg) {
        showIosAlertAndGoBack(activity, title, msg, true);
    }

    /** Closes the activity once the alert goes away. */
    public static void showIosAlertAndGoBack(final Activity activity, String title, String msg, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setCancelable(cancelable).setPositiveButton("OK", null).create();
        // Dismissal covers OK, back and (when cancelable) outside touches, so every way out of the
        // alert finishes the activity.
        dialog.setOnDismissListener(d -> activity.finish());
        dialog.show();
    }

    /** Form POST of params to url; the answer text goes to the listener. */
    public static void makeServiceCall(Context ctx, String url, Map<String, String> params,
                                       ServiceResponseListener listener) {
        // params is copied here, so the caller may change its own map after the call.
        new VolleyRequester(ctx).sendJsonObjectRequest(url, new HashMap<>(params), listener::onServiceResponse);
    }
}
