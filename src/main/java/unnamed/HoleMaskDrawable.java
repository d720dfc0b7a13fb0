/*
 * A GradientDrawable that punches a transparent rectangle out of its own fill. draw paints the
 * gradient into an offscreen layer, clears the mask rectangle with the erasing paint, then
 * restores the layer. setMaskRect and setMaskBounds update the rectangle and invalidate only on
 * change. clearMaskBounds sets an empty rect, so hasMaskBounds is false and the erase covers no
 * area.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

public class HoleMaskDrawable extends GradientDrawable {
    private final Paint paint;
    private final RectF maskBounds;
    /**
     * The save count from saveLayer, which restoreLayer uses; it is set only when the callback is
     * not a View.
     */
    private int layerId;


    public HoleMaskDrawable() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();
        this.maskBounds = new RectF();
    }

    private boolean isViewCallback(Callback callback) {
        return callback instanceof View;
    }

    // DST_OUT needs an offscreen buffer: a hardware layer on the host view, or a saved canvas layer
    private void beginLayer(Canvas canvas) {
        Callback callback = getCallback();
        // When hosted by a View, the view's layer type is set to hardware on every draw and no
        // canvas layer is saved. restoreLayer mirrors this by skipping the restore.
        if (isViewCallback(callback)) {
            ((View) callback).setLayerType(View.LAYER_TYPE_HARDWARE, (Paint) null);
        } else {
            saveLayer(canvas);
        }
    }

    private void saveLayer(Canvas canvas) {
        // From Lollipop on, the overload without flags is used; older versions use the one that
        // takes a flags argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.layerId = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), (Paint) null);
        } else {
            this.layerId = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), (Paint) null, 31);
        }
    }

    // the paint erases whatever lies under the mask rectangle
    private void initPaint() {
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With DST_OUT only the source alpha matters, so opaque white clears the covered pixels
        // completely.
        this.paint.setColor(Color.WHITE);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    private void restoreLayer(Canvas canvas) {
        if (!isViewCallback(getCallback())) {
            canvas.restoreToCount(this.layerId);
        }
    }

    void setMaskBounds(float left, float top, float right, float bottom) {
        // Unchanged bounds skip invalidateSelf, so repeated calls with the same rect cause no
        // redraw.
        if (left != this.maskBounds.left || top != this.maskBounds.top || right != this.maskBounds.right || bottom != this.maskBounds.bottom) {
            this.maskBounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public void setMaskRect(RectF maskRect) {
        setMaskBounds(maskRect.left, maskRect.top, maskRect.right, maskRect.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        beginLayer(canvas);
        // The gradient must be drawn first, since DST_OUT only removes pixels already in the
        // layer; drawing the rect earlier would erase nothing.
        super.draw(canvas);
        canvas.drawRect(this.maskBounds, this.paint);
        restoreLayer(canvas);
    }

    public boolean hasMaskBounds() {
        // RectF.isEmpty is true when left >= right or top >= bottom, so a zero-area or inverted
        // rect counts as no mask.
        return !this.maskBounds.isEmpty();
    }

    public void clearMaskBounds() {
        setMaskBounds(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
