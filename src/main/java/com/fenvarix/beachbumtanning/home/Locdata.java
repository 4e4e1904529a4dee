/*
 * Gson model of a location response: a status flag, a message, and the states list, which stays
 * null when the JSON lacks that key.
 */
package com.fenvarix.beachbumtanning.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Locdata {
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("states")
    @Expose
    public List<State> states = null;
}
