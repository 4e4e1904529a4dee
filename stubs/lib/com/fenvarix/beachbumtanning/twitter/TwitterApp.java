// Stand-in for the maker's Twitter sign-in helper (twitter.TwitterApp: Twitter's OAuth sign-in, not
// served): a sign-in service. authorize() never signs in and tells the listener so through onError.
package com.fenvarix.beachbumtanning.twitter;

import android.app.Activity;

public class TwitterApp {

    private TwDialogListener listener;

    public TwitterApp(Activity activity, String consumerKey, String consumerSecret) {
    }

    public void setListener(TwDialogListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        if (listener != null)
            listener.onError("Twitter sign-in is not available");
    }

    public void resetAccessToken() {
    }

    public interface TwDialogListener {
        void onComplete(String value);

        void onError(String value);
    }
}
