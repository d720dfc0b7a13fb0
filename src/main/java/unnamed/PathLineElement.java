/*
 * Implements a freehand stroke element whose geometry is kept twice: as a smoothed Path for
 * drawing and as lists of raw sampled points, one list per stroke, used for hit testing and
 * bounds. handleTouch records strokes and, on lifting, computes hitRect from the path, calls
 * update and schedules the alpha animator to start 500 ms later. handleMultiTouch then moves,
 * scales through a single handle, or rotates the stroke, applying each transform to the path and
 * the points alike so they stay in step. update derives the rotated bounding box bounds3 and the
 * handle position transformedPoint, which draw, getBounds, isNearAnchor and the scale step read,
 * so it runs after changes to points, hitRect or rotation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public class PathLineElement extends BaseElement {
    private static long startTime = SystemClock.uptimeMillis();

    /**
     * Starts fully opaque with style 2 and records the empty initial state as the first snapshot.
     */
    public PathLineElement() {
        alpha = 255;
        style = 2;
        setState(new PathState());
        saveSnapshot();
    }

    /**
     * 获取rect中心点
     */
    private float pivotX, pivotY;

    /**
     * 上次点的X坐标
     */
    private float prevX;
    /**
     * 上次点的Y坐标
     */
    private float prevY;

    /**
     * Position where the current gesture began, used for the 20-pixel creation threshold and to
     * skip the snapshot on a gesture that ends where it started.
     */
    private float downX;
    private float downY;

    /**
     * Axis-aligned box around the rotated points, rebuilt by update and returned by getBounds; the
     * scale step measures against it.
     */
    private RectF bounds3 = new RectF();

    /**
     * Scale handle position in the path's unrotated frame; update writes it, and draw and
     * isNearAnchor rotate it into place.
     */
    private float[] transformedPoint = new float[]{0, 0};

    /**
     * Last point produced by MathUtil.rotatePoint inside update.
     */
    private PointF tmpPoint = null;

    /**
     * Scratch copy of the path used when rebuilding mPath through a matrix.
     */
    private Path tmpPath = new Path();

    private ObjectAnimator alphaAnimator;

    /**
     * Posted to mHandler when a stroke ends; every later move removes it, so only the latest
     * posting can start the animator.
     */
    private Runnable startAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            if (alphaAnimator != null) {
                alphaAnimator.start();
            }
        }
    };

    private boolean isNearAnchor(float x, float y) {
        // transformedPoint is stored unrotated, so it is rotated about the hitRect center into
        // screen space before comparing with the touch within the handle radius.
        PointF result = MathUtil.rotatePointAround(transformedPoint[0], transformedPoint[1], getPathState().rotation, getPathState().hitRect.centerX(), getPathState().hitRect.centerY());
        return MathUtil.isNear(x, y, result.x, result.y, getHandleRadius());
    }


    /**
     * 上次旋转角度的弧度值
     */
    private float lastAngle;

    /**
     * 更新旋转角度
     */
    private void updateRotation(float x1, float y1, float x2, float y2) {
        // Rotation grows by the previous angle minus the new one, applying only the change since
        // the last move, then update recomputes bounds3 and the handle for the new angle.
        float newAngle = MathUtil.angleOf(x2 - x1, y2 - y1);
        float deltaAngle = lastAngle - newAngle;
        lastAngle = newAngle;
        getPathState().rotation += deltaAngle;
        update();
    }

    @Override
    public boolean hitBody(float x, float y) {
        if (!getPathState().isVisible()) {
            return false;
        }
        RectF hitTestRect = new RectF();
        // The points are stored unrotated, so the touch is unrotated about the hitRect center
        // instead.
        PointF rotated = MathUtil.rotatePointAround(x, y, -getPathState().rotation, getPathState().hitRect.centerX(), getPathState().hitRect.centerY());
        x = rotated.x;
        y = rotated.y;
        for (int i = 0; i < getPathState().pointLists.size(); i++) {
            ArrayList<PointF> list = getPathState().pointLists.get(i);
            // Each pair of consecutive points forms a segment; a stroke with a single point has
            // none and can never be hit.
            for (int j = 0; j < list.size() - 1; j++) {
                PointF first = list.get(j);
                PointF second = list.get(j + 1);
                // The test uses the segment's bounding box widened by the hit margin on every
                // side, not the distance to the line: for points (0, 0) and (100, 0) with margin
                // 10 the box is -10, -10, 110, 10, so (50, 5) hits; for a diagonal segment the box
                // also covers corners away from the line.
                hitTestRect.left = Math.min(first.x, second.x) - getHitMargin();
                hitTestRect.top = Math.min(first.y, second.y) - getHitMargin();
                hitTestRect.right = Math.max(first.x, second.x) + getHitMargin();
                hitTestRect.bottom = Math.max(first.y, second.y) + getHitMargin();
                if (hitTestRect.contains(x, y)) {
                    Logger3.i("PathLineElement", "checkSelect: true");
                    return true;
                }
            }
        }
        Logger3.i("PathLineElement", "checkSelect: false");
        return false;
    }

    @Override
    public boolean hitTest(float x, float y) {
        if (!getPathState().isVisible()) {
            return false;
        }
        if (isNearAnchor(x, y)) {
            return true;
        }
        if (hitBody(x, y)) {
            return true;
        }
        return false;
    }

    @Override
    public RectF getBounds() {
        // Reflects the geometry as of the last update call.
        return bounds3;
    }

    @Override
    protected ElementState getState() {
        return getPathState();
    }

    class PathState extends ElementState {

        /**
         * Smoothed drawing path; it is transformed in place together with pointLists.
         */
        private Path mPath = new Path();

        /**
         * One list of raw samples per stroke, in touch order.
         */
        private ArrayList<ArrayList<PointF>> pointLists;


        PathState() {
            pointLists = new ArrayList<ArrayList<PointF>>();
        }

        /**
         * The path contents are copied with Path.set into the copy's path object, and every point
         * is copied into a new PointF appended to newState.pointLists, so editing the live points
         * never alters a snapshot's points.
         */
        protected void copyTo(PathState newState) {
            super.copyInto(newState);
            if (mPath == null) {
                newState.mPath = null;
            } else {
                newState.mPath.set(mPath);
            }
            for (ArrayList<PointF> list : pointLists) {
                ArrayList<PointF> newList = new ArrayList<PointF>();
                newState.pointLists.add(newList);
                for (PointF point : list) {
                    newList.add(new PointF(point.x, point.y));
                }
            }
        }

        @Override
        protected ElementState copyState() throws CloneNotSupportedException {
            return copyPathState();
        }

        protected PathState copyPathState() throws CloneNotSupportedException {
            PathState newState = (PathState) super.copyState();
            // Gives the copy a fresh empty list before copyTo appends, so copied strokes never
            // land in a list the source also holds.
            newState.pointLists = new ArrayList<ArrayList<PointF>>();
            copyTo(newState);
            return newState;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return copyPathState();
        }
    }

    protected PathState getPathState() {
        return (PathState) state;
    }


    /**
     * Opacity returned by getAlpha; set back to 255 on every drawing move.
     */
    private int alpha;

    @Override
    public int getAlpha() {
        Logger3.i("dev", "getAlpha " + alpha);
        return alpha;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!getPathState().isVisible()) {
            return;
        }
        // save and restore bracket the rotation about the hitRect center, so the path and the
        // handle are drawn at their unrotated coordinates.
        if (getPathState().mPath != null) {
            canvas.save();
            canvas.rotate(MathUtil.toDegrees(getPathState().rotation), getPathState().hitRect.centerX(), getPathState().hitRect.centerY());
            canvas.drawPath(getPathState().mPath, PaintFactory.getElementPaint(this));
            if (isSelected) {
                canvas.drawPath(getPathState().mPath, PaintFactory.getSelectionPaint());
                HandleDrawer.drawHandle(canvas, transformedPoint[0], transformedPoint[1], getHandleRadius());
            }
            canvas.restore();
        }
    }

    private float mScaleX;

    /**
     * Shared by the scale and move steps and by update; each use resets it first.
     */
    private Matrix matrix = new Matrix();


    @Override
    public boolean handleTouch(MotionEvent event) {
        Logger3.i("PathLineElement", "onCreateTouchEvent");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = downX = event.getX();
                prevX = event.getX();
                mLastY = downY = event.getY();
                prevY = event.getY();
                // Each down starts a new subpath and a new point list, so earlier strokes of the
                // same element are kept.
                getPathState().mPath.moveTo(mLastX, mLastY);
                getPathState().pointLists.add(new ArrayList<PointF>());
                getPathState().pointLists.get(getPathState().pointLists.size() - 1).add(new PointF(mLastX, mLastY));
                break;
            case MotionEvent.ACTION_MOVE:
                // When the turn at the last point, from the previous point to the current one, is
                // below 8, a straight line reaches the current point; otherwise a quadratic curve
                // uses the last point as control and ends halfway to the current point, rounding
                // the corner. The point list gets the raw sample either way.
                if (MathUtil.angleBetween(prevX, prevY, mLastX, mLastY, event.getX(), event.getY()) < 8) {
                    getPathState().mPath.lineTo(event.getX(), event.getY());
                } else {
                    getPathState().mPath.quadTo(mLastX, mLastY,  (event.getX() + mLastX)/2, (event.getY() + mLastY)/2);
                }
                // Shifts the sample history: prev becomes the old last point and last becomes the
                // current one, ready for the next angle check.
                prevX = mLastX;
                prevY = mLastY;
                mLastX = event.getX();
                mLastY = event.getY();
                getPathState().pointLists.get(getPathState().pointLists.size() - 1).add(new PointF(mLastX, mLastY));
                // Creation counts only once the finger leaves the 20-pixel radius around the down
                // point; the animator is built once and then reused.
                if (!MathUtil.isNear(event.getX(), event.getY(), downX, downY, 20)) {
                    getPathState().isCreated = true;
                    if (alphaAnimator == null) {
                        alphaAnimator = ObjectAnimator.ofInt(this, "alpha", 255, 255);
                        alphaAnimator.setDuration(1000);
                        alphaAnimator.setInterpolator(new DecelerateInterpolator());
                    }
                }
                // Any move cancels a pending or running animator start and restores full opacity,
                // so the stroke stays opaque while the user is still drawing.
                mHandler.removeCallbacks(startAnimationRunnable);
                if (alphaAnimator != null) {
                    alphaAnimator.cancel();
                }
                alpha = 255;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // hitRect must exist before computeBounds writes into it below.
                if (getPathState().hitRect == null) {
                    getPathState().hitRect = new RectF();
                }
                // Removing first keeps a single pending start, 500 ms after this lift.
                mHandler.removeCallbacks(startAnimationRunnable);
                mHandler.postDelayed(startAnimationRunnable, 500);
                // hitRect becomes the exact path bounds; it must be set before update, which
                // pivots the rotation around its center.
                getPathState().mPath.computeBounds(getPathState().hitRect, true);
                update();
                saveSnapshot();
                Logger3.i("PathLineElement", "point list size: " + getPathState().pointLists.size());
                break;
        }
        return super.handleTouch(event);
    }


    /**
     * Last sampled pointer position while drawing, or last handled position while moving.
     */
    private float mLastX, mLastY;

    @Override
    public boolean handleMultiTouch(MotionEvent ev) {
        float x, y;

        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // controlType: 1 move, 2 rotate, 3 scale
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = downX = ev.getX();
                mLastY = downY = ev.getY();
                // A touch on the handle starts a scale, anywhere else a move.
                if (isNearAnchor(mLastX, mLastY)) {
                    controlType = 3;
                } else {
                    controlType = 1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX;
                switch (controlType) {
                    case 2:
                        if (ev.getPointerCount() >= 2) {
                            updateRotation(ev.getX(0), ev.getY(0), ev.getX(1), ev.getY(1));
                        }
                        break;
                    case 3:
                        // The factor is the finger's horizontal distance from the bounds3 center
                        // over half its width, ignored when negative. Each move rescales the
                        // current geometry and update rebuilds bounds3, so the finger sets the new
                        // right edge: at rotation 0 with bounds3 from 0 to 200 and the finger at
                        // 250 the factor is 1.5, bounds3 becomes -50 to 250, and the same finger
                        // position on the next move gives 1.0.
                        mScaleX = (ev.getX() - bounds3.centerX()) / (bounds3.right - bounds3.centerX());
                        Logger3.i("PathLineElement", "path line scale: "+mScaleX);
                        if (mScaleX < 0) break;

                        // The path is copied out and re-added through the matrix, which transforms
                        // it; the points are mapped with the same matrix so hitBody and update see
                        // the same geometry.
                        matrix.reset();
                        matrix.postScale(mScaleX, mScaleX, bounds3.centerX(), bounds3.centerY());
                        tmpPath.reset();
                        tmpPath.addPath(getPathState().mPath);
                        getPathState().mPath.reset();
                        getPathState().mPath.addPath(tmpPath, matrix);
                        for (ArrayList<PointF> pointList : getPathState().pointLists) {
                            for (int i = 0; i < pointList.size(); i++) {
                                PointF point = pointList.get(i);
                                MathUtil.mapPoint(point, matrix);
                            }
                        }
                        // Refreshes hitRect, which moves the rotation pivot, before update
                        // rebuilds bounds3 and the handle from it.
                        getPathState().mPath.computeBounds(getPathState().hitRect, true);

                        update();
                        break;
                    case 1:
                        // Translation by the movement since the previous event, applied to path
                        // and points alike; mLastX and mLastY then become the new base.
                        deltaX = ev.getX() - mLastX;
                        float deltaY = ev.getY() - mLastY;
                        matrix.reset();
                        matrix.postTranslate(deltaX, deltaY);
                        tmpPath.reset();
                        tmpPath.addPath(getPathState().mPath);
                        getPathState().mPath.reset();
                        getPathState().mPath.addPath(tmpPath, matrix);
                        getPathState().mPath.computeBounds(getPathState().hitRect, true);
                        for (ArrayList<PointF> pointList : getPathState().pointLists) {
                            for (PointF point : pointList) {
                                point.x += deltaX;
                                point.y += deltaY;
                            }
                        }
                        mLastX = ev.getX();
                        mLastY = ev.getY();
                        update();
                        break;
                    default:
                        break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second pointer switches to rotation for the rest of the gesture; seeding
                // lastAngle makes the first rotate move start from zero change.
                controlType = 2;
                lastAngle = MathUtil.angleOf(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
                break;
            case MotionEvent.ACTION_UP:
                x = ev.getX();
                y = ev.getY();
                // No snapshot when the last pointer lifts exactly at the first touch position.
                if (downX - x == 0 && downY - y == 0) break;
                saveSnapshot();
                break;
        }
        // Always consumes the event.
        return true;
    }

    @Override
    public void update() {
        // Rotation is applied about the hitRect center, the same pivot draw and hitBody use.
        pivotX = getPathState().hitRect.centerX();
        pivotY = getPathState().hitRect.centerY();
        // The index runs over all point lists, so only the very first point initializes bounds3 and transformedPoint.
        int index = 0;
        for (ArrayList<PointF> pointList : getPathState().pointLists) {
            for (PointF point : pointList) {
                tmpPoint = MathUtil.rotatePoint(point, getPathState().rotation, pivotX, pivotY);
                if (index == 0) {
                    bounds3.right = bounds3.left = tmpPoint.x;
                    bounds3.bottom = bounds3.top = tmpPoint.y;
                } else {
                    bounds3.left = Math.min(bounds3.left, tmpPoint.x);
                    bounds3.right = Math.max(bounds3.right, tmpPoint.x);
                    bounds3.top = Math.min(bounds3.top, tmpPoint.y);
                    bounds3.bottom = Math.max(bounds3.bottom, tmpPoint.y);
                }
                // The handle is computed in shader space: each rotated point is mapped through
                // PaintFactory.shaderMatrix and the maxima of x and y are kept separately, so they
                // may come from different points.
                MathUtil.mapPoint(tmpPoint, PaintFactory.shaderMatrix);
                if (index == 0) {
                    transformedPoint[0] = tmpPoint.x;
                    transformedPoint[1] = tmpPoint.y;
                } else {
                    transformedPoint[0] = Math.max(transformedPoint[0], tmpPoint.x);
                    transformedPoint[1] = Math.max(transformedPoint[1], tmpPoint.y);
                }
                index++;
            }
        }
        // Map the handle back from shader space and undo the rotation.
        matrix.reset();
        PaintFactory.shaderMatrix.invert(matrix);
        matrix.postRotate(-MathUtil.toDegrees(getPathState().rotation), pivotX, pivotY);
        // transformedPoint ends in the unrotated path frame, where draw and isNearAnchor apply the
        // rotation again.
        matrix.mapPoints(transformedPoint);
    }
}
