/*
 * Gson model of one salon location. Each @SerializedName maps a snake_case JSON key onto a field,
 * and @Expose only matters when Gson is built to exclude fields without it.
 */
package com.fenvarix.beachbumtanning.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("salon_id")
    @Expose
    public String salonId;
    @SerializedName("salon_name")
    @Expose
    public String salonName;
    @SerializedName("location_name")
    @Expose
    public String locationName;
    @SerializedName("salon_latitude")
    @Expose
    public String salonLatitude;
    @SerializedName("salon_longitude")
    @Expose
    public String salonLongitude;
    @SerializedName("salon_zip")
    @Expose
    public String salonZip;

}
