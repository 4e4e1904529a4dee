/*
 * Gson model for a response holding a servicetypes list and a numeric status; servicetypes stays
 * null until it is filled.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceTypes {

    @SerializedName("servicetypes")
    @Expose
    public List<Servicetype> servicetypes = null;
    @SerializedName("status")
    @Expose
    public Integer status;

}
