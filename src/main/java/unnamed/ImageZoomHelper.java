/*
 * Acts as an ImageView's touch listener and drives its image matrix for tap, double-tap zoom
 * toggle, long press, one-finger drag while zoomed, and two-finger pinch. A GestureDetector
 * handles taps, long press and scroll. onTouch tracks pinch state in mode and, after every event,
 * clamps and recenters the matrix through checkView. Callers set a bitmap with setBitmap or
 * setBitmapScaled, then call applyBitmap, which stores the bitmap size and fits it to the screen.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.common.views.PhotoImageView;

public class
ImageZoomHelper implements View.OnTouchListener {
    // 在图片上的触摸事件有五种：
    // 1- 单击，通知外部
    // 2- 双击，放大/正常
    // 3- 长按
    // 4- 单指拖动，仅在超出界面大小的时候允许
    // 5- 双指缩放，最大、最小限制
    private ImageView mImageView;
    /**
     * 0 when no pinch is active and 2 while two fingers are zooming; no other values are assigned.
     */
    private int mode = 0;

    // 图片
    private Bitmap mBitmap;
    // 图片的原始大小
    private int bitmapWidth, bitmapHeight;
    // 屏幕大小
    private int mDisplayWidth, mDisplayHeight;
    // 双击的最大最小值
    private static float minScale = 1f, doubleTapScale = 2f, maxScale = 10f;

    /**
     * Finger distance when the second pointer went down; the pinch ratio is the new distance
     * divided by this.
     */
    private float oldDistance;
    private PointF startPoint, midPoint;
    /**
     * savedMatrix snapshots mMatrix at a gesture start. The pinch rebuilds from it on each move,
     * and checkView reverts to it when the scale passes maxScale.
     */
    private Matrix mMatrix, savedMatrix;

    public interface ImageTapListener {
        public void onSingleTap(View view);
        public void onDoubleTap(View view);
        public void onLongTap(View view);
        public void onZoomChanged(View view, boolean currentIsZoomed);
    }
    private ImageTapListener listener = null;

    public ImageZoomHelper(ImageView imageView) {
        mImageView = imageView;
        initMatrices();
        setupListeners();
    }

    /**
     * 初始化点、Matrix和当前界面的大小
     */
    private void initMatrices() {
        startPoint = new PointF();
        midPoint = new PointF();
        mMatrix = new Matrix();
        savedMatrix = new Matrix();
        // Screen size is read once here, so fitting and centering use the full screen, not the
        // view's own bounds.
        mDisplayHeight = AppContext2.getScreenHeight();
        mDisplayWidth = AppContext2.getScreenWidth();
    }

    /**
     * 监听触摸事件
     */
    private void setupListeners() {
        mImageView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(AppContext2.appContext, new GestureListener());
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {}

        // 单击事件仅在明确了不是双击以后才触发
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Logger3.d("ShowImageHelper", "on single tap");
            if (listener != null) {
                listener.onSingleTap(mImageView);
            }
            // The return value does not matter because onTouch ignores the detector's result and
            // always consumes the event.
            return false;
        }

        // 双击在放大和正常之间切换
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Logger3.d("ShowImageHelper", "on double tap");
            if (isZoomed) {
                isZoomed = false;
                // Zooming out resets to the fit scale, dropping any translation, and then
                // centerImage puts the picture in the middle.
                mMatrix.setScale(getMinScale(), getMinScale());
                centerImage();
                mImageView.setImageMatrix(mMatrix);
            } else {
                isZoomed = true;
                // Scaling about the tap point keeps that point under the finger; from a fit scale
                // of 0.5 the image goes to 1.0.
                mMatrix.postScale(doubleTapScale, doubleTapScale, e.getX(0), e.getY(0));
                mImageView.setImageMatrix(mMatrix);
            }
            if (listener != null) {
                listener.onDoubleTap(mImageView);
            }
            return false;
        }

        // 长按，通知外部
        @Override
        public void onLongPress(MotionEvent e) {
            Logger3.d("ShowImageHelper", "on long tap");
            if (listener != null) {
                listener.onLongTap(mImageView);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Logger3.d("ShowImageHelper", "on scroll");
            if (isZoomed) {
                // Scroll distances are the previous position minus the current one, so they are
                // negated to move the image with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                mImageView.setImageMatrix(mMatrix);
            }
            if (listener != null) {
                listener.onZoomChanged(mImageView, isZoomed);
            }
            // Reports the scroll as used only when zoomed.
            return isZoomed;
        }
    };

    /**
     * 获取最小缩放范围
     */
    private float getMinScale() {
        float widthScale = (float) mDisplayWidth / bitmapWidth;
        float heightScale = (float) mDisplayHeight / bitmapHeight;
        // Takes the smaller ratio so the whole bitmap fits on screen. A 1080x1920 screen and a
        // 2160x1920 bitmap give min(0.5, 1.0) = 0.5.
        float scale = (widthScale < heightScale ? widthScale : heightScale);
        // Small images scale up to fill the screen, capped at maxScale (10x).
        return scale > maxScale ? maxScale : scale;
    }

    /**
     * 把当前截取到的Bitmap内容通过Matrix映射到正中间去
     */
    private void centerImage() {
        RectF dst = new RectF(0, 0, bitmapWidth, bitmapHeight);
        // Maps the bitmap bounds through the current matrix to get the on-screen rectangle.
        mMatrix.mapRect(dst);

        float xOffset = 0, yOffset = 0;
		/* 水平方向的矫正 */
        if (dst.width() < mDisplayWidth) {
            // 长度比整个窗口都要小，挪到中间
            xOffset = (mDisplayWidth / 2) - (dst.width() / 2) - dst.left;
        } else if (dst.left > 0) {
            // 左边有空隙，左对齐
            xOffset = -dst.left;
        } else if (dst.right < mDisplayWidth) {
            // 右边有空隙，右对齐
            xOffset = mDisplayWidth - dst.right;
        }

		/* 垂直方向的矫正 */
        if (dst.height() < mDisplayHeight) {
            // 高度比整个窗口都要小，挪到中间
            yOffset = (mDisplayHeight / 2) - (dst.height() / 2) - dst.top;
        } else if (dst.top > 0) {
            // 顶部有空隙，顶部对齐
            yOffset = -dst.top;
        } else if (dst.bottom < mDisplayHeight) {
            // 底部有空隙，底部对齐
            yOffset = mDisplayHeight - dst.bottom;
        }

        mMatrix.postTranslate(xOffset, yOffset);
    }

    /**
     * 获取当前的缩放比例
     * */
    private float getCurrentScale() {
        float[] m = new float[9];
        mMatrix.getValues(m);
        // Reads only the x scale; this class always applies equal x and y scales.
        return m[Matrix.MSCALE_X];
    }

    private float currentScale = 1f;
    private boolean isZoomed = false;
    /** 进行矫正 */
    private void checkView() {
        currentScale = getCurrentScale();

        // 当前缩放大小大于最小缩放大小，则处于放大状态
        isZoomed = (currentScale > getMinScale());

        // Clamping applies only during a pinch. Below the fit scale it snaps to fit, and above
        // maxScale it reverts to the saved matrix.
        if (mode == 2) {
            if (currentScale < getMinScale()) {
                mMatrix.setScale(getMinScale(), getMinScale());
            }

            if (currentScale > maxScale) {
                mMatrix.set(savedMatrix);
            }
        }

        // Centering runs on every event, so an image larger than the screen cannot leave a gap at
        // an edge, and a smaller one stays centered.
        centerImage();
    }

    /**
     * 计算两个手指之间的距离
     */
    private float spacing(MotionEvent event) {
        // If the event has no second pointer, the lookup can throw; the distance then reads as 0,
        // below the pinch threshold.
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            Logger3.error("ShowImageHelper", "spacing ", e);
            return 0;
        }
    }

    /**
     * 计算两个手指之间的中间点
     */
    private void calculateMidPoint(MotionEvent event) {
        try {
            float x0 = event.getX(0);
            float x1 = event.getX(1);
            float x = x0 + x1;
            float y = event.getY(0) + event.getY(1);
            midPoint.set(x / 2, y / 2);
        } catch (Exception e) {
            Logger3.error("ShowImageHelper", "setMidPoint ", e);
        }
    }

    private GestureDetector mGestureDetector = null;
    public boolean onTouch(View v, MotionEvent event) {
        if (mGestureDetector != null) {
            // The detector sees every event first, and its result is ignored; this method then
            // runs its own pinch handling.
            mGestureDetector.onTouchEvent(event);
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN :
                // 矫正前的Matrix
                savedMatrix.set(mMatrix);
                break;
            case MotionEvent.ACTION_POINTER_DOWN :
                // 算两指之间的距离
                oldDistance = spacing(event);
                // A pinch starts only when the fingers are more than maxScale pixels apart, so a
                // tiny starting spread cannot produce a huge ratio.
                if (oldDistance > maxScale) {
                    savedMatrix.set(mMatrix);
                    calculateMidPoint(event);
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP :
            case MotionEvent.ACTION_UP :
                // Lifting either finger ends the pinch; a remaining finger then drags through the
                // detector's onScroll.
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE :
                zoomByPinch(event);
                break;
        }

        checkView();
        mImageView.setImageMatrix(mMatrix);

        // Consuming every event keeps the rest of the gesture coming to this view.
        return true; //indicate event was handled
    }

    /**
     * 根据两指距离缩放
     * */
    private void zoomByPinch(final MotionEvent event) {
        if (mode == 2) {
            // 当前距离
            float newDistance = spacing(event);
            // Each move rebuilds from savedMatrix, so the ratio is measured from the pinch start
            // and does not compound. Fingers going from 200 to 300 pixels apart give 1.5 times the
            // starting scale about the midpoint.
            if (newDistance > maxScale) {
                mMatrix.set(savedMatrix);
                // 缩放比
                float scaleMove = newDistance / oldDistance;
                Logger3.d("ShowImageHelper", scaleMove + AppContext2.getString(2131825277));
                // 缩放成缩放比那么大
                mMatrix.postScale(scaleMove, scaleMove, midPoint.x,
                        midPoint.y);
            }
        }
    }

    /**
     * 设置位图，准备缩放
     * */
    public void setBitmap(BitmapDrawable drawable) {
        // Always applies the size limit; neither setter shows the bitmap until applyBitmap runs.
        setBitmapScaled(drawable, true);
    }

    public void setBitmapScaled(BitmapDrawable drawable, Boolean autoScale) {
        if (drawable == null) return;
        this.mBitmap = drawable.getBitmap();

        if (autoScale){
            if (mBitmap == null) return;
            // A bitmap with either side over SpecialUserChecker.maxImageSize goes through
            // fitBitmapLongSide with that limit. With autoScale false the bitmap is kept as given.
            if (mBitmap.getWidth() > SpecialUserChecker.maxImageSize || mBitmap.getHeight() > SpecialUserChecker.maxImageSize) {
                mBitmap = ImageUtils.fitBitmapLongSide(mBitmap, SpecialUserChecker.maxImageSize);
            }
        }
    }

    public void applyBitmap() {
        if (mBitmap == null) return;

        bitmapWidth = mBitmap.getWidth();
        bitmapHeight = mBitmap.getHeight();

        mImageView.setImageBitmap(mBitmap);

        // This local shadows the static minScale; it holds the fit scale from getMinScale.
        float minScale = getMinScale();
        mMatrix.setScale(minScale, minScale);

        // 仅PhotoImageView按缩放后的图片大小设置布局
        if (mImageView instanceof PhotoImageView) {
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            // The layout is sized to the fitted image; a scale of 0.5 on a 2000x1000 bitmap gives
            // 1000x500.
            layoutParams.width = (int)(minScale * bitmapWidth);
            layoutParams.height = (int)(minScale * bitmapHeight);
        }

        centerImage();
        mImageView.setImageMatrix(mMatrix);
    }

    public void setListener(ImageTapListener listener) {
        this.listener = listener;
    }

    public void rotateBitmap(int degrees) {
        if (mBitmap == null) return;
        // Rotation only replaces mBitmap; applyBitmap must run again to show it and to refresh the
        // stored size.
        mBitmap = ImageUtils.rotateBitmap(degrees, mBitmap);
    }

}
