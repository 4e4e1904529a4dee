// Stand-in for TouchGallery (ru.truba.touchgallery, not served by any registry): an image view
// that loads its picture from an address with Picasso.
package ru.truba.touchgallery.TouchView;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * No pinch zoom here, unlike the library's view.
 */
public class UrlTouchImageView extends ImageView {

    public UrlTouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setUrl(String url) {
        Picasso.get().load(url).into(this);
    }
}
