/*
 * Each method tells whether the device runs at least one API level, by comparing
 * Build.VERSION.SDK_INT with a platform version code.
 */
package com.fenvarix.beachbumtanning.imagegallery;

import android.os.Build;

/**
 * Platform version checks of the image gallery.
 */
public class Utils {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
