/*
 * Draws one filled circle marking a focus area. Each public setter loads a color resource, stores
 * the center and radius, and triggers a redraw. onDraw paints the circle only once a center is set
 * and the radius is positive.
 */
package moai.ocr.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceUtil;

public class FocusAreaView extends View
{
    private Point center;
    private int radius;
    private Paint paint;

    public FocusAreaView(Context context)
    {
        super(context);
        initUI();
    }

    public FocusAreaView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initUI();
    }

    public FocusAreaView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initUI();

    }

    /**
     * Shared by the three setters. The caller's Point is stored by reference, so changes made to
     * it later show up on the next draw.
     */
    private void updateCircle(Point center, int radius)
    {
        this.center = center;
        this.radius = radius;
        invalidateView();
    }

    // invalidate directly on the UI thread, post the invalidation otherwise
    private void invalidateView()
    {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void initUI()
    {

        paint = new Paint();
        paint.setColor(Color.WHITE);
        // The setters call setColor, which replaces this alpha with the one carried by the loaded
        // color int.
        paint.setAlpha(90);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Before any setter runs, center is null and nothing is drawn. A radius of zero or less
        // also hides the circle.
        if (center != null && radius > 0) {
            canvas.drawCircle(center.x, center.y, radius, paint);
        }
    }


    /**
     * The begin, fail and finish setters differ only in the color resource they load before
     * updating the circle.
     */
    public void setBeginCircle(Point point, int radius)
    {

        paint.setColor(ResourceUtil.getColor(getContext(), 2131101084));
        updateCircle(point, radius);

    }

    public void setFailCircle(Point point, int radius)
    {

        paint.setColor(ResourceUtil.getColor(getContext(), 2131101085));
        updateCircle(point, radius);
    }

    public void setFinishCircle(Point point, int radius)
    {

        paint.setColor(ResourceUtil.getColor(getContext(), 2131101086));
        updateCircle(point, radius);
    }
}
