/*
 * Holds public fields for a saved service: id, name and description, plus add-on details and a
 * list.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import java.util.ArrayList;

public class SavedServiceBean {

    public String serviceId;
    public String servicename;
    public String ServiceDescription;
    public String addonId;
    public String addonName;
    public String addonstatus;
    public ArrayList<AddonBean> addonlist;

}
