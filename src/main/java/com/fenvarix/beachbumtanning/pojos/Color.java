/*
 * Holds one colour choice read by Gson and formats it for display: the name with an optional
 * price, and a visibility constant that hides an empty description.
 */
package com.fenvarix.beachbumtanning.pojos;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one colour of a service ("colors" of /colors_and_addons).
 */
public class Color implements Serializable {

    @SerializedName("service_color")
    private String serviceColor;

    @SerializedName("color_desc")
    private String colorDesc;

    @SerializedName("color_price")
    private String colorPrice;

    public String getServiceColor() {
        return serviceColor;
    }

    /**
     * Same rule as for add-ons: colour "Dark" with price "10" gives "Dark - $10", and a null or
     * empty price gives the bare colour.
     */
    public String getServiceColorWithPrice() {
        return TextUtils.isEmpty(colorPrice) ? serviceColor : serviceColor + " - $" + colorPrice;
    }

    public String getColorDesc() {
        return colorDesc;
    }

    public int getColorDescVisibility() {
        return TextUtils.isEmpty(colorDesc) ? View.GONE : View.VISIBLE;
    }
}
