/*
 * Builds and edits a straight-line drawing element from touch events, keeping its two endpoints in
 * a LineState. handleTouch creates the line: ACTION_DOWN puts both endpoints at the finger,
 * ACTION_MOVE drags the end point, and ACTION_UP saves a snapshot. handleMultiTouch edits it
 * later, choosing on ACTION_DOWN whether to drag the end handle, drag the start handle or move the
 * whole line, and switching to two-finger rotation when a second pointer lands. Each edit calls
 * update, which recomputes the length, the rotation and the private hit rectangle that hitBody and
 * hitTest read.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

public class LineElement extends BaseElement {
	/**
	 * Where the editing gesture began; ACTION_UP compares the lift point with it so a tap saves no
	 * snapshot.
	 */
	private float downX;
	private float downY;
	/**
	 * Hit rectangle in a frame where the line is turned axis-aligned around its end point, rebuilt
	 * only by update; getBounds fills the inherited super.bounds instead.
	 */
	private RectF bounds = new RectF();
	private RectF spareBounds = new RectF();
	/**
	 * Negated angle of the end-to-start vector, set by update and undone by isPointInside.
	 */
	private float rotation = 0;
	private float length;
	/**
	 * Angle between the two pointers at the previous event, seeded on ACTION_POINTER_DOWN.
	 */
	private float lastAngle;
	
	/**
	 * Copies get new PointF objects, so a snapshot never shares points with the live state, which
	 * offset and rotateInPlace change in place.
	 */
	class LineState extends ElementState {
		PointF start = new PointF();
		PointF end = new PointF();
		protected void copyLineInto(LineState s) {
			super.copyInto(s);
			s.start = new PointF(start.x, start.y);
			s.end = new PointF(end.x, end.y);
		}

		@Override
		protected ElementState copyState() throws CloneNotSupportedException {
			return cloneState();
		}

		protected LineState cloneState() throws CloneNotSupportedException {
			LineState r;
			r = (LineState)super.copyState();
			this.copyLineInto(r);
			return r;
		}

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return cloneState();
		}
	}

  	private boolean isPointInside(float x, float y) {
		// Uses the same pivot (the end point) and the opposite angle that update used to build
		// bounds, so the test matches the line only while update has run since the last endpoint
		// change.
		PointF rotatedPoint = MathUtil.rotatePoint(x, y, -rotation, getLineState().end.x, getLineState().end.y);

		return bounds.contains(rotatedPoint.x, rotatedPoint.y);
	}

	private boolean isNearStart(float x, float y) {
		return MathUtil.isWithinDistance(x, y, getLineState().start.x, getLineState().start.y, getHandleRadius());
	}

	private boolean isNearEnd(float x, float y) {
		return MathUtil.isWithinDistance(x, y, getLineState().end.x, getLineState().end.y, getHandleRadius());
	}

	/**
	 * Returns the previous angle minus the current one and stores the current one; with lastAngle
	 * 0.5 and a new angle of 0.3 it returns 0.2, and the next call measures from 0.3.
	 */
	private float computeAngleDelta(float x0, float y0, float x1, float y1) {
		float newAngle = MathUtil.angleOf(x1 - x0, y1 - y0);
		float deltaAngle = lastAngle - newAngle;
		lastAngle = newAngle;
		return deltaAngle;
	}

	@Override
	public boolean hitBody(float x, float y) {
		if (!getLineState().isVisible()) {
			return false;
		}

		return isPointInside(x, y);
	}

	@Override
	public boolean hitTest(float x, float y) {
		if (!getLineState().isVisible()) {
			return false;
		}

		// Unlike hitBody, this also accepts touches within the handle radius of either endpoint.
		return isPointInside(x, y) || isNearStart(x, y) || isNearEnd(x, y);
	}

	@Override
	public RectF getBounds() {
		// With start (10,50), end (40,20) and a scaled border width of 4, the box is
		// (10,20,40,50), then grows by 2 on each side to (8,18,42,52).
		super.bounds.left = Math.min(getLineState().start.x, getLineState().end.x);
		super.bounds.right = Math.max(getLineState().start.x, getLineState().end.x);
		super.bounds.top = Math.min(getLineState().start.y, getLineState().end.y);
		super.bounds.bottom = Math.max(getLineState().start.y, getLineState().end.y);
		super.bounds.inset(-getScaledBorderWidth() / 2f, -getScaledBorderWidth() / 2f);
		return super.bounds;
	}

	@Override
	protected ElementState getState() {
		return this.getLineState();
	}

	protected LineState getLineState() {
		return (LineState)state;
	}

	@Override
	public int getType() {
		return 7;
	}

	public LineElement() {
		setState(new LineState());
		// The state is set first so the first snapshot records the new line.
		saveSnapshot();
	}

	@Override
	public void draw(Canvas canvas) {
		if (!getLineState().isVisible()) {
			return;
		}
		canvas.drawLine(getLineState().start.x, getLineState().start.y, getLineState().end.x, getLineState().end.y, PaintFactory.getElementPaint(this));
		if (isSelected) {
			canvas.drawLine(getLineState().start.x, getLineState().start.y, getLineState().end.x, getLineState().end.y, PaintFactory.getSelectionPaint());
			HandleDrawer.drawHandle(canvas, getLineState().end.x, getLineState().end.y, getHandleRadius());
			HandleDrawer.drawHandle(canvas, getLineState().start.x, getLineState().start.y, getHandleRadius());
		}
	}

	@Override
	public boolean handleTouch(MotionEvent e) {
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Both endpoints start at the finger, so the line has zero length until the first
				// move.
				getLineState().start.x = getLineState().end.x = e.getX();
				getLineState().start.y = getLineState().end.y = e.getY();
				break;
			case MotionEvent.ACTION_UP:
				saveSnapshot();
				break;
			case MotionEvent.ACTION_MOVE:
				getLineState().end.x = e.getX();
				getLineState().end.y = e.getY();

				update();

				// The line counts as created only once the end is more than 20 units from the
				// start: an end at (15,0) from (0,0) leaves it false, and an end at (30,0) sets it
				// true.
				state.isCreated = !MathUtil.isWithinDistance(getLineState().end.x, getLineState().end.y,
						getLineState().start.x, getLineState().start.y, 20);
				break;
		}

		return super.handleTouch(e);
	}

	@Override
	public boolean handleMultiTouch(MotionEvent e) {
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN://第一个点落下,p1
				mLastX = downX = e.getX();
				mLastY = downY = e.getY();

				// The end handle is checked first, so on a short line where both handles are
				// within reach the end wins.
				if (isNearEnd(e.getX(), e.getY())) {
					controlType = 4;
				} else if (isNearStart(e.getX(), e.getY())){
					controlType = 5;
				} else {//切换到1号点移动元素
					controlType = 1;
				}

				break;
			case MotionEvent.ACTION_POINTER_DOWN://第二点落下,p2
				//切换到2号点旋转元素
				controlType = 2;
				//记录第一个点与第二个点的角度
				lastAngle = MathUtil.angleOf(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
				break;
			case MotionEvent.ACTION_POINTER_UP:

				break;
			case MotionEvent.ACTION_UP:
				if (e.getX() == downX && e.getY() == downY) {
					break;
				}
				saveSnapshot();
				break;
			case MotionEvent.ACTION_MOVE:
				switch (controlType) {
					case 1://p1
						if (controlType == 1) {
							// mLastX is refreshed after each move, so this is the step since the
							// last event: with mLastX 100 and the event at 110, both points move
							// 10 to the right.
							getLineState().start.offset(e.getX() - mLastX, e.getY() - mLastY);
							getLineState().end.offset(e.getX() - mLastX, e.getY() - mLastY);
							update();
						}
						break;
					case 2://p2
						if (e.getPointerCount() < 2) {
							break;
						}

						float deltaAngle = computeAngleDelta(e.getX(0), e.getY(0), e.getX(1), e.getY(1));

						// Both endpoints turn by the same angle about the midpoint, so the line
						// keeps its length and centre.
						float centerX = (getLineState().end.x + getLineState().start.x) / 2f;
						float centerY = (getLineState().end.y + getLineState().start.y) / 2f;
						MathUtil.rotateInPlace(getLineState().end, deltaAngle, centerX, centerY);
						MathUtil.rotateInPlace(getLineState().start, deltaAngle, centerX, centerY);
						update();

						break;
					case 4:
						getLineState().end.x = e.getX();
						getLineState().end.y = e.getY();
						update();
						break;
					case 5:
						getLineState().start.x = e.getX();
						getLineState().start.y = e.getY();
						update();
						break;
				}
				// Stored after every move so the next move measures only its own step.
				mLastX = e.getX();
				mLastY = e.getY();

				break;
		}
		return true;
	}

	@Override
	public void update() {
		// Must run after any endpoint change; hit testing reads length, rotation and bounds as
		// they were at the last call.
		length = MathUtil.distance(getLineState().start, getLineState().end);
		PointF start = MathUtil.copyPoint(getLineState().start);
		PointF end = MathUtil.copyPoint(getLineState().end);
		PointF dv = new PointF();
		dv.x = start.x - end.x;
		dv.y = start.y - end.y;
		rotation = -VectorUtil.toVector(dv.x, dv.y).rotation;

		// hit area: the line rotated to be axis-aligned around its end point
		PointF rStart = new PointF(getLineState().start.x, getLineState().start.y);
		PointF rEnd = new PointF(getLineState().end.x, getLineState().end.y);
		MathUtil.rotateInPlace(rStart, -rotation, getLineState().end.x, getLineState().end.y);
		MathUtil.rotateInPlace(rEnd, -rotation, getLineState().end.x, getLineState().end.y);

		bounds.left = Math.min(rStart.x, rEnd.x);
		bounds.top = Math.min(rStart.y, rEnd.y);
		bounds.right = Math.max(rStart.x, rEnd.x);
		bounds.bottom = Math.max(rStart.y, rEnd.y);

		// Negative insets grow the rectangle, widening the hit area by the border width plus the
		// hit margin on each side.
		bounds.inset( -getScaledBorderWidth() - getHitMargin() , -getScaledBorderWidth() - getHitMargin()  );
	}
}
