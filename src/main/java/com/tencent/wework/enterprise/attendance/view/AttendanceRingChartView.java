/*
 * Draws a stroked ring split into arcs whose lengths follow the segments' values. setRingParams
 * sets where the ring starts and how thick it is, and setData sets its contents. startAnimation
 * grows the total sweep step by step, and onDraw splits whatever sweep has been reached among the
 * segments in proportion.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: each segment's share of the ring in its colour, drawn from the top clockwise (grey when all are 0).
 */
public class AttendanceRingChartView extends View {

    public static class RingSegment {
        public final int value;
        public final int color;

        public RingSegment(int value, int color) {
            this.value = value;
            this.color = color;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RingSegment> segments = new ArrayList<>();
    private float startAngle;
    private float sweepShown = 360f;

    public AttendanceRingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** The angle the ring starts at (0: the top) and its width in pixels. */
    public void setRingParams(float startAngle, int ringWidth) {
        this.startAngle = startAngle;
        paint.setStrokeWidth(ringWidth);
    }

    public void setData(List<RingSegment> data) {
        segments.clear();
        segments.addAll(data);
        invalidate();
    }

    /** Draws the ring again from its start, sweeping round. */
    public void startAnimation() {
        // Restarting from 0 and adding 30 degrees about every 16 ms reaches the full ring after 12
        // steps; the runnable reposts itself only while the sweep is still below 360.
        sweepShown = 0f;
        post(new Runnable() {
            @Override
            public void run() {
                sweepShown = Math.min(360f, sweepShown + 30f);
                invalidate();
                if (sweepShown < 360f) {
                    postDelayed(this, 16);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        // Negative values count as 0, both in this total and in each arc below.
        int total = 0;
        for (RingSegment segment : segments) {
            total += Math.max(0, segment.value);
        }
        // drawArc measures angles clockwise from the 3 o'clock direction, so subtracting 90 puts
        // startAngle 0 at the top.
        float angle = startAngle - 90;
        if (total == 0) {
            paint.setColor(0xFFE5E5E5);
            canvas.drawArc(oval, angle, sweepShown, false, paint);
            return;
        }
        for (RingSegment segment : segments) {
            // Each arc takes its share of the sweep reached so far: values 3 and 1 (total 4) give
            // arcs of 270 and 90 at the full 360, and 135 and 45 halfway through the animation.
            float sweep = sweepShown * Math.max(0, segment.value) / total;
            paint.setColor(segment.color);
            canvas.drawArc(oval, angle, sweep, false, paint);
            angle += sweep;
        }
    }
}
