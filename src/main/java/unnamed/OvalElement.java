/*
 * Implements an ellipse element drawn inside an axis-aligned rectangle (the state's bounds) that
 * is rotated by the state's rotation about its own center. handleTouch creates the oval by
 * dragging out the rectangle from the first touch. handleMultiTouch edits it afterwards: a touch
 * on a rotated corner handle scales against the opposite corner, a touch elsewhere moves it, and a
 * second pointer switches to rotation. Hit testing, handle detection and drawing all work in the
 * same rotated frame, converting touch points or corners with MathUtil.rotatePointAround.
 * Snapshots are saved on construction, on lifting after creation, and on lifting after an edit
 * that ended away from its starting point.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

public class OvalElement extends BaseElement {
    /**
     * Position of the first touch of an editing gesture; ACTION_UP compares against it to skip the
     * snapshot when the finger ends exactly where it started.
     */
    private float downX, downY;

    /**
     * Reused scratch points holding the ellipse's two foci during hitBody, so each hit test does
     * not allocate them.
     */
    private PointF focus1 = new PointF();
    private PointF focus2 = new PointF();

    /**
     * Installs a fresh OvalState before saveSnapshot so the initial empty geometry is the first
     * recorded state; getOvalState casts state and needs it to be an OvalState.
     */
    public OvalElement() {
        setState(new OvalState());
        saveSnapshot();
    }

    /**
     * During creation this is the fixed starting corner of the dragged rectangle; during an
     * editing move it is the previous pointer position, so each move applies only the delta since
     * the last event.
     */
    private float mLastDownX, mLastDownY;

    /**
     * Corner grabbed at the start of an editing gesture, 0 when none, as returned by
     * getCornerIndex.
     */
    private int scalePointIndex = 0;

    /**
     * 上次旋转角度的弧度值
     */
    private float lastAngle;

    /**
     * Fixed corner opposite the dragged scale handle.
     */
    private PointF anchorPoint = new PointF();

    /**
     * @param x x轴坐标单位像素
     * @param y y轴坐标单位像素
     * @return 点顺时针方向的索引值
     */
    private int getCornerIndex(float x, float y) {
        // index: 1, 2, 3, 4
        if (isNearPoint(getOvalState().bounds.left, getOvalState().bounds.top, x, y)) {
            // Corners are numbered clockwise from top-left: 1 top-left, 2 top-right, 3
            // bottom-right, 4 bottom-left; the checks run in this order, so when handles overlap
            // on a tiny oval the earliest match wins.
            return 1;
        } else if (isNearPoint(getOvalState().bounds.right, getOvalState().bounds.top, x, y)) {
            return 2;
        } else if (isNearPoint(getOvalState().bounds.left, getOvalState().bounds.bottom, x, y)) {
            return 4;
        } else if (isNearPoint(getOvalState().bounds.right, getOvalState().bounds.bottom, x, y)) {
            return 3;
        }
        // 0 means the point is near no corner, which hitTest and handleMultiTouch treat as a body
        // touch or a move.
        return 0;
    }


    /**
     * 更新旋转角度
     */
    private void updateRotation(float x1, float y1, float x2, float y2) {
        // Angle of the vector between the two pointers; rotation grows by last minus new, and
        // storing the new value makes each call apply only the change since the previous move.
        // lastAngle must be seeded by ACTION_POINTER_DOWN first.
        float newAngle = MathUtil.angleOf(x2 - x1, y2 - y1);
        float deltaAngle = lastAngle - newAngle;
        lastAngle = newAngle;
        getOvalState().rotation += deltaAngle;
    }

    private boolean isNearPoint(float downX, float downY, float targetX, float targetY) {
        // The first two arguments are the unrotated corner and the last two the touch; the corner
        // is rotated about the rectangle center into screen space, then compared with a tolerance
        // 25 pixels wider than the drawn handle radius.
        PointF hitPoint = MathUtil.rotatePointAround(downX, downY, getOvalState().rotation, getOvalState().bounds.centerX(), getOvalState().bounds.centerY());
        if (MathUtil.isNear(targetX, targetY, hitPoint.x, hitPoint.y, getHandleRadius() + 25)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hitBody(float x, float y) {
        if (!getOvalState().isVisible()) {
            return false;
        }
        // Undoes the rotation on the touch point so the rest of the test can work against the
        // axis-aligned rectangle.
        PointF hitPoint = MathUtil.rotatePointAround(x, y, -getOvalState().rotation, getOvalState().bounds.centerX(), getOvalState().bounds.centerY());
        x = hitPoint.x;
        y = hitPoint.y;
        // With style 1 the whole interior counts, not just the outline.
        if (style == 1 && getOvalState().bounds.contains(x, y)) {
            return true;
        }
        float c,a,b,sqrt;

        float f1x,f1y,f2x,f2y;

        // The longer side holds the major semi-axis a; the foci lie on that axis at distance
        // sqrt(a² − b²) from the center. For a 200 by 100 rectangle, a = 100, b = 50 and the foci
        // sit about 86.6 pixels either side of the center horizontally.
        if (getOvalState().bounds.right - getOvalState().bounds.left >= getOvalState().bounds.bottom - getOvalState().bounds.top) {
            b = (getOvalState().bounds.bottom - getOvalState().bounds.top) / 2f;
            a = (getOvalState().bounds.right - getOvalState().bounds.left) / 2f;
            sqrt = (float) Math.sqrt(a * a - b * b);
            c = a;
            f1x = getOvalState().bounds.centerX() - sqrt;
            f1y = getOvalState().bounds.centerY();

            f2x = getOvalState().bounds.centerX() + sqrt;
            f2y = getOvalState().bounds.centerY();
        } else {
            a = (getOvalState().bounds.bottom - getOvalState().bounds.top) / 2f;
            b = (getOvalState().bounds.right - getOvalState().bounds.left) / 2f;
            sqrt = (float) Math.sqrt(a * a - b * b);
            c = a;
            f1x = getOvalState().bounds.centerX();
            f1y = getOvalState().bounds.centerY() - sqrt;

            f2x = getOvalState().bounds.centerX();
            f2y = getOvalState().bounds.centerY() + sqrt;
        }

        focus1.x = f1x;
        focus1.y = f1y;
        focus2.x = f2x;
        focus2.y = f2y;
        float r1 = MathUtil.distanceBetween(new PointF(x, y), focus1);
        float r2 = MathUtil.distanceBetween(new PointF(x, y), focus2);
        // A point on the ellipse has focal distances summing to 2a (c holds a). With a = 100 the
        // right end of the major axis has r1 ≈ 186.6 and r2 ≈ 13.4, sum 200, so it hits; the
        // tolerance grows with the hit margin and the scaled border width.
        if (Math.abs(r1 + r2 - c * 2) < getHitMargin() * 2f + getScaledBorderWidth()) {
            return true;
        }
        return false;
    }



    @Override
    public boolean hitTest(float x, float y) {
        if (!getOvalState().isVisible()) {
            return false;
        }
        // Corner handles are checked before the body so a touch on a handle counts even when it
        // lies outside the outline.
        if (getCornerIndex(x, y) > 0) {
            return true;
        }
        if (hitBody(x, y)) {
            return true;
        }
        return false;
    }

    @Override
    public RectF getBounds() {
        // Rotates all four corners about the center and takes their extremes, giving the
        // axis-aligned box that encloses the rotated rectangle; the result goes into the element's
        // bounds field, so the same RectF is returned and overwritten on every call.
        PointF first = MathUtil.rotatePointAround(getOvalState().bounds.left, getOvalState().bounds.top, getOvalState().rotation, getOvalState().bounds.centerX(), getOvalState().bounds.centerY());
        PointF second = MathUtil.rotatePointAround(getOvalState().bounds.left, getOvalState().bounds.bottom, getOvalState().rotation, getOvalState().bounds.centerX(), getOvalState().bounds.centerY());
        PointF third = MathUtil.rotatePointAround(getOvalState().bounds.right, getOvalState().bounds.top, getOvalState().rotation, getOvalState().bounds.centerX(), getOvalState().bounds.centerY());
        PointF fourth = MathUtil.rotatePointAround(getOvalState().bounds.right, getOvalState().bounds.bottom, getOvalState().rotation, getOvalState().bounds.centerX(), getOvalState().bounds.centerY());

        bounds.left = Math.min(Math.min(first.x, second.x), Math.min(third.x, fourth.x));
        bounds.right = Math.max(Math.max(first.x, second.x), Math.max(third.x, fourth.x));
        bounds.top = Math.min(Math.min(first.y, second.y), Math.min(third.y, fourth.y));
        bounds.bottom = Math.max(Math.max(first.y, second.y), Math.max(third.y, fourth.y));
        return bounds;
    }

    @Override
    protected ElementState getState() {
        return getOvalState();
    }

    /**
     * Snapshot-able geometry of the oval; rotation and visibility come from ElementState.
     */
    class OvalState extends ElementState {

        protected RectF bounds = new RectF();

        /**
         * Copies the base fields, then gives the copy its own RectF so later edits to the live
         * bounds do not change a saved snapshot.
         */
        protected void copyTo(OvalState newState) {
            super.copyInto(newState);
            newState.bounds = new RectF(bounds);
        }

        @Override
        protected ElementState copyState() throws CloneNotSupportedException {
            return copyOvalState();
        }

        /**
         * Takes the base copy from ElementState.copyState and then overlays the oval-specific
         * fields; clone and copyState both route here.
         */
        protected OvalState copyOvalState() throws CloneNotSupportedException {
            OvalState newState = (OvalState) super.copyState();
            copyTo(newState);
            return newState;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return copyOvalState();
        }
    }


    protected OvalState getOvalState() {
        return (OvalState) state;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!getOvalState().isVisible()) {
            return;
        }
        // Rotating the canvas about the rectangle center lets the oval and its handles be drawn at
        // unrotated coordinates, so the handles land where isNearPoint looks for them.
        canvas.rotate(MathUtil.toDegrees(getOvalState().rotation), getOvalState().bounds.centerX(), getOvalState().bounds.centerY());

        canvas.drawOval(getOvalState().bounds, PaintFactory.getElementPaint(this));
        if (isSelected) {
            canvas.drawOval(getOvalState().bounds, PaintFactory.getSelectionPaint());
            HandleDrawer.drawHandle(canvas, getOvalState().bounds.left, getOvalState().bounds.top, getHandleRadius());
            HandleDrawer.drawHandle(canvas, getOvalState().bounds.left, getOvalState().bounds.bottom, getHandleRadius());
            HandleDrawer.drawHandle(canvas, getOvalState().bounds.right, getOvalState().bounds.top, getHandleRadius());
            HandleDrawer.drawHandle(canvas, getOvalState().bounds.right, getOvalState().bounds.bottom, getHandleRadius());
        }

        // The opposite rotation restores the canvas for whatever is drawn next, in place of a save
        // and restore pair.
        canvas.rotate(-MathUtil.toDegrees(getOvalState().rotation), getOvalState().bounds.centerX(), getOvalState().bounds.centerY());
    }

    @Override
    public boolean handleTouch(MotionEvent ev) {
        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new drag collapses the rectangle to the touch point and remembers it as the
                // fixed corner.
                getOvalState().bounds.left = getOvalState().bounds.right = mLastDownX = ev.getX();
                getOvalState().bounds.top = getOvalState().bounds.bottom = mLastDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Min and max keep left ≤ right and top ≤ bottom whichever way the finger moves,
                // e.g. down at (100, 100) and now at (40, 160) gives left 40, top 100, right 100,
                // bottom 160.
                getOvalState().bounds.left = Math.min(mLastDownX, ev.getX());
                getOvalState().bounds.top = Math.min(mLastDownY, ev.getY());
                getOvalState().bounds.right = Math.max(mLastDownX, ev.getX());
                getOvalState().bounds.bottom = Math.max(mLastDownY, ev.getY());
                // hitRect refers to the same RectF as bounds here, not a copy.
                getOvalState().hitRect = getOvalState().bounds;
                // XOR with true negates isNear, so isCreated is true only while the finger is
                // outside the 20-pixel radius of the starting point.
                getOvalState().isCreated = true ^ MathUtil.isNear(ev.getX(), ev.getY(), mLastDownX, mLastDownY, 20);
                break;
            case MotionEvent.ACTION_UP:
                saveSnapshot();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.handleTouch(ev);
    }

    @Override
    public boolean handleMultiTouch(MotionEvent ev) {
        float x, y;
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // controlType: 1 move, 2 rotate, 3 scale
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Both the gesture start and the running last position begin at the touch point.
                mLastDownX = downX = ev.getX();
                mLastDownY = downY = ev.getY();
                scalePointIndex = getCornerIndex(mLastDownX, mLastDownY);
                // A touch near a corner starts a scale anchored at the opposite corner, taken in
                // screen space with the current rotation applied: 1 pairs with bottom-right, 2
                // with bottom-left, 3 with top-left, 4 with top-right.
                if (scalePointIndex > 0) {
                    controlType = 3;
                    Logger3.i("Element", "scale point index: " + scalePointIndex);
                    switch (scalePointIndex) {
                        case 1:
                            anchorPoint = MathUtil.rotatePointAround(getOvalState().bounds.right, getOvalState().bounds.bottom, getOvalState().rotation, getOvalState().bounds.centerX(), getOvalState().bounds.centerY());
                            break;
                        case 2:
                            anchorPoint = MathUtil.rotatePointAround(getOvalState().bounds.left, getOvalState().bounds.bottom, getOvalState().rotation, getOvalState().bounds.centerX(), getOvalState().bounds.centerY());
                            break;
                        case 3:
                            anchorPoint = MathUtil.rotatePointAround(getOvalState().bounds.left, getOvalState().bounds.top, getOvalState().rotation, getOvalState().bounds.centerX(), getOvalState().bounds.centerY());
                            break;
                        case 4:
                            anchorPoint = MathUtil.rotatePointAround(getOvalState().bounds.right, getOvalState().bounds.top, getOvalState().rotation, getOvalState().bounds.centerX(), getOvalState().bounds.centerY());
                            break;
                    }
                } else {
                    controlType = 1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (controlType) {
                    case 2:
                        // Rotation needs both pointers; with one left, moves are ignored because
                        // controlType stays 2 until the next ACTION_DOWN.
                        if (ev.getPointerCount() >= 2) {
                            updateRotation(ev.getX(0), ev.getY(0), ev.getX(1), ev.getY(1));
                        }
                        break;
                    case 3:
                        // The new center is the midpoint of the anchor and the finger in screen
                        // space. Unrotating both about it gives the new axis-aligned corners, and
                        // because they are symmetric about it, drawing with the same rotation puts
                        // the anchor back where it was. At rotation 0, anchor (0, 0) and finger
                        // (100, 50) give center (50, 25) and bounds 0, 0, 100, 50.
                        float centerX = (ev.getX() + anchorPoint.x) / 2f;
                        float centerY = (ev.getY() + anchorPoint.y) / 2f;

                        PointF transformedAnchor = MathUtil.rotatePointAround(anchorPoint.x, anchorPoint.y, -getOvalState().rotation, centerX, centerY);
                        PointF transformedPoint = MathUtil.rotatePointAround(ev.getX(), ev.getY(), -getOvalState().rotation, centerX, centerY);

                        getOvalState().bounds.left = Math.min(transformedAnchor.x, transformedPoint.x);
                        getOvalState().bounds.top = Math.min(transformedAnchor.y, transformedPoint.y);
                        getOvalState().bounds.right = Math.max(transformedAnchor.x, transformedPoint.x);
                        getOvalState().bounds.bottom = Math.max(transformedAnchor.y, transformedPoint.y);

                        // A separate copy here, whereas creation aliases hitRect to bounds.
                        getOvalState().hitRect = new RectF(getOvalState().bounds);
                        break;
                    case 1:
                    default:
                        // Shifts by the movement since the previous event, then records the
                        // current position as the new base.
                        getOvalState().bounds.left += (ev.getX() - mLastDownX);
                        getOvalState().bounds.right += (ev.getX() - mLastDownX);
                        getOvalState().bounds.top += (ev.getY() - mLastDownY);
                        getOvalState().bounds.bottom += (ev.getY() - mLastDownY);

                        getOvalState().hitRect = new RectF(getOvalState().bounds);
                        mLastDownX = ev.getX();
                        mLastDownY = ev.getY();
                        break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second pointer switches to rotation for the rest of the gesture and seeds
                // lastAngle from the first two pointers so the first move applies no jump.
                controlType = 2;
                lastAngle = MathUtil.angleOf(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
                break;
            case MotionEvent.ACTION_UP:
                x = ev.getX();
                y = ev.getY();
                // When the last pointer lifts exactly at the first touch position no snapshot is
                // saved.
                if (x - downX == 0 && y - downY == 0) break;
                saveSnapshot();
                break;
        }
        // Always reports the event as consumed.
        return true;
    }
}
