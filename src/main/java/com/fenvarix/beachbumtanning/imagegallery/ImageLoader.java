package com.fenvarix.beachbumtanning.imagegallery;

import android.content.Context;

/**
 * Image loader of the product screens; they only create it (images are loaded with Picasso).
 */
public class ImageLoader {

    /**
     * Keeps nothing from the context; creating one has no effect.
     */
    public ImageLoader(Context context) {
    }
}
