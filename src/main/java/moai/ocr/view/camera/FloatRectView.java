/*
 * Draws a filled, outlined four-sided shape and can slide its corners smoothly to new positions.
 * setPoints turns four points into a closed Path and asks for a redraw, and onDraw paints that
 * path twice: first filled, then outlined with a 2dp stroke. animatePoints blends from the stored
 * corners toward the target over 100 ms, passing each frame through setPoints, and stores the
 * target as the new corners when the animation ends. Calls that arrive while the animating flag is
 * set return at once.
 */
package moai.ocr.view.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Arrays;

import unnamed.PixelUtil;

public class FloatRectView extends View {
	private Paint drawPaint;
    private Point[] points;
    private Path path;
    private boolean animating = false;

    /**
     * Returns a copy with new Point objects. The animation writes each frame into this copy, so
     * the stored start points keep their values while the frames are blended. Null input gives
     * null.
     */
    private Point[] copyPoints(Point[] pts) {
        if (pts == null) return null;
        Point[] result = new Point[pts.length];
        for (int i = 0; i < pts.length; ++i) {
            result[i] = new Point(pts[i].x, pts[i].y);
        }
        return result;
    }

    /**
     * invalidate() must run on the UI thread, while postInvalidate() queues the redraw from any
     * other thread, so setPoints can be called from either.
     */
    private void postInvalidateSafely() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void initUI() {
    	drawPaint = new Paint();
    	drawPaint.setColor(PixelUtil.getColor(getContext(), 2131101379));
    	drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setAntiAlias(true);
        path = new Path();
    }

    /**
     * newPoints needs four entries, the same count setPoints enforces, because the loop indexes
     * the stored and copied arrays by its length. For example, a corner at (0,0) moving to
     * (100,40) sits at (50,20) when percent is 0.5.
     */
    public void animatePoints(final Point[] newPoints) {
        Log.i("FloatRectView", "animatePoints = " + Arrays.asList(newPoints));
        if (animating) return;
        if (points == null) {
            setPoints(newPoints);
            points = newPoints;
        }
        // A frame buffer that every update overwrites, starting from the stored corners.
        final Point[] currentPoints = copyPoints(points);
        // make an Animator to transit currentPoints to newPoints
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = ((Float) animation.getAnimatedValue()).floatValue();
                for (int i = 0; i < newPoints.length; ++i) {
                    // The int cast truncates toward zero, so intermediate frames can fall up to
                    // one pixel short of the exact blended position.
                    currentPoints[i].x = (int) (points[i].x + (newPoints[i].x
                            - points[i].x) * percent);
                    currentPoints[i].y = (int) (points[i].y + (newPoints[i].y
                            - points[i].y) * percent);
                }
                setPoints(currentPoints);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                animating = true;
            }
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stores the target so the next animatePoints call blends from where this one
                // stopped.
                points = newPoints;
                animating = false;
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is empty before any points are set and after setPoints(null), so nothing is
        // drawn then.
        if (!path.isEmpty()) {
        	// Style and color are set again on every draw because the outline pass below leaves
        	// the paint in STROKE style with the outline color.
        	drawPaint.setStyle(Paint.Style.FILL);
            drawPaint.setColor(PixelUtil.getColor(getContext(), 2131101379));
            canvas.drawPath(path, drawPaint);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setColor(PixelUtil.getColor(getContext(), 2131101390));
            drawPaint.setStrokeWidth(PixelUtil.dip2px(getContext(), 2.0F));
            canvas.drawPath(path, drawPaint);
        }
    }

	public void setAnimating(boolean animating2) {
		animating = false;
	}

	public void setColor(int color) {
		drawPaint.setColor(color);
	}

	/**
	 * Null clears the shape. Any length other than four throws. Edges run 0→1→2→3 and then close
	 * back to 0, so the array order sets the outline.
	 */
	public void setPoints(Point[] newPoints) {
        if (newPoints == null) {
            path.reset();
        } else {
            if (newPoints.length != 4) {
                throw new IllegalArgumentException("points invalid: " + newPoints.length);
            }
            path.reset();
            path.moveTo(newPoints[0].x, newPoints[0].y);
            path.lineTo(newPoints[1].x, newPoints[1].y);
            path.lineTo(newPoints[2].x, newPoints[2].y);
            path.lineTo(newPoints[3].x, newPoints[3].y);
            path.close();
        }
        postInvalidateSafely();
	}

	public FloatRectView(Context context) {
		super(context);
		initUI();
	}

	public FloatRectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI();
	}

	public FloatRectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initUI();
	}

}
