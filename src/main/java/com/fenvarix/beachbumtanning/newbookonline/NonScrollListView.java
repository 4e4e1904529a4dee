/*
 * A ListView that measures itself tall enough to show every row, rather than scrolling, so it can
 * sit inside a scrolling parent.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView{

    public NonScrollListView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE>>2 is the largest size that fits the 30 size bits of a MeasureSpec,
        // since the top two bits hold the mode, so AT_MOST lets every row be measured.
        super.onMeasure(widthMeasureSpec,  MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, View.MeasureSpec.AT_MOST));
        ViewGroup.LayoutParams params = getLayoutParams();
        // Writing the measured height into the layout params makes the parent lay the list out at
        // full height; the view needs layout params already set.
        params.height = getMeasuredHeight();
    }


}
