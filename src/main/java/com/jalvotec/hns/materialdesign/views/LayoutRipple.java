/*
 * A RelativeLayout whose background becomes a state list: a translucent black overlay while
 * pressed, otherwise the background it already had.
 */
package com.jalvotec.hns.materialdesign.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A clickable layout that darkens while it is pressed.
 */
public class LayoutRipple extends RelativeLayout {

    public LayoutRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed so the layout takes touches and enters the pressed state at all.
        setClickable(true);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.parseColor("#33000000")));
        // Keeps a background set in layout XML as the normal state; with none, transparent is
        // used.
        background.addState(new int[0], getBackground() != null ? getBackground() : new ColorDrawable(Color.TRANSPARENT));
        setBackground(background);
    }
}
