/*
 * Shows one special's image, title and description from the intent extras. Like SpecialsDesc, it
 * stores them in Globals' shared special fields so the header's share picks them up, but here the
 * image URL is stored as well. Picasso loads the image asynchronously into special_image and shows
 * loading_icon until it arrives.
 */
package com.fenvarix.beachbumtanning.modules;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;
import com.squareup.picasso.Picasso;

/**
 * One special's image (extra "image") with its title and text; the header's share sends the image
 * (so this is a DynamicPermissionsActivity, as Header requires).
 */
public class SpecialsImage extends DynamicPermissionsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specials_image);
        // Header shares these
        Globals.Specials_Title = getIntent().getStringExtra("title");
        // The description's HTML is reduced to plain text before it is shared or shown.
        Globals.Specials_Desc = Html.fromHtml(getIntent().getStringExtra("desc")).toString();
        // Specials opens this screen only when this extra is non-blank.
        Globals.Special_Image = getIntent().getStringExtra("image");

        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Specials");
        ((TextView) findViewById(R.id.special_title)).setText(Globals.Specials_Title);
        ((TextView) findViewById(R.id.special_desc)).setText(Globals.Specials_Desc);
        // Picasso's shared instance does the load off the UI thread and replaces the placeholder
        // when it finishes.
        Picasso.get().load(Globals.Special_Image).placeholder(R.drawable.loading_icon)
                .into((ImageView) findViewById(R.id.special_image));
    }
}
