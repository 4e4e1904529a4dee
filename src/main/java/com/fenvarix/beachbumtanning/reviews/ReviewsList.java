/*
 * Lists the titles of the review sites in Globals.reviewsmodels and opens the tapped site's URL,
 * titled with its name, through Globals.loadUrlInWebView.
 */
package com.fenvarix.beachbumtanning.reviews;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.SocialModel;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;

/**
 * The review sites of the salon data (Globals.reviewsmodels); a tap opens the site in WebviewLoad.
 */
public class ReviewsList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reviews_list_screen);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Reviews");

        // Titles are added in model order, so a tapped row's position indexes the same entry in
        // Globals.reviewsmodels.
        ArrayList<String> titles = new ArrayList<String>();
        for (SocialModel review : Globals.reviewsmodels)
            titles.add(review.getTitle());
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> Globals.loadUrlInWebView(this,
                Globals.reviewsmodels.get(position).getTitle(), Globals.reviewsmodels.get(position).getUrl()));

        // With no sites the alert shows over the empty list, and dismissing it finishes the
        // activity.
        if (titles.isEmpty())
            Utils.showIosAlertAndGoBack(this, "Reviews", "Not found");
    }
}
