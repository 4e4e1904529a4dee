/*
 * Mutable record for one saved service: id, name, staff and time preference, display flags, and
 * attached add-ons.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import java.util.ArrayList;

public class DataUpdateBean {
    public String ID;
    public String NAME;
    public String timepref;
    public String staffid;
    public String staffname;
    public Boolean isShow,isSelect;
    ArrayList<SavedServiceBean> maddonlist = new ArrayList<>();

}
