/*
 * Wraps the services answer: status, message and the list of bookable services. Gson leaves the
 * list null when the "services" key is missing.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the /services answer.
 */
public class ServicesResponseVo {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("services")
    private List<Service> services;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Service> getServices() {
        return services;
    }
}
