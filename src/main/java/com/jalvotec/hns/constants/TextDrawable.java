/*
 * Draws an oval filled with the background colour from its shape paint, then centres the text over
 * it with a separate bold paint sized to the bounds. Instances come only through Builder because
 * the constructor is private.
 */
package com.jalvotec.hns.constants;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round drawable with a short text (a letter) centred on it.
 */
public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    private TextDrawable(String text, int textColor, int bgColor) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(bgColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // Text size is half the smaller side, so 96 by 96 bounds give 48 px text.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the glyphs are vertically centred.
        canvas.drawText(text, r.centerX(), r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    public static class Builder {
        public TextDrawable buildRound_text(String text, int textColor, int bgColor) {
            return new TextDrawable(text, textColor, bgColor);
        }
    }
}
