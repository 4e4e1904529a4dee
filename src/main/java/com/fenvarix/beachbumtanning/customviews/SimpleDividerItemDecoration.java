/*
 * Draws a divider drawable under each visible RecyclerView child, spanning the list's width inside
 * its padding. Optional flags skip the first or the last child.
 */
package com.fenvarix.beachbumtanning.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Loaded once from drawableRes; its intrinsic height sets each divider's thickness.
     */
    private Drawable mDivider;
    private final boolean hideFirstDivider;
    private final boolean hideLastDivider;

    public SimpleDividerItemDecoration(Context context, int drawableRes, boolean hideFirstDivider, boolean hideLastDivider) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        this.hideFirstDivider = hideFirstDivider;
        this.hideLastDivider = hideLastDivider;
    }

    public SimpleDividerItemDecoration(Context context, int drawableRes) {
       this(context,drawableRes,false,false);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // i indexes the children currently attached, so "first" and "last" mean the topmost
            // and bottommost visible rows, not adapter positions.
            if((i==0 && hideFirstDivider)||(i==childCount-1 && hideLastDivider))continue;
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts below the child's bottom margin. This class adds no item
            // offsets, so the divider is drawn over whatever lies there, and onDrawOver paints it
            // after the items.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
