/*
 * Shows one product: the header title is fixed, the name comes from the intent, and Picasso loads
 * the image from the URL in the intent.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.header.Header;
import com.squareup.picasso.Picasso;

/**
 * One product a staff member recommends: its image (extra "image") and name (extra "prod_name").
 */
public class StaffProduct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff_product);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Product");
        ((TextView) findViewById(R.id.product_name)).setText(getIntent().getStringExtra("prod_name"));
        // The loading icon stays in place until the download finishes. The image is not resized,
        // so the view's scale type decides how it fits.
        Picasso.get().load(getIntent().getStringExtra("image")).placeholder(R.drawable.loading_icon)
                .into((ImageView) findViewById(R.id.product_image));
    }
}
