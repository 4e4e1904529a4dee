/*
 * Lets a list row report a tap with its view and adapter position.
 */
package com.fenvarix.beachbumtanning;

import android.view.View;

interface FaqClick {
    void faqclick(View view,int pos);
}
