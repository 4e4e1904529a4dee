package com.fenvarix.utilslib.interfaces;

/**
 * Receives the raw text answer of a web-service call.
 */
public interface ServiceResponseListener {
    /**
     * Gets the answer body as plain text; parsing it is left to the receiver.
     */
    void onServiceResponse(String response);
}
