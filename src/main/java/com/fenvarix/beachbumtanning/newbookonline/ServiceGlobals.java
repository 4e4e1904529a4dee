package com.fenvarix.beachbumtanning.newbookonline;

import java.util.ArrayList;

/**
 * State of the legacy booking flow: the chosen services with their add-ons, staff and time
 * preference (SAVED_KEY) and the badge count (one per service and per add-on).
 */
public class ServiceGlobals {

    public static ArrayList<DataUpdateBean> SAVED_KEY = new ArrayList<>();
    public static ArrayList<String> service_idslist = new ArrayList<>();
    /**
     * Must equal the number of saved services plus their chosen add-ons. ServiceAdapter keeps it
     * in step with SAVED_KEY.
     */
    public static int count;
    public static int i1;
}
