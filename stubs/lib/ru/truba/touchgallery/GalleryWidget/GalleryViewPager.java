// Stand-in for TouchGallery (ru.truba.touchgallery, not served by any registry): the pager that
// shows the pages of a BasePagerAdapter.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A plain ViewPager here; the library's pager also passes touches to the zoomable current page.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
