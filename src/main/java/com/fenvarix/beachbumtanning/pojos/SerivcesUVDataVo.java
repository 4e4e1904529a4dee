/*
 * Wraps the UV services answer: a status flag read through isStatus, a message, and the
 * ServiceUvData object under the "data" key.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the /serivcesUVData answer.
 */
public class SerivcesUVDataVo {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ServiceUvData serviceUvData;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ServiceUvData getServiceUvData() {
        return serviceUvData;
    }
}
