/*
 * A TextView that switches to the OpenSans-Regular font from assets once inflated, keeping its
 * current font when no typeface is set or the asset cannot be loaded.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class SalonTextView extends TextView {

    public SalonTextView(Context context) {
        super(context);
    }

    public SalonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // throws when no typeface is set, skipping the custom font
            this.getTypeface().getStyle();
            // A null result, meaning the asset failed to load, leaves the current typeface in
            // place.
            Typeface tf = getTypeFaceFrom("OpenSans-Regular.ttf");
            if (tf != null) {

                this.setTypeface(tf);
            }
        } catch (NullPointerException e) {
            System.out.println("null pointer exception");
        }
    }
    /**
     * Any exception while creating the typeface, such as a missing asset, is turned into a null
     * return.
     */
    public Typeface getTypeFaceFrom(String ttfName) {
        try {
            return Typeface.createFromAsset(this.getResources()
                    .getAssets(), ttfName);
        } catch (Exception e) {
            return null;
        }
    }
}
