package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one bookable service of the online booking ("services" of /services).
 */
public class Service implements Serializable {

    @SerializedName("service_id")
    private String serviceId;

    @SerializedName("service_name")
    private String serviceName;

    @SerializedName("service_description")
    private String service_description;

    /** "1" when the service needs an option chosen. */
    @SerializedName("is_customized")
    private String isCustomized;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getService_description() {
        return service_description;
    }

    /**
     * Returns the raw text, which is compared against "1". It is null when the key was missing.
     */
    public String getIsCustomized() {
        return isCustomized;
    }
}
