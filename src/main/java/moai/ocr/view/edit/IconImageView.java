/*
 * Draws a bitmap scaled to fit and centred in the view, with an optional small icon centred on the
 * bitmap's top-left corner that acts as a tap target. onDraw recomputes the placement each frame
 * and stores the image's corner in offsetX and offsetY, which both the icon drawing and the touch
 * hit test read, so the hit area follows the last drawn frame. An optional reveal covers the lower
 * part of the image with an overlay bitmap whose top edge, marked by an indicator drawable, slides
 * down as overlayProgress runs from 0 to 1. When the reveal ends, the overlay is no longer drawn
 * and the end listener learns whether a bitmap is set. Redraws go through invalidateSafely, so
 * setters may run off the main thread.
 */
package moai.ocr.view.edit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.R;
import unnamed.ViewUtils;

public class IconImageView extends View {

    private Bitmap bmp;
    private Paint drawPaint;
    private Rect overlaySrcRect;
    private Rect overlayDstRect;

    /**
     * Once true, the overlay is no longer drawn; set when the animation ends, or at once when the
     * overlay setter runs without animation.
     */
    private boolean animFinished = false;

    private Bitmap overlayBitmap;
    /**
     * Fraction of the image height already uncovered by the overlay, 0 to 1.
     */
    private float overlayProgress = 0.f;

    private Drawable indicatorDrawable;
    private int indicatorHeight;

    private Rect srcRect;
    private Rect dstRect;
    private Bitmap icon;
    private Rect iconSrcRect;
    private Rect iconDstRect;
    private int paddingHorizontal;
    private int paddingVertical;
    /**
     * Half the side of both the drawn icon and its square hit area, 12 dp.
     */
    private int iconHalfSize;
    private boolean showIcon;

