/*
 * Sends POST requests through the app-wide Volley request queue and passes the raw response text
 * to the caller's listener. The three-argument form always shows a progress dialog, and the
 * four-argument form lets the caller turn it off. The parameter map is sent as form fields through
 * getParams. A JSONObject copy of the same map is built only so it can be logged.
 */
package com.fenvarix.beachbumtanning.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenvarix.beachbumtanning.MyApplication;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.interfaces.JsonObjectResponseListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyRequester {

	private final Context context;

	public VolleyRequester(Context context) {
		this.context = context;
	}

	public void sendJsonObjectRequest(final String url,
			final HashMap<String, String> request,
			final JsonObjectResponseListener jsonObjectResponseListener) {

		sendJsonObjectRequest(url, request, jsonObjectResponseListener, true);
	}

	public void sendJsonObjectRequest(final String url,
			final HashMap<String, String> requestParams,
			final JsonObjectResponseListener jsonObjectResponseListener,
			boolean showProgress) {
		// The callbacks dismiss this request's own dialog, none with showProgress false.
		final ProgressDialog dialog = showProgress ? Globals.showProgressDialog(context) : null;

		JSONObject jo = new JSONObject(requestParams);

		Globals.log(this, "Url : " + url);
		Globals.log(this, "request : " + jo.toString());

		// The caller's url goes through NetworkGlobals.serverUrl before the request is built, so
		// callers pass whatever that method expects.
		StringRequest request = new StringRequest(Request.Method.POST, com.fenvarix.beachbumtanning.constants.NetworkGlobals.serverUrl(url),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Inside this anonymous listener, this is the listener object rather than
						// the VolleyRequester, so that is the object passed to Globals.log here.
						Globals.log(this, "response : " + response);

						// The listener gets the body as an unparsed string. The dialog is closed
						// only after the listener returns.
						jsonObjectResponseListener
								.onJsonObjectResponseSuccess(response);
						Globals.dismissProgressDialog(dialog);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Globals.log(this,
								"error.getMessage() : " + error.getMessage());

						// A failed request is logged and its dialog is closed, and nothing is
						// passed to jsonObjectResponseListener.
						Globals.dismissProgressDialog(dialog);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return requestParams;
			}
		};
		// add returns at once, and Volley calls one of the two callbacks later.
		MyApplication.getRequestQueue().add(request);
	}

}
