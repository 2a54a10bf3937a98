/*
 * SeekBar turned sideways to run vertically: measuring swaps the width and height specs, size
 * changes reach the base class with swapped sizes, and drawing rotates the canvas by -90 degrees.
 * Touches set progress straight from the touch's Y position, top being maximum, and each progress
 * change re-runs the size logic so the base class redraws the bar for the new value.
 */
package com.valletia.glass.zoom.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint({"AppCompatCustomView"})
public class CustomVerticalSeekbar extends SeekBar {
    @Override
    public synchronized int getProgress() {
        return super.getProgress();
    }

    public CustomVerticalSeekbar(Context context) {
        super(context);
    }

    public CustomVerticalSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomVerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas c) {
        c.rotate(-90.0f);
        // After the -90 degree rotation the track would lie above the view, so shifting by -height
        // brings it back into sight.
        c.translate(-getHeight(), 0.0f);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        // Down, up and move set the progress; other actions are still consumed.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            // Inverted Y mapping: e.g. max 100, height 400 and Y 100 give 100 - 25 = 75, and Y 0
            // gives the maximum.
            setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
            // setProgress has already re-run onSizeChanged, so this repeats the same swapped-size
            // layout update.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with swapped specs, then swaps the result back, so the view's width becomes the
        // bar's thickness.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swaps both size pairs, so the base class lays the track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }
}
