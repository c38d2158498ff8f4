package com.jalvotec.hns.materialdesign.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

/**
 * Some global functions used by MaterialDesign classes.
 */
public class Utils {

    /**
     * Transforms dp into px
     * @param dp Parameter to transform
     * @return Parameter transformed
     */
    public static int dpToPx(float dp, final Resources resources)
    {
        // The cast truncates, unlike Density.dp2px, which rounds. For example, 10 dp at density
        // 1.5 gives 15 px, but 1 dp at density 1.5 gives 1.5, which becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Returns the position of the element relative to the root view.
     * @param myView Element to identify.
     * @return relative top position.
     */
    public static int getRelativeTop(View myView) {
        // The view must sit under the content view. Each ancestor's top is added until the view
        // with id android.R.id.content, whose own top is included too.
        if (myView.getId() == android.R.id.content)
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * Returns the position of the element relative to the root view.
     * @param myView Element to identify.
     * @return relative left position.
     */
    public static int getRelativeLeft(View myView) {
        // The same walk as getRelativeTop, summing left offsets up to and including the content
        // view.
        if (myView.getId() == android.R.id.content)
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

}
