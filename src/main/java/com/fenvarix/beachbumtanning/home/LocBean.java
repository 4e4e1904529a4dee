/*
 * A Serializable holder of public string fields describing one salon location, so it can go
 * through Java serialization.
 */
package com.fenvarix.beachbumtanning.home;

import java.io.Serializable;

public class LocBean implements Serializable {
    public String id;
    public String lat;
    public String log;
    public String address;
    public String salonid;
    public String salonename;
    public String locationName;

}