    private OnIconClickListener clickListener;
    private boolean pressedDown;
    private boolean releasedInside;
    private AnimEndListener animEndListener;


    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        icon = null;
        overlaySrcRect = new Rect();
        overlayDstRect = new Rect();
        srcRect = new Rect();
        dstRect = new Rect();
        iconSrcRect = new Rect();
        iconDstRect = new Rect();
        paddingHorizontal = ViewUtils.dip2px(getContext(), 0);
        paddingVertical = ViewUtils.dip2px(getContext(), 0);
        iconHalfSize = ViewUtils.dip2px(getContext(), 12);
        offsetX = 0;
        offsetY = 0;
        showIcon = true;
        pressedDown = false;
        releasedInside = false;
        initUI();
    }

    /**
     * Left edge of the drawn image in view pixels, set by onDraw; 0 until the first draw with a
     * bitmap.
     */
    float offsetX;

    /**
     * True when the point lies in the square of side 2*iconHalfSize centred on the image's
     * top-left corner, edges included.
     */
    private boolean hitIcon(float x, float y) {
        if (x >= offsetX - iconHalfSize && x <= offsetX + iconHalfSize &&
                y >= offsetY - iconHalfSize && y <= offsetY + iconHalfSize) {
            return true;
        }
        return false;
    }

    float offsetY;

    /**
     * invalidate must run on the UI thread, so from any other thread the redraw is posted instead.
     */
    private void invalidateSafely() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
            return;
        }
        postInvalidate();
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = null;
        overlaySrcRect = new Rect();
        overlayDstRect = new Rect();
        srcRect = new Rect();
        dstRect = new Rect();
        iconSrcRect = new Rect();
        iconDstRect = new Rect();
        paddingHorizontal = ViewUtils.dip2px(getContext(), 0);
        paddingVertical = ViewUtils.dip2px(getContext(), 0);
        iconHalfSize = ViewUtils.dip2px(getContext(), 12);
        offsetX = 0;
        offsetY = 0;
        showIcon = true;
        pressedDown = false;
        releasedInside = false;
        initUI();
    }

    public IconImageView(Context context) {
        super(context);
        icon = null;
        overlaySrcRect = new Rect();
        overlayDstRect = new Rect();
        srcRect = new Rect();
        dstRect = new Rect();
        iconSrcRect = new Rect();
        iconDstRect = new Rect();
        paddingHorizontal = ViewUtils.dip2px(getContext(), 0);
        paddingVertical = ViewUtils.dip2px(getContext(), 0);
        iconHalfSize = ViewUtils.dip2px(getContext(), 12);
        offsetX = 0;
        offsetY = 0;
        showIcon = true;
        pressedDown = false;
        releasedInside = false;
        initUI();
    }

    public IconImageView(Context context,boolean showIcon) {
        super(context);
        icon = null;
        overlaySrcRect = new Rect();
        overlayDstRect = new Rect();
        srcRect = new Rect();
        dstRect = new Rect();
        iconSrcRect = new Rect();
        iconDstRect = new Rect();
        paddingHorizontal = ViewUtils.dip2px(getContext(), 0);
        paddingVertical = ViewUtils.dip2px(getContext(), 0);
        iconHalfSize = ViewUtils.dip2px(getContext(), 12);
        offsetX = 0;
        offsetY = 0;
        this.showIcon = true;
        pressedDown = false;
        releasedInside = false;
        this.showIcon = showIcon;
        initUI();
    }

    private void initUI() {
        drawPaint = new Paint();
        drawPaint.setColor(ViewUtils.getColor(getContext(),R.color.hui));
        drawPaint.setStrokeWidth(10);
        drawPaint.setAntiAlias(true);

        // The intrinsic height is kept so onDraw can centre the indicator on the overlay's top
        // edge.
        this.indicatorDrawable = getResources().getDrawable(R.drawable.duiqi);
        this.indicatorHeight = this.indicatorDrawable.getIntrinsicHeight();
    }

    private void animateIfNeeded(boolean animate) {
        if (animate) {
            animateOverlay();
        }
    }

    /**
     * Animates overlayProgress from 0 to 1 over 1000 ms after a 100 ms delay, using
     * ValueAnimator's default accelerate-decelerate timing, and redraws on each step.
     */
    public void animateOverlay() {
        ValueAnimator anim = new ValueAnimator();
        anim = ValueAnimator.ofFloat(0.f, 1.f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = (Float) valueAnimator.getAnimatedValue();
                overlayProgress = val;
                invalidateSafely();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                animFinished = true;
                if (animEndListener != null) {
                    // Reports true only if a main bitmap is set when the animation ends.
                    if (bmp == null) {
                        animEndListener.onAnimEnd(false);
                    } else {
                        animEndListener.onAnimEnd(true);
                    }
                }
            }
        });
        anim.setDuration(1000);
        anim.setStartDelay(100);
        anim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bmp == null)
            return;
        // Fits the bitmap by comparing height to width ratios. Example: in a 300x400 view a
        // 600x400 bitmap has asp 0.67 against 1.33, so width limits: height 200, offsetY 100,
        // drawn at (0,100) to (300,300).
        float availHeight = (float) (getHeight() - paddingVertical * 2);
        float availWidth = (float) (getWidth() - paddingHorizontal * 2);
        float bitmapWidth = (float) bmp.getWidth();
        float bitmapHeight = (float) bmp.getHeight();
        float asp = bitmapHeight / bitmapWidth;
        float availAsp = availHeight / availWidth;
        // In the same view a 300x900 bitmap has asp 3, so height limits: width 400/3 truncated to
        // 133, offsetX 83.5, offsetY 0.
        if (asp > availAsp) {
            // restricted by height
            float adjWidth = (int) (availHeight / asp);
            offsetX = (availWidth - adjWidth) / 2 + paddingHorizontal;
            offsetY = (float) paddingVertical;
            dstRect.set((int) offsetX, (int) offsetY, (int) (offsetX + adjWidth), (int) (offsetY + availHeight));
            // The overlay keeps the image's width and bottom, but its top moves down with
            // overlayProgress, so it shrinks as the animation runs.
            overlayDstRect.set((int) offsetX, (int) (offsetY + availHeight * overlayProgress), (int) (offsetX + adjWidth), (int) (offsetY + availHeight));
        } else {
            // restricted by width
            float adjHeight = (int) (asp * availWidth);
            offsetX = (float) paddingHorizontal;
            offsetY = (availHeight - adjHeight) / 2 + paddingVertical;
            dstRect.set((int) offsetX, (int) offsetY, (int) (offsetX + availWidth), (int) (offsetY + adjHeight));
            // At progress 0.5 in the 600x400 example this covers y 200 to 300.
            overlayDstRect.set((int) offsetX, (int) (offsetY + adjHeight * overlayProgress), (int) (offsetX + availWidth), (int) (offsetY + adjHeight));
        }

        canvas.drawBitmap(bmp, srcRect, dstRect, drawPaint);

        if (icon != null) {
            if (showIcon) {
                // The icon is centred on the image's top-left corner, so half of it lies outside
                // the image.
                iconDstRect.set((int) offsetX - iconHalfSize, (int) offsetY - iconHalfSize, (int) offsetX + iconHalfSize, (int) offsetY + iconHalfSize);
                canvas.drawBitmap(icon, iconSrcRect, iconDstRect, drawPaint);
            }
        }

        if (overlayBitmap != null && !animFinished) {
            // The source is cropped by the same fraction as the destination, so the remaining
            // slice keeps the scale of the whole overlay.
            overlaySrcRect.set(0, (int) (overlayBitmap.getHeight() * overlayProgress), overlayBitmap.getWidth(), overlayBitmap.getHeight());
            canvas.drawBitmap(overlayBitmap, overlaySrcRect, overlayDstRect, drawPaint);

            // The indicator spans the overlay's width and is centred on its moving top edge.
            this.indicatorDrawable.setBounds(
                    this.overlayDstRect.left,
                    this.overlayDstRect.top - this.indicatorHeight / 2,
                    this.overlayDstRect.right,
                    this.overlayDstRect.top + this.indicatorHeight / 2);
            this.indicatorDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // A click needs both the press and the release inside the icon square; moves in between
        // are ignored.
        if (action == MotionEvent.ACTION_DOWN) {
            pressedDown = hitIcon(x, y);
        } else if (action == MotionEvent.ACTION_MOVE) {
        } else if (action == MotionEvent.ACTION_UP) {
            releasedInside = hitIcon(x, y);
            if (pressedDown && releasedInside) {
                // call click listener
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        }
        // Returning true claims every gesture, so the view keeps receiving events through
        // ACTION_UP.
        return true;
    }

    public static interface OnIconClickListener {
        public void onClick();
    }

    public static interface AnimEndListener {
        public void onAnimEnd(boolean hasNewBitmap);
    }

    /**
     * bmp must be non-null because its size fills srcRect; the icon and overlay state stay as they
     * were.
     */
    public void setBitmap(Bitmap bmp) {
        this.bmp = bmp;
        srcRect = new Rect(0, 0, this.bmp.getWidth(), this.bmp.getHeight());
        animateIfNeeded(false);
        invalidateSafely();
    }

    public void setBitmapWithIcon(Bitmap bmp, int iconId) {
        this.bmp = bmp;
        // An iconId of 0 keeps the icon that was set before.
        if (iconId != 0) {
            this.icon = BitmapFactory.decodeResource(getResources(), iconId);
            iconSrcRect = new Rect(0, 0, this.icon.getWidth(), this.icon.getHeight());
        }

        srcRect = new Rect(0, 0, this.bmp.getWidth(), this.bmp.getHeight());
        animateIfNeeded(false);
        invalidateSafely();
    }

    public void setBitmapWithIcon(Bitmap bmp, Bitmap icon) {
        this.bmp = bmp;
        this.icon = icon;
        // A null icon clears the icon, so nothing is drawn at the corner.
        if (icon != null) {
            iconSrcRect = new Rect(0, 0, this.icon.getWidth(), this.icon.getHeight());
        }

        srcRect = new Rect(0, 0, this.bmp.getWidth(), this.bmp.getHeight());
        animateIfNeeded(false);
        invalidateSafely();
    }

    public void setBitmapWithIcon(Bitmap overlay, Bitmap bmp, int iconId, boolean animate, AnimEndListener l) {
        this.overlayBitmap = overlay;
        this.bmp = bmp;
        if (iconId != 0) {
            this.icon = BitmapFactory.decodeResource(getResources(), iconId);
            iconSrcRect = new Rect(0, 0, this.icon.getWidth(), this.icon.getHeight());
        }

        srcRect = new Rect(0, 0, this.bmp.getWidth(), this.bmp.getHeight());
        // Without animation the overlay is never drawn; with it, the overlay shows until the
        // animator's end callback.
        animFinished = !animate;
        this.animEndListener = l;

        // Redraws before starting the reveal, so the new bitmap shows during the 100 ms start
        // delay.
        invalidateSafely();
        animateIfNeeded(animate);
    }

    public void setOnIconClickListener(OnIconClickListener l) {
        this.clickListener = l;
    }

}
