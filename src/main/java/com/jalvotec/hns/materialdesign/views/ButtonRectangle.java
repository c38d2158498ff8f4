/*
 * Builds a state-list background from three rounded colour shapes and sets white text and even
 * padding, so the button needs no drawable resources.
 */
package com.jalvotec.hns.materialdesign.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.jalvotec.hns.constants.String_Constants;

/**
 * A flat rectangular button in the app colour, darker while pressed, grey when disabled.
 */
public class ButtonRectangle extends Button {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        // States are matched first to last, so pressed wins over disabled. The empty state set
        // matches anything, so it must stay last or it would hide the other two.
        background.addState(new int[] { android.R.attr.state_pressed }, shape(context, String_Constants.H8_RAAJNETT_APP_COLOR_dark));
        background.addState(new int[] { -android.R.attr.state_enabled }, shape(context, "#BDBDBD"));
        background.addState(new int[0], shape(context, String_Constants.H8_RAAJNETT_APP_COLOR));
        setBackground(background);
        setTextColor(ColorStateList.valueOf(Color.WHITE));
        int padding = Density.dp2px(context, 8);
        setPadding(padding, padding, padding, padding);
    }

    private static GradientDrawable shape(Context context, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(color));
        // All three shapes share the same 2 dp corner radius, so only the colour changes between
        // states.
        shape.setCornerRadius(Density.dp2px(context, 2));
        return shape;
    }
}
