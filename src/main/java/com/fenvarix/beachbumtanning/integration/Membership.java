/*
 * Declares fields for a membership card view, but its onCreate only calls the superclass, so it
 * sets no layout and shows an empty screen.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.imagegallery.ImageLoader;

public class Membership extends Activity {
    TextView tos, card_percent, card_number, card_name, card_type;
    ImageView bar_code;
    Context ctx;
    ImageLoader imageLoader;
    String slcId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
