/*
 * Draws a spinner of twelve round-capped spokes with rising opacity in a fixed square and keeps it
 * turning while the view is attached. The constructors pass size and type to init, where type 1
 * picks white and any other type a fixed ARGB colour. Attaching starts an endless 0 to 360 integer
 * animator whose listener stores the angle and requests a redraw, and onDraw turns the whole spoke
 * ring by that angle. Detaching, or calling stopAnim, tears the animator down and drops it, so the
 * next attach builds a fresh one.
 */
package moai.ocr.view.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.ClientContext;
import unnamed.ViewUtils;

public class Loading extends View  {

    /**
     * Current rotation in degrees, written by the update listener and read by onDraw.
     */
    private int angle = 0;

    private int mType = 0;
    private int mSize = 0;
    private int color;

    private ValueAnimator mAnimator;
    private Context mContext;

    private ValueAnimator.AnimatorUpdateListener AnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            angle = (Integer) animator.getAnimatedValue();
            invalidate();
        }
    };

    public Loading(Context context) {
        this(context, ViewUtils.dip2px(context, 30), 0);
    }

    public Loading(Context context, int type) {
        this(context, ViewUtils.dip2px(context, 30), type);
    }

    public Loading(Context context, int size, int type) {
        super(context);
        init(context, size, type);
    }

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Size falls back to 30 pixels and type to 0 when the attributes are absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ClientContext.loading);
        // index 0: size, index 1: type
        init(context, a.getDimensionPixelSize(0, 30), a.getInt(1, 0));
    }

    private void init(Context context, int size, int type){
        this.mContext = context;
        this.mSize = size;
        this.mType = type;

        if (mType == 1) {
            color = Color.WHITE;
        }else {
            color = 0xFF828282;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("Loading","onAttachedToWindow " + mAnimator + ", " + this);
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i("Loading","onDetachedFromWindow " + mAnimator + ", " + this);
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawSpokes(canvas, angle);
    }

    private void startAnim() {
        Log.i("Loading","doAnimate " + mAnimator + ", " + this);
        // The animator is built once per attach; an existing one that has not started is just
        // started again.
        if(mAnimator == null) {

            // Linear 0 to 360 over 1600 ms, restarting forever, turns the ring 225 degrees per
            // second.
            mAnimator = ValueAnimator.ofInt(0, 360);
            mAnimator.addUpdateListener(AnimatorUpdateListener);
            mAnimator.setDuration(1600);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.start();

        }else {

            if(!mAnimator.isStarted()){
                mAnimator.start();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so the view is always mSize by mSize pixels.
        setMeasuredDimension(mSize, mSize);
    }

    /**
     * With mSize 90: stroke 7 px and spoke 15 px. Each of the 12 steps turns a further 30 degrees,
     * moves out 42 px to just inside the edge, draws a spoke toward the centre and moves back 42
     * px, so only the rotation accumulates.
     */
    private void drawSpokes(Canvas canvas, int angle) {
        int spokesCount = 12;
        int strokeWidth = mSize / 12;
        int spokeLength = mSize / 6;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        canvas.rotate(angle, mSize/2, mSize/2);
        canvas.translate(mSize/2, mSize/2);
        for (int i = 0; i < spokesCount; ++i) {
            canvas.rotate(360f / spokesCount);
            // Alpha grows with i, from 21 for the first spoke to 255 for the last, which draws the
            // fading tail.
            paint.setAlpha((int) ((i + 1) * 255 / (float) spokesCount));
            canvas.translate(0, (-mSize/2) + (strokeWidth/2));
            canvas.drawLine(0, 0, 0, spokeLength, paint);
            canvas.translate(0, mSize/2 - (strokeWidth/2));
        }
    }

    /**
     * Public so callers can stop the spinner early; nulling mAnimator lets startAnim rebuild it on
     * the next attach.
     */
    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.removeUpdateListener(AnimatorUpdateListener);
            mAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                mAnimator.pause();
            }
            mAnimator.end();
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
