/*
 * A ring-shaped progress indicator: a grey full circle with a coloured arc over it, whose sweep
 * follows the value given to setProgress and is redrawn on each change.
 */
package com.syrera.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.syrera.connect.R;

/**
 * Draws a progress from 0 to 100 as a ring, clockwise from the top.
 */
public class CircularProgressView extends View {

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp in pixels, for example 30px on a density-3 screen.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(0xFFE0E0E0);
        // Copies style, width and colour from the back paint; only the cap and the colour then
        // change.
        mProgressPaint.set(mBackPaint);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.menu_navi_check));
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke, which is centred on the arc, inside the
        // view bounds.
        float half = mBackPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // -90 starts the arc at the top, and the sweep is 3.6° per unit, so a progress of 25 gives
        // 90°, a quarter ring clockwise.
        canvas.drawArc(mRect, -90, 360F * mProgress / 100, false, mProgressPaint);
    }
}
