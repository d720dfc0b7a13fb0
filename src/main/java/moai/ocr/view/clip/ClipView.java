/*
 * Draws a bitmap scaled to fit inside a padded frame with a four-sided outline over it, and lets
 * the user drag single corners or whole edges of that outline. Corners in points are kept in
 * bitmap pixels; onDraw recomputes scale, offsetX and offsetY on each frame, and the touch code
 * uses those same values to map touches back into bitmap space, so scale stays 0 until a bitmap
 * has been drawn. A touch down picks a corner or else an edge. Each move updates points, re-checks
 * the shape with ShapeUtils and reports corner moves to an OnPointSelecter; touch up is reported
 * too.
 */
package moai.ocr.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ClipLine;
import unnamed.DisplayUtils;
import unnamed.ShapeUtils;

public class ClipView extends View {
    /**
     * Blank margin in pixels kept between the view's border and the drawn bitmap on every side.
     */
    private final int padding = DisplayUtils.dip2px(getContext(), 25);
    private Paint drawPaint;
    private Bitmap bmp;
    /**
     * One reused object holding the clamped touch position in view coordinates; the listener gets
     * this same instance on every move.
     */
    private Point touchPoint = new Point();  //选中的点的坐标
    private int selectedPointIndex = -1; //选中的点的索引
    private int selectedLineIndex = -1; //选中的线条的索引
    private int touchRadius = DisplayUtils.dip2px(getContext(), 16); //触摸相应区域
    private int lineHitDistance = DisplayUtils.dip2px(getContext(), 16);//触摸线条区域
    /**
     * Null until setPoints gets a non-null array; its length is fixed by the first array given.
     */
    private Point[] points; //四个点，在图片上的位置坐标
    private OnPointSelecter pointListener;
    private boolean touchEnabled = true;

    /**
     * 图片各边都有线段的约束（同一个边上）
     */
    private ClipLine lines[];

    private boolean legalShape = true;// 区域是否合法，默认合法

    /**
     * bmpSrcRect covers the whole bitmap and also bounds clampPoints; bmpDstRect is where onDraw
     * placed it in the view and bounds touch positions.
     */
    private Rect bmpSrcRect = new Rect();
    private Rect bmpDstRect = new Rect();

    /**
     * scale turns bitmap pixels into view pixels and offsetX/offsetY are the view position of the
     * bitmap's top-left, all set in onDraw; downX/downY hold the touch-down position for edge
     * drags.
     */
    float scale = 0, offsetX = 0, offsetY = 0, downX = 0, downY = 0;
    /**
     * Bitmap coordinates of the selected edge's two corners at touch down; each move sets the
     * corners from these plus the total drag, not from their current positions.
     */
    int dragStartX1, dragStartY1, dragStartX2, dragStartY2;
    /**
     * Chosen at touch down: true moves the edge with horizontal finger motion and takes vertical
     * offsets from the neighbouring edges, false does the opposite.
     */
    private boolean lineDragByX;

    public ClipView(Context context) {
        super(context);
        initUI();
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    private void initUI() {
        drawPaint = new Paint();
        drawPaint.setColor(DisplayUtils.getColor(getContext(), 2131100939));
        drawPaint.setStrokeWidth(10);
        drawPaint.setAntiAlias(true);
        // The drawing cache lets a containing view read the rendered frame back; GlassClipView
        // crops its magnifier image from it.
        setDrawingCacheEnabled(true);
    }

    /**
     * 返回图片在视图中的绘制区域
     */
    public Rect getBmpDstRect() {
        // Returns the live Rect that onDraw overwrites each frame.
        return bmpDstRect;
    }

    //得到所有特征点
    public Point[] getResultPoints() {
        // Returns the internal array, so callers see and can change the same Point objects that
        // are drawn and dragged, in bitmap pixels.
        return points;
    }

    /**
     * 判断区域是否合法
     * 图区四个顶点不能有交叉
     */
    public boolean getisLegelShape() {
        return legalShape;
    }

    //绘制图片
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bmp == null) {
            return; // bmp == null 说明尚未初始化Bmp
        }
        // Space left for the bitmap after padding on both sides.
        float fh = this.getHeight() - padding * 2;
        float fw = this.getWidth() - padding * 2;
        float bmpWidth = bmp.getWidth();
        float bmpHeight = bmp.getHeight();

        float hr = bmpHeight / bmpWidth;

