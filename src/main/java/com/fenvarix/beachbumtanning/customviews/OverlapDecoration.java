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

        // Every item but the first gets this offset, so the first stays at the list's top.
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? 0 : vertOverlap, 0, 0);
    }
}
