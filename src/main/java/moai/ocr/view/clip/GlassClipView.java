/*
 * Wraps a ClipView in a FrameLayout and adds a magnifier ImageView that shows an enlarged crop of
 * the ClipView's rendered frame around a corner being dragged. The ClipView reports each corner
 * move through an OnPointSelecter; that listener crops the ClipView's drawing cache around the
 * touch, moves the magnifier above the finger, and clears its image on touch up. The first corner
 * move also fires onFirstResize and sets hasResized, which callers can read or reset. The bitmap
 * and corners pass straight through to the ClipView.
 */
package moai.ocr.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.BitmapUtils;
import unnamed.DisplayUtils;

public class GlassClipView extends FrameLayout{
    //突出处理点结构的放大镜
    public int magnifierGap = DisplayUtils.dip2px(getContext(), 10); // 放大镜和点之间的间隔
    /**
     * Side in pixels of the square cut from the ClipView's rendered frame.
     */
    public int cropSize = DisplayUtils.dip2px(getContext(), 80); // 放大镜中的截取大小
    public int magnifierSize = DisplayUtils.dip2px(getContext(), 100); // 放大镜的大小
    private ClipView.OnPointSelecter pointListener;
    private FrameLayout.LayoutParams magnifierParams;
    private ClipView clipView;
    private int magnifierLeft, magnifierTop; // 放大镜的左、上的坐标
    private Bitmap cropBitmap; // 原图截取的 bitmap
    private ImageView magnifier;

    /**
     * Set by the first corner move; while false, the next move fires onFirstResize.
     */
    private boolean hasResized = false;// 边界是否有发生resize

    public interface ClipActionListener{
        void onFirstResize();
    }

    private ClipActionListener clipActionListener;

    public GlassClipView(Context context) {
        super(context);
        initUI();
    }

    public GlassClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GlassClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    private void initUI() {
        pointListener = new ClipView.OnPointSelecter() {

            @Override
            public void onPointMoved(Point point) {
                // Because the check reads hasResized first, setHasResized(false) lets
                // onFirstResize fire again on the next corner move.
                if (clipActionListener != null && hasResized == false ) {
                    clipActionListener.onFirstResize();
                }
                hasResized = true;

                // Reads the ClipView's rendered frame, outline included, in view pixels.
                Bitmap bitmap = clipView.getDrawingCache();
                createMagnifierCrop(bitmap, point, cropSize);
                magnifier.setImageBitmap(BitmapUtils.toMagnifierBitmap(cropBitmap));
                // With NO_GRAVITY the margins alone place the magnifier, replacing the initial
                // top-centre placement.
                magnifierParams.topMargin = magnifierTop;
                magnifierParams.leftMargin = magnifierLeft;
                magnifierParams.gravity = Gravity.NO_GRAVITY;
                magnifier.setLayoutParams(magnifierParams);
            }

            @Override
            public void onActionUp() {
                // The magnifier stays where it is but shows nothing until the next corner move.
                magnifier.setImageBitmap(null);
            }
        };
        clipView = new ClipView(getContext());
        magnifier = new ImageView(getContext());

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(clipView, flp);

        // Starts at the top centre, empty until a corner moves.
        magnifierParams = new FrameLayout.LayoutParams(magnifierSize, magnifierSize);
        magnifierParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        addView(magnifier, magnifierParams);

        clipView.setOnPointSelecter(pointListener);
        // Needed for getDrawingCache in the listener to return the rendered frame.
        clipView.setDrawingCacheEnabled(true);
        setBackgroundResource(2131101381);
    }

    private void createMagnifierCrop(Bitmap bitmap, Point point, int cropSize) {
        int l, t;
        int x = point.x;
        int y = point.y;
        Rect bmpDstRect = clipView.getBmpDstRect();
        // The crop is centred on the touch when it fits inside bmpDstRect, otherwise pinned to the
        // nearer edge; with left 75 and cropSize 80, a touch at x 90 is not above 115, so l is 75.
        if (point.x > (bmpDstRect.left + cropSize / 2)
                && point.x < (bmpDstRect.right - cropSize / 2)) {
            l = point.x - cropSize / 2;
        } else {
            if (point.x <= bmpDstRect.left + cropSize / 2) {
                l = bmpDstRect.left;
            } else {
                if (point.x >= bmpDstRect.right - cropSize / 2) {
                    l = bmpDstRect.right - cropSize;
                } else {
                    l = 0;
                }
            }
        }

        // Same rule vertically against bmpDstRect's top and bottom.
        if (point.y > (bmpDstRect.top + cropSize / 2)
                && (point.y < (bmpDstRect.bottom - cropSize / 2))) {
            t = point.y - cropSize / 2;
        } else {
            if (point.y <= (bmpDstRect.top + cropSize / 2)) {
                t = bmpDstRect.top;
            } else {
                if (point.y >= (bmpDstRect.bottom - cropSize / 2)) {
                    t = bmpDstRect.bottom - cropSize;
                } else {
                    t = 0;
                }
            }
        }

        // The magnifier sits centred above the touch with magnifierGap below it; with size 100,
        // gap 10 and touch (300, 400) it goes to left 250, top 290, then is clamped to the view's
        // left, right and top.
        magnifierLeft = point.x - magnifierSize / 2;
        magnifierTop = point.y - magnifierSize - magnifierGap;
        if (magnifierLeft < 0) {
            magnifierLeft = 0;
        }
        if (magnifierLeft > getWidth() - magnifierSize) {
            magnifierLeft = getWidth() - magnifierSize;
        }

        if (magnifierTop < 0) {
            magnifierTop = 0;
        }

        // The crop is taken from the drawing cache in view pixels, at the l and t chosen above.
        cropBitmap = Bitmap.createBitmap(bitmap, l, t, cropSize, cropSize);
    }

    /**
     * 当前的clipView边界是否合理
     */
    public boolean isLegalShape() {
        // ClipView recomputes legality on every corner or edge move.
        return clipView.getisLegelShape();
    }

    public boolean getHasResized() {
        return hasResized;
    }

    /**
     * The ClipView's own array, in bitmap pixels.
     */
    public Point[] getResultPoints(){
        return clipView.getResultPoints();
    }

    /**
     * Corner coordinates are in bitmap pixels and are copied into the ClipView's own points.
     */
    public void setBitmapAndPoints(Bitmap bitmap,Point[] points){
        clipView.setBitmap(bitmap);
        clipView.setPoints(points);
    }



    public void setClipActionListener(ClipActionListener clipActionListener) {
        this.clipActionListener = clipActionListener;
    }

    public void setHasResized(boolean hasResized) {
        this.hasResized = hasResized;
    }

}
