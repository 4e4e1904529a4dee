// Stand-in for the maker's beacon library (com.fenvarix.beaconlib, not served): BLE beacons are a
// device, so the tracker is only created and switched on here and never sees a beacon.
package com.fenvarix.beaconlib;

import android.content.Context;

public class BeaconTracker {

    private static BeaconTracker instance;

    public static BeaconTracker getInstance(Context context, String salonId) {
        if (instance == null)
            instance = new BeaconTracker();
        return instance;
    }

    /** Would watch for the salon's specials beacon; without a device there is none to see. */
    public void enableSpecialBeacon(boolean enable) {
    }
}