        // Fits the bitmap inside the padded frame, keeping its aspect ratio. hr is the bitmap's
        // height over its width. Example: a 1000x2000 bitmap in an 800-high, 500-wide
        // frame gives hr 2 > 1.6, so height fits: scale 0.4, drawn width 400, centred with 50 px
        // extra on the left.
        if (hr > fh / fw) {
            int newbw = (int) (fh / hr);
            scale = fh / bmpHeight;
            offsetX = padding + (fw - newbw) / 2;
            offsetY = padding;
            bmpDstRect.set((int) offsetX, (int) offsetY, (int) (offsetX + newbw), (int) (offsetY + fh));
        } else {
            int newbh = (int) (fw * hr);
            scale = fw / bmpWidth;
            offsetX = padding;
            offsetY = padding + (fh - newbh) / 2;
            bmpDstRect.set((int) offsetX, (int) offsetY, (int) (offsetX + fw), (int) (offsetY + newbh));
        }

        canvas.drawBitmap(bmp, bmpSrcRect, bmpDstRect, drawPaint);

        // The bitmap is still drawn when no corners are set.
        if (points == null) {
            return;
        }

        // After this translation, a bitmap point (x, y) only needs scaling to land at (x * scale,
        // y * scale) from the bitmap's drawn top-left.
        canvas.translate(offsetX, offsetY);

