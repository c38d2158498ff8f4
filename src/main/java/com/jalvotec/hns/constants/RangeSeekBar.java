/*
 * Keeps the two thumbs as fractions of the absolute range and converts them to typed values or
 * pixel positions only when read or drawn. Touches become fractions, and the thumb chosen on
 * finger down follows the finger until release. Every change redraws the line, both thumbs and
 * their value labels.
 */
package com.jalvotec.hns.constants;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two thumbs that select a range between an absolute minimum and maximum. Until
 * setRangeValues is called the range is 0 to 0. The thumbs are dragged with a finger; the one
 * nearer the touch moves and never passes the other.
 */
public class RangeSeekBar<T extends Number> extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used for stroke width, text size, padding, thumb radius and default height.
     */
    private final float density;
    private T absoluteMinValue, absoluteMaxValue;
    /** Selected values as shares (0 to 1) of the absolute range. */
    private double normalizedMinValue = 0d, normalizedMaxValue = 1d;
    /**
     * Set on ACTION_DOWN and read by every ACTION_MOVE of the same gesture.
     */
    private boolean draggingMin;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Integer placeholders are cast to T without a check. A caller using another Number type
        // should call setRangeValues before reading values.
        absoluteMinValue = (T) Integer.valueOf(0);
        absoluteMaxValue = (T) Integer.valueOf(0);
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.parseColor(String_Constants.H8_RAAJNETT_APP_COLOR));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the absolute range and selects all of it. */
    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        normalizedMinValue = 0d;
        normalizedMaxValue = 1d;
        invalidate();
    }

    public T getSelectedMinValue() {
        return valueOf(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return valueOf(normalizedMaxValue);
    }

    public void setSelectedMinValue(T value) {
        // Capped at the max thumb so the two never cross. normalize has already clamped the value
        // into the absolute range.
        normalizedMinValue = Math.min(normalize(value), normalizedMaxValue);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMaxValue = Math.max(normalize(value), normalizedMinValue);
        invalidate();
    }

    private double normalize(T value) {
        // Example: range 10 to 50 and value 30 give (30 - 10) / 40 = 0.5. Values outside the range
        // clamp to 0 or 1, and an empty span gives 0 instead of dividing by zero.
        double min = absoluteMinValue.doubleValue(), span = absoluteMaxValue.doubleValue() - min;
        return span == 0 ? 0d : Math.max(0d, Math.min(1d, (value.doubleValue() - min) / span));
    }

    @SuppressWarnings("unchecked")
    private T valueOf(double normalized) {
        // Inverse of normalize. The boxed type of the result follows the runtime class of
        // absoluteMinValue, and whole-number types are rounded. For example, 0.26 of 10 to 50
        // gives 20.4, returned as 20 for Integer.
        double v = absoluteMinValue.doubleValue()
                + normalized * (absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue());
        if (absoluteMinValue instanceof Double) {
            return (T) Double.valueOf(v);
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) v);
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(v));
        }
        return (T) Integer.valueOf((int) Math.round(v));
    }

    /**
     * Inset on each side so thumbs at 0 or 1 are drawn fully inside the view.
     */
    private float padding() {
        return 16 * density;
    }

    private float toX(double normalized) {
        return (float) (padding() + normalized * (getWidth() - 2 * padding()));
    }

    private double toNormalized(float x) {
        double width = getWidth() - 2 * padding();
        // Width is zero or less before layout, so touches map to 0 then rather than dividing by a
        // non-positive width.
        return width <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - padding()) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48 dp tall unless the parent fixes an exact height; width follows the usual default
        // sizing.
        int height = (int) (48 * density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        double touched = toNormalized(event.getX());
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The nearer thumb is chosen, and an exact tie goes to the max thumb. The exception is
            // when both thumbs sit together and the touch is left of them, so a collapsed pair can
            // still be pulled apart either way.
            draggingMin = Math.abs(touched - normalizedMinValue) < Math.abs(touched - normalizedMaxValue)
                    || (normalizedMinValue == normalizedMaxValue && touched < normalizedMinValue);
            if (getParent() != null) {
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // fall through: the nearer thumb jumps to the touch
        case MotionEvent.ACTION_MOVE:
            if (draggingMin) {
                normalizedMinValue = Math.min(touched, normalizedMaxValue);
            } else {
                normalizedMaxValue = Math.max(touched, normalizedMinValue);
            }
            invalidate();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits at 65% of the height, leaving space above it for the value labels.
        float y = getHeight() * 0.65f, minX = toX(normalizedMinValue), maxX = toX(normalizedMaxValue);
        linePaint.setColor(Color.LTGRAY);
        canvas.drawLine(padding(), y, getWidth() - padding(), y, linePaint);
        linePaint.setColor(thumbPaint.getColor());
        canvas.drawLine(minX, y, maxX, y, linePaint);
        canvas.drawCircle(minX, y, 8 * density, thumbPaint);
        canvas.drawCircle(maxX, y, 8 * density, thumbPaint);
        canvas.drawText(String.valueOf(getSelectedMinValue()), minX, y - 12 * density, textPaint);
        canvas.drawText(String.valueOf(getSelectedMaxValue()), maxX, y - 12 * density, textPaint);
    }
}
