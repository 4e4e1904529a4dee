/*
 * Plain holder, not annotated for Gson, for one city group of salons in the push settings. Its
 * city, checked flag and list of salons are all filled through setters.
 */
package com.fenvarix.beachbumtanning.pojos;

import java.util.ArrayList;

/**
 * A city group of salon locations for the push settings; checked is "1" or "0".
 */
public class LocationsGroupsVO {

    private String groupCity;
    /**
     * Compared as text, "1" or "0", not as a boolean.
     */
    private String checked;
    /**
     * Null until setLocationsSalonsVOList is called.
     */
    private ArrayList<LocationsSalonsVO> locationsSalonsVOList;

    public String getGroupCity() {
        return groupCity;
    }

    public void setGroupCity(String groupCity) {
        this.groupCity = groupCity;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public ArrayList<LocationsSalonsVO> getLocationsSalonsVOList() {
        return locationsSalonsVOList;
    }

    public void setLocationsSalonsVOList(ArrayList<LocationsSalonsVO> locationsSalonsVOList) {
        this.locationsSalonsVOList = locationsSalonsVOList;
    }
}
