package com.jalvotec.hns.materialdesign.views;

import android.content.Context;
import android.util.TypedValue;

/**
 * Get the density unit, in order to transform dp, sp... in pixels.
 */
class Density {

    public static int dp2px(Context context, float dp){
        // The value is rounded to the nearest pixel, so 1 dp at density 1.5 gives 2 px, where
        // Utils.dpToPx gives 1.
        final float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return Math.round(scale);
    }

}
