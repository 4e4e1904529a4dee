/*
 * Plain holder for one salon location under a city group, filled through setters. groupCity and
 * salon_name have setters only, so this class can store them but never hand them back.
 */
package com.fenvarix.beachbumtanning.pojos;

/**
 * One salon location for the push settings; checked is "1" or "0".
 */
public class LocationsSalonsVO {

    /**
     * All five fields start null until their setters run.
     */
    private String groupCity, location_name, salon_id, salon_name, checked;

    public void setGroupCity(String groupCity) {
        this.groupCity = groupCity;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getSalon_id() {
        return salon_id;
    }

    public void setSalon_id(String salon_id) {
        this.salon_id = salon_id;
    }

    public void setSalon_name(String salon_name) {
        this.salon_name = salon_name;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }
}
