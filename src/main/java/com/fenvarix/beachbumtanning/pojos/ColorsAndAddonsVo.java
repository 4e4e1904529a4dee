/*
 * Wraps the colours-and-add-ons answer: a status flag, a message and a nested Data object holding
 * both lists. Each list is null when its key is absent from the JSON.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the /colors_and_addons answer.
 */
public class ColorsAndAddonsVo {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    /**
     * The JSON key "data" maps onto this differently named field, which is read through
     * getColorsAndAddonsVoData.
     */
    @SerializedName("data")
    private Data colorsAndAddonsVoData;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getColorsAndAddonsVoData() {
        return colorsAndAddonsVoData;
    }

    public static class Data {

        @SerializedName("colors")
        private List<Color> colors;

        @SerializedName("addons")
        private List<Addon> addons;

        public List<Color> getColors() {
            return colors;
        }

        public List<Addon> getAddons() {
            return addons;
        }
    }
}
