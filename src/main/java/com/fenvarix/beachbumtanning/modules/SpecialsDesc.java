/*
 * Shows one special's title and description from the intent extras. It also stores them in
 * Globals' shared special fields and clears the image there, so the header's share sends this
 * special and no image left over from an earlier SpecialsImage. Html.fromHtml(...).toString()
 * turns the description into plain text, so markup is dropped both on screen and in the shared
 * text.
 */
package com.fenvarix.beachbumtanning.modules;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.header.Header;

/**
 * One special's text (extras "title", "desc"); the header's share sends it.
 */
public class SpecialsDesc extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specials_desc);
        // Header shares these
        Globals.Specials_Title = getIntent().getStringExtra("title");
        Globals.Specials_Desc = Html.fromHtml(getIntent().getStringExtra("desc")).toString();
        // An empty image marks the shared special as text-only.
        Globals.Special_Image = "";

        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Specials");
        ((TextView) findViewById(R.id.special_title)).setText(Globals.Specials_Title);
        ((TextView) findViewById(R.id.special_desc)).setText(Globals.Specials_Desc);
    }
}
