/*
 * Gson model of one option with id, name and description. Each field also has a setter, so an
 * instance can be created with new and filled by hand instead of parsed.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one option of a service ("options" of /employees_and_addons, or built from the
 * UV services).
 */
public class Optionn implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * The field names keep the JSON's snake case, and the accessors follow them, as in
     * getOption_name.
     */
    @SerializedName("option_name")
    private String option_name;

    @SerializedName("option_description")
    private String option_description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public String getOption_description() {
        return option_description;
    }

    public void setOption_description(String option_description) {
        this.option_description = option_description;
    }
}
