/*
 * Wraps the slots answer: status, message and the list of free slots, which Gson leaves null when
 * "slots" is absent.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the /slots answer.
 */
public class SlotsVo {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("slots")
    private List<Slot> slots;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Slot> getSlots() {
        return slots;
    }
}
