/*
 * Shows a preview of the chosen giftcard image under the shared header, taking its source from two
 * static fields that the calling screen sets before launching it.
 */
package com.fenvarix.beachbumtanning.giftcards;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.header.Header;

public class GiftcardPreview extends Activity {
    /**
     * 0 means load the remote image named by GiftcardGive1.selectedImageName; any other value
     * means show bmp as it is.
     */
    public static int whichImage = 0;
    public static Bitmap bmp;
    ImageView preview_gc_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftcard_preview);

        Header header = (Header) findViewById(R.id.header);
        header.setActivityAndTitle(this, "Preview of Giftcard");
        preview_gc_image = (ImageView) findViewById(R.id.gc_image);
        try {
            if (whichImage == 0) {
                // The address is the giftcard image base path with the selected file name
                // appended, for example the base followed by "gift1.png".
                Picasso.get().load(Globals.URL_GIFTCARD_IMAGES + GiftcardGive1.selectedImageName).into(preview_gc_image);
            } else {
                preview_gc_image.setImageBitmap(bmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
