package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the /client-selected-slot-data answer: status true means the slot can't be
 * booked, and uv_tanning says why.
 */
public class ClientSelectedSlotDataVo {

    /**
     * The sense is inverted: true blocks the booking. A missing key parses as false.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("uv_tanning")
    private String uvTanning;

    public boolean getStatus() {
        return status;
    }

    public String getUvTanning() {
        return uvTanning;
    }
}
