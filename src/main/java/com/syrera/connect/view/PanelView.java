/*
 * Draws a gauge scale with Canvas: an upper half circle and eleven tick marks pointing inward,
 * fitted to the view's size again on each draw.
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
 * The speed gauge's scale: a half circle from 0° on the left to 180° on the right, with a tick
 * every 18°. Its centre is 3dp above the bottom edge, where the needle iv_zhizhen turns.
 */
public class PanelView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * mDensity);
        mPaint.setColor(ContextCompat.getColor(context, R.color.menu_navi_check));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2F;
        float cy = getHeight() - 3 * mDensity;
        // The smaller of half the width and the height above the centre, less the stroke width, so
        // a wide view is limited by its height and a tall one by its width.
        float radius = Math.min(cx, cy) - mPaint.getStrokeWidth();
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starting at 180°, the left side, and sweeping 180° clockwise draws the upper half, since
        // canvas y grows downward.
        canvas.drawArc(mRect, 180, 180, false, mPaint);
        float tick = 10 * mDensity;
        // 0 to 180 in 18° steps gives 11 ticks, both ends included.
        for (int angle = 0; angle <= 180; angle += 18) {
            // Adding 180 puts scale angle 0 at the left end; scale 90 becomes 270°, where cos is 0
            // and sin is -1, the tick straight above the centre.
            double rad = Math.toRadians(180 + angle);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            // Each tick runs 10dp inward from the arc along the radius.
            canvas.drawLine(cx + cos * radius, cy + sin * radius,
                    cx + cos * (radius - tick), cy + sin * (radius - tick), mPaint);
        }
    }
}
