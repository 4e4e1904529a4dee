package com.fenvarix.beachbumtanning.interfaces;

/**
 * Receives the response text of a VolleyRequester call.
 */
public interface JsonObjectResponseListener {
    /**
     * Gets the response body as unparsed text; each implementer does its own parsing.
     */
    void onJsonObjectResponseSuccess(String response);
}
