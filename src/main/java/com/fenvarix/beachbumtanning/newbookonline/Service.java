package com.fenvarix.beachbumtanning.newbookonline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one service of a category in the legacy booking (Servicepojo.services).
 */
public class Service {

    @SerializedName("service_iid")
    @Expose
    public String serviceIid;
    @SerializedName("service_name")
    @Expose
    public String serviceName;
    /**
     * Starts empty, so when the "addons" key is absent, loops over it need no null check.
     */
    @SerializedName("addons")
    @Expose
    public List<Addon> addons = new ArrayList<>();
}
