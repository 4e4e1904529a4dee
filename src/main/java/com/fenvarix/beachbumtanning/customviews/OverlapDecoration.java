package com.fenvarix.beachbumtanning.customviews;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.constants.Globals;

public class OverlapDecoration extends RecyclerView.ItemDecoration {

    /**
     * A negative top offset pulls each item 450 px up over the one before it. These are raw
     * pixels, not scaled for screen density.
     */
    private final static int vertOverlap = -450;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Globals.log(this,"view.getHeight() : "+view.getHeight());
        Globals.log(this,"view.getMeasuredHeight() : "+view.getMeasuredHeight());

        // Every item gets this offset, the first one too, so it also shifts by the same amount.
        outRect.set(0, vertOverlap, 0, 0);
    }
}