        // 区域合法，边线绘制颜色
        // 区域不合法，边线绘制颜色
        for (int i = 0; i < points.length; i++) {
            // next wraps so the last corner joins the first and closes the outline; with four
            // corners the edges are 0-1, 1-2, 2-3 and 3-0.
            int next = i + 1;
            next = next % points.length;

            drawPaint.setColor(DisplayUtils.getColor(getContext(), legalShape ? 2131100035 : 2131100926));
            canvas.drawLine(points[i].x * scale, points[i].y * scale,
                    points[next].x * scale, points[next].y * scale, drawPaint);

            drawPaint.setColor(DisplayUtils.getColor(getContext(), legalShape ? 2131100939 : 2131100940));
            // The corner dot radius of 18 is in canvas pixels and does not follow scale.
            canvas.drawCircle(points[i].x * scale, points[i].y * scale, 18, drawPaint);

        }
    }

    /**
     * 触摸事件，当手指按下、拖动、抬起时调用，
     * 设定和修改各顶点的位置
     * 划定线条约束区域。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Refusing the down event means this view gets no move or up events for the rest
                // of the gesture.
                if (touchEnabled == false || points == null) {
                    return false;
                }
                // Corners win over edges: an edge is searched only when no corner lies within
                // touchRadius.
                selectedPointIndex = findPointAt(event);
                if (selectedPointIndex == -1) {
                    downX = event.getX();
                    downY = event.getY();

                    selectedLineIndex = findLineAt(event);
                    if (selectedLineIndex != -1) {
                        dragStartX1 = points[selectedLineIndex].x;
                        dragStartY1 = points[selectedLineIndex].y;
                        dragStartX2 = points[(selectedLineIndex + 1) % 4].x;
                        dragStartY2 = points[(selectedLineIndex + 1) % 4].y;

                        // The edge ending at the selected edge's start and the edge starting at
                        // its end; adding 4 keeps the modulo non-negative, so for edge 0 the
                        // previous edge is 3.
                        int prevIndex = (selectedLineIndex + 4 - 1) % 4;
                        int nextIndex = (selectedLineIndex + 4 + 1) % 4;

                        long prevX = lines[prevIndex].endDirection();
                        long nextX = lines[nextIndex].startDirection();
                        float prevK = lines[prevIndex].slope();
                        float nextK = lines[nextIndex].slope();
                        boolean prevValid = lines[prevIndex].isValid();
                        boolean nextValid = lines[nextIndex].isValid();

                        // If the neighbours' direction product is zero or negative the edge moves
                        // vertically; otherwise it moves vertically only when both neighbours are
                        // valid, their slopes share a sign and both exceed 0.6 in magnitude, and
                        // horizontally in every other case.
                        if (prevX * nextX <= 0) {
                            lineDragByX = false;
                        } else {
                            if (prevValid && nextValid && prevK * nextK > 0
                                    && (Math.abs(prevK) > 0.6) && (Math.abs(nextK) > 0.6)) {
                                lineDragByX = false;
                            } else {
                                lineDragByX = true;
                            }
                        }
                    }
                } else {
                    selectedLineIndex = -1;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float ex = event.getX();
                float ey = event.getY();

                // The touch is clamped to the drawn bitmap, so the finger position used below
                // never leaves bmpDstRect.
                if (ex < bmpDstRect.left) {
                    ex = bmpDstRect.left;
                }
                if (ex > bmpDstRect.right) {
                    ex = bmpDstRect.right;
                }

                if (ey < bmpDstRect.top) {
                    ey = bmpDstRect.top;
                }
                if (ey > bmpDstRect.bottom) {
                    ey = bmpDstRect.bottom;
                }

                if (selectedPointIndex != -1) {
                    touchPoint.set((int) ex, (int) ey);
                    Point p = points[selectedPointIndex];
                    // Inverse of the drawing transform; with scale 0.4 and offsetX 75, a touch at
                    // x 275 becomes bitmap x (275 - 75) / 0.4 = 500.
                    p.x = (int) ((ex - offsetX) / scale);
                    p.y = (int) ((ey - offsetY) / scale);
                    // The array passed is this view's own, so each point is set to itself; the
                    // call only triggers a redraw.
                    setPoints(points);
                    if (pointListener != null) {
                        pointListener.onPointMoved(touchPoint);
                    }

                    // 重新判断区域
                    legalShape = ShapeUtils.isLegalShape(points);
                } else if (selectedLineIndex != -1) {//移动线条
                    touchPoint.set((int) ex, (int) ey);
                    // Deltas are in bitmap pixels and measured from the touch-down position, not
                    // from the previous move.
                    int deltaX = (int) ((ex - downX) / scale);
                    int deltaY = (int) ((ey - downY) / scale);

                    // Here prevIndex and nextIndex are the two corners of the selected edge, while
                    // prevIndex1 and nextIndex1 are its neighbouring edges, as chosen at touch
                    // down.
                    int prevIndex = selectedLineIndex;
                    int nextIndex = (selectedLineIndex + 1) % 4;
                    int prevIndex1 = (selectedLineIndex + 4 - 1) % 4;
                    int nextIndex1 = (selectedLineIndex + 4 + 1) % 4;

                    // Both corners shift by deltaX; the start corner's vertical shift comes from
                    // the previous edge and the end corner's from the next edge when that edge is
                    // valid, otherwise both use the raw deltaY.
                    if (lineDragByX) {
                        int deltaY1 = deltaY;
                        int deltaY2 = deltaY;

                        if (lines[prevIndex1].isValid()) {
                            deltaY1 = (int) lines[prevIndex1].offsetYForX(deltaX);
                        }
                        if (lines[nextIndex1].isValid()) {
                            deltaY2 = (int) lines[nextIndex1].offsetYForX(deltaX);
                        }

                        points[prevIndex].x = dragStartX1 + deltaX;
                        points[prevIndex].y = dragStartY1 + deltaY1;

                        points[nextIndex].x = dragStartX2 + deltaX;
                        points[nextIndex].y = dragStartY2 + deltaY2;

                        setPoints(points);
                        // The touch clamp bounds only the finger, while the corners start
                        // elsewhere on the edge and may take neighbour-derived offsets, so they
                        // are clamped to the bitmap separately.
                        clampPoints();
                    } else {
                        // Mirror of the branch above: both corners shift by deltaY and each
                        // horizontal shift comes from its neighbouring edge when valid.
                        int deltaX1 = deltaX;
                        int deltaX2 = deltaX;

                        if (lines[prevIndex1].isValid()) {
                            deltaX1 = (int) lines[prevIndex1].offsetXForY(deltaY);

                        }
                        if (lines[nextIndex1].isValid()) {
                            deltaX2 = (int) lines[nextIndex1].offsetXForY(deltaY);
                        }

                        points[prevIndex].x = dragStartX1 + deltaX1;
                        points[prevIndex].y = dragStartY1 + deltaY;

                        points[nextIndex].x = dragStartX2 + deltaX2;
                        points[nextIndex].y = dragStartY2 + deltaY;

                        setPoints(points);
                        clampPoints();
                    }

                    // 重新判断区域
                    legalShape = ShapeUtils.isLegalShape(points);

                }

                break;
            case MotionEvent.ACTION_UP:
                // Up is reported whether or not a corner or edge was selected; the selection
                // indices stay set until the next down reassigns them.
                if (this.pointListener != null) {
                    pointListener.onActionUp();
                }
                break;
        }
        return false;
    }

    /**
     * 查找触摸位置附近的顶点，没有则返回 -1
     */
    private int findPointAt(MotionEvent e) {
        int pointIndex = -1;
        for (int i = 0; i < points.length; i++) {
            // Compares each corner's view position (bitmap coordinate times scale plus offset)
            // with the touch using squared distances; the first corner in index order inside the
            // radius wins.
            float diffX = Math.abs(points[i].x * scale + offsetX - e.getX());
            float diffY = Math.abs(points[i].y * scale + offsetY - e.getY());
            if (diffX * diffX + diffY * diffY < touchRadius * touchRadius) {
                pointIndex = i;
                break;
            }
        }
        return pointIndex;
    }

    //点击线条
    private int findLineAt(MotionEvent e) {
        // Edges are rebuilt from the current corners, scale and offset so they match what is on
        // screen.
        setLine(points);
        if (lines == null) {
            return -1;
        }

        int lineIndex = -1;

        for (int i = 0; i < lines.length; i++) {
            double diffToStartPoint = lines[i].distanceToStart((int) e.getX(), (int) e.getY());
            double diffToEndPoint = lines[i].distanceToEnd((int) e.getX(), (int) e.getY());

            // Touches nearer than 20% of the edge's length to either end skip that edge; for a
            // 500-pixel edge that is 100 pixels.
            float diffToStartPointThreshold = (float) (lines[i].length() * 0.2f);

            if (((diffToEndPoint < diffToStartPointThreshold) || (diffToStartPoint < diffToStartPointThreshold))) {
                Log.i("ClipView", "Too near to start point or end point diffToEndPoint = " + diffToEndPoint + " diffToStartPoint =" + diffToStartPoint + " diffThreshold =" + diffToStartPointThreshold);
            } else {
                float lineDist = (float) this.lines[i].distanceToLine((int) e.getX(), (int) e.getY());
                // The first edge in index order within lineHitDistance is chosen.
                if (lineDist <= this.lineHitDistance) {
                    lineIndex = i;
                    Log.i("ClipView", "Hit distance " + lineDist);
                    break;
                } else {
                    Log.i("ClipView", "miss distance " + lineDist);
                }
            }
        }
        return lineIndex;
    }

    public void setBitmap(Bitmap bmp) {
        this.bmp = bmp;
        // Its width and height are also the bounds that clampPoints keeps corners inside.
        bmpSrcRect = new Rect(0, 0, this.bmp.getWidth(), this.bmp.getHeight());
        invalidateSafely();
    }

    /**
     * 如果在 UI 线程，则进行 invalidate，否则 postInvalidate
     */
    private void invalidateSafely() {
        // invalidate works only on the main thread; postInvalidate queues the redraw from any
        // other thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * Edges are stored in view coordinates, unlike points, so they must be rebuilt whenever
     * corners, scale or offset change; the array is sized once, on the first call.
     */
    public void setLine(Point[] ps) {
        if (lines == null) {
            lines = new ClipLine[ps.length];
        }

        for (int i = 0; i < points.length; i++) {
            Point p1 = ps[i];
            Point p2 = ps[(i + 1) % 4];

            lines[i] = new ClipLine((int) (p1.x * scale + offsetX),
                    (int) (p1.y * scale + offsetY), (int) (p2.x * scale + offsetX),
                    (int) (p2.y * scale + offsetY));

        }

    }

    public void setOnPointSelecter(OnPointSelecter pl) {
        this.pointListener = pl;
    }

    /**
     * Copies coordinates into this view's own Point objects, allocating the array and any missing
     * entry on first use; the array passed must be at least as long as the stored one, and null
     * clears the outline.
     */
    public void setPoints(Point[] points) {
        if (points != null) {
            if (this.points == null) {
                this.points = new Point[points.length];
            }

            for (int i = 0; i < this.points.length; i++) {
                if (this.points[i] == null) {
                    this.points[i] = new Point(points[i].x, points[i].y);
                } else {
                    this.points[i].set(points[i].x, points[i].y);
                }
            }
        } else {
            this.points = null;
        }
        invalidateSafely();
    }

    /**
     * 将四个边角夹在指定的范围里
     */
    private void clampPoints() {
        // Limits are inclusive in bitmap pixels; with width 1000, x 1030 becomes 1000 and x -5
        // becomes 0.
        for (Point p : points) {
            p.x = Math.min(Math.max(p.x, 0), bmpSrcRect.width());
            p.y = Math.min(Math.max(p.y, 0), bmpSrcRect.height());
        }
    }

    /**
     * onPointMoved fires only for corner drags, with the clamped touch in view coordinates;
     * onActionUp fires on every touch up.
     */
    public interface OnPointSelecter {
        void onPointMoved(Point point);

        void onActionUp();
    }
}
