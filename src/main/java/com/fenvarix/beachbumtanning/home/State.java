package com.fenvarix.beachbumtanning.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one state and its salon locations (Locdata.states).
 */
public class State {

    @SerializedName("state_name")
    @Expose
    public String stateName;
    /**
     * Stays null when the JSON has no "locations" key, so callers must check before iterating.
     */
    @SerializedName("locations")
    @Expose
    public List<Location> locations = null;
}
