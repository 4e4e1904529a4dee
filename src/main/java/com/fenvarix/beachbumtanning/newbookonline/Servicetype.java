/*
 * Gson model for one service category, mapping three JSON keys for the category's class name, id
 * and abbreviation onto string fields.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Servicetype {

    @SerializedName("category_cclassname")
    @Expose
    public String categoryCclassname;
    @SerializedName("category_iid")
    @Expose
    public String categoryIid;
    @SerializedName("category_cabbreviation")
    @Expose
    public String categoryCabbreviation;

}
