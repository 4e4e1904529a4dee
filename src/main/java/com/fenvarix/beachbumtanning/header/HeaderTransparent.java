/*
 * A minimal title bar with only a back arrow and a title, inflated from its own layout.
 */
package com.fenvarix.beachbumtanning.header;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

public class HeaderTransparent extends LinearLayout {

    private Activity mActivity;
    ImageView back;
    TextView title;

    public HeaderTransparent(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.transparent_header, this, true);
        back = (ImageView) findViewById(R.id.back_arrow);
        title = (TextView) findViewById(R.id.title);

        // Buttons
        back.setOnClickListener(new OnClickListener() {
            // mActivity is set only by connectThisActivityAndTitle, so that call must come before
            // any tap on the arrow.
            public void onClick(View view) {
                mActivity.finish();
            }
        });
    }

    /**
     * Binds the host screen that the back arrow finishes and sets the displayed title text.
     */
    public void connectThisActivityAndTitle(Activity activity, String text) {
        this.mActivity = activity;
        this.title.setText(text);
    }
}
