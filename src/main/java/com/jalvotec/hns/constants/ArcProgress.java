/*
 * Draws a grey 270-degree track and a coloured arc over it, whose sweep is progress divided by
 * max, plus the whole-number percentage. The setters clamp or reject values and request a redraw.
 */
package com.jalvotec.hns.constants;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc (270 degrees) whose filled part shows progress out of max, with the percentage in
 * its middle.
 */
public class ArcProgress extends View {
    private static final float ARC_ANGLE = 270f;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress = 0;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor(String_Constants.H8_RAAJNETT_APP_COLOR_dark));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getMax() {
        return max;
    }

    /**
     * Non-positive values are ignored, so max stays above zero and the divisions in onDraw never
     * divide by zero.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max. For example, with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, and the oval is inset by that much so the
        // thick round-capped arc stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        arcPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Canvas angles run clockwise from three o'clock, so the arc starts at 135 degrees (lower
        // left) and ends at 45 (lower right), leaving the gap at the bottom.
        float start = 270f - ARC_ANGLE / 2f;
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, start, ARC_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.parseColor(String_Constants.H8_RAAJNETT_APP_COLOR));
        canvas.drawArc(oval, start, ARC_ANGLE * progress / max, false, arcPaint);
        textPaint.setTextSize(stroke * 2);
        // Integer arithmetic truncates: progress 37 of max 50 gives 3700 / 50 = 74%.
        canvas.drawText(progress * 100 / max + "%", getWidth() / 2f, getHeight() / 2f + stroke / 2, textPaint);
    }
}
