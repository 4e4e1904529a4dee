/*
 * Gson model for a services response: a list of Service, which starts empty rather than null when
 * built by its constructor, plus a status kept as a string.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Servicepojo {

    @SerializedName("services")
    @Expose
    public List<Service> services = new ArrayList<>();
    @SerializedName("status")
    @Expose
    public String status;


}
