/*
 * Holds one add-on as parsed by Gson, plus a client-side selected flag. Helpers turn the raw
 * strings into display text and into a View visibility constant for binding.
 */
package com.fenvarix.beachbumtanning.pojos;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one add-on of a service; whether the client picked it is kept in "selected".
 */
public class Addon implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("addon_name")
    private String addonName;

    @SerializedName("addon_description")
    private String addonDescription;

    @SerializedName("addon_price")
    private String addonPrice;

    /**
     * Has no SerializedName and starts false; it changes only through setSelected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getAddonName() {
        return addonName;
    }

    public String getAddonDescription() {
        return addonDescription;
    }

    public int getAddonDescriptionVisibility() {
        return TextUtils.isEmpty(addonDescription) ? View.GONE : View.VISIBLE;
    }

    /**
     * An empty or null price leaves only the name; otherwise name "Bronzer" with price "5" gives
     * "Bronzer - $5".
     */
    public String getAddonNameWithPrice() {
        return TextUtils.isEmpty(addonPrice) ? addonName : addonName + " - $" + addonPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
