/*
 * Builds and edits an arrow element whose state is just a start point and an end point. Touch
 * input moves those points, update() rebuilds the outline path, head points and an end-anchored
 * box from them, and draw() paints that path with handles at both ends. Hit testing, bounds and
 * drawing all read fields that update() fills, so every geometry change has to be followed by
 * update(). Snapshots of ArrowState feed the undo history kept by BaseElement, and stroke width
 * changes resize the head through applyStyleChange.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.tencent.pb.paintpad.config.Config;

public class ArrowShape extends BaseElement {
	/**
	 * leftWing and leftTail are the outer head points at full head length; rightWing and rightTail
	 * are inner points at 0.8 of it, on half the head angle.
	 */
	private PointF leftWing, rightWing;
	private PointF leftTail, rightTail;
	/**
	 * Distance from the end point to the outer head points; update() caps it by the arrow's
	 * length, and it is recomputed from handleSize whenever the border width changes.
	 */
	private float arrowHeadLength;
	/**
	 * Copies of start, end and the two outer head points, rotated about the end point by the
	 * arrow's direction; they are used only to size bounds2.
	 */
	private PointF rotatedStart, rotatedEnd, rotatedLeftWing, rotatedLeftTail;
	/**
	 * bounds2 is the arrow's box in that rotated frame; hitRect is bounds2 grown by the hit margin
	 * on every side and is rebuilt on each hit test.
	 */
	private RectF bounds2, hitRect;
	private PointF delta;
	private VectorUtil direction;
	private Path mPath;
	private VectorUtil arcLeft, arcRight, arcInnerLeft, arcInnerRight;
	private PointF startCenter, endCenter, arcLeftStart, arcRightStart,
			arcInnerLeftStart, arcInnerRightStart;
	private float downX, downY;
	private PointF headPointA, headPointB;
	/**
	 * Negated direction angle from the last update(); hit testing rotates by its negation to bring
	 * touches into bounds2's frame.
	 */
	private float rotation;
	/**
	 * Angle between the shaft and each outer barb, atan2(1, 2), about 0.4636 rad (26.6 degrees);
	 * the inner points use half of it.
	 */
	private static final float HEAD_ANGLE = (float) Math.atan2(1.0, 2.0);
	private float length;
	/**
	 * Pointer angle from the previous two-finger event; it is seeded on ACTION_POINTER_DOWN and
	 * advanced by rotationDelta.
	 */
	private float lastAngle;
	/**
	 * The constructor replaces this with (border width + 12) * 2; for example, a border width of 4
	 * gives 32.
	 */
	private float handleSize = 50;

	/**
	 * Shaft half-width for each border-width preset, TINY through JUMBO, picked by getRadius and
	 * multiplied by strokeScale.
	 */
	private static final float[] RADIUS_SCALES = { 2, 3, 4, 4.5f, 5 };

	class ArrowState extends ElementState {
		PointF startPoint = new PointF();
		PointF endPoint = new PointF();

		/**
		 * Gives the copy its own PointF objects. Object.clone copies only references, and the
		 * touch code edits these points in place, so a shared point would keep moving a saved
		 * snapshot along with the live arrow.
		 */
		protected void copyArrowInto(ArrowState state) {
			super.copyInto(state);
			state.startPoint = new PointF(startPoint.x, startPoint.y);
			state.endPoint = new PointF(endPoint.x, endPoint.y);
		}

		@Override
		protected ElementState copyState() throws CloneNotSupportedException {
			return cloneArrowState();
		}

		protected ArrowState cloneArrowState() throws CloneNotSupportedException {
			// super.copyState relies on Object.clone, so the result keeps the ArrowState class and
			// the cast holds.
			ArrowState state = (ArrowState) super.copyState();
			copyArrowInto(state);
			return state;
		}

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return cloneArrowState();
		}
	}

	public ArrowShape() {
		arrowHeadLength = MathUtil.magnitude(handleSize, handleSize / 2) * PaintFactory.strokeScale;
		mPath = new Path();
		leftWing = new PointF();
		rightWing = new PointF();
		leftTail = new PointF();
		rightTail = new PointF();
		bounds2 = new RectF();
		hitRect = new RectF();
		rotation = 0;
		startCenter = new PointF();
		endCenter = new PointF();
		delta = new PointF();
		headPointA = new PointF();
		headPointB = new PointF();
		direction = new VectorUtil();
		arcLeft = new VectorUtil();
		arcRight = new VectorUtil();
		arcInnerLeft = new VectorUtil();
		arcInnerRight = new VectorUtil();
		arcLeftStart = new PointF();
		arcRightStart = new PointF();
		arcInnerLeftStart = new PointF();
		arcInnerRightStart = new PointF();
		rotatedStart = new PointF();
		rotatedEnd = new PointF();
		rotatedLeftWing = new PointF();
		rotatedLeftTail = new PointF();

		style = 1;
		// The state has to exist before saveSnapshot and getBorderWidth read it. This first
		// snapshot has isCreated false, so it is not pushed onto UndoHistory.
		setState(new ArrowState());
		saveSnapshot();

		// Recomputed here because the earlier calculation ran with the default handleSize of 50,
		// before the state's border width was available.
		handleSize = (getBorderWidth() + 12) * 2;
		arrowHeadLength = MathUtil.magnitude(handleSize, handleSize / 2) * PaintFactory.strokeScale;

	}

	/**
	 * Rotates the touch about the end point by the same angle update() applied to the outline
	 * points, so it can be compared with bounds2 in that frame.
	 */
	private boolean hitBoundsRect(float x, float y) {
		PointF p = MathUtil.rotatePointAround(x, y, -rotation, getArrowState().endPoint.x, getArrowState().endPoint.y);
		hitRect.left = bounds2.left - getHitMargin();
		hitRect.top = bounds2.top - getHitMargin();
		hitRect.right = bounds2.right + getHitMargin();
		hitRect.bottom = bounds2.bottom + getHitMargin();
		return hitRect.contains(p.x, p.y);
	}

	private boolean hitStartHandle(float x, float y) {
		return MathUtil.isNear(x, y, getArrowState().startPoint.x, getArrowState().startPoint.y, getHandleRadius());
	}

	private boolean hitEndHandle(float x, float y) {
		return MathUtil.isNear(x, y, getArrowState().endPoint.x, getArrowState().endPoint.y, getHandleRadius());
	}

	/**
	 * Matches the border width against the presets by exact float equality; a width that matches
	 * none keeps index 0. For example, NORMAL gives 4 * strokeScale.
	 */
	private float getRadius() {
		int index = 0;
		if (getArrowState().borderWidth == Config.TINY.borderWidth) {
			index = 0;
		}
		if (getArrowState().borderWidth == Config.SMALL.borderWidth) {
			index = 1;
		}
		if (getArrowState().borderWidth == Config.NORMAL.borderWidth) {
			index = 2;
		} 
		if (getArrowState().borderWidth == Config.BIG.borderWidth) {
			index = 3;
		} 
		if (getArrowState().borderWidth == Config.JUMBO.borderWidth) {
			index = 4;
		}
		return RADIUS_SCALES[index] * PaintFactory.strokeScale;
	}

	/**
	 * Stores the current angle and returns the previous one minus it, so successive calls yield
	 * per-event increments; for example, a stored 0.50 and a new 0.30 return 0.20.
	 */
	private float rotationDelta(float x0, float y0, float x1, float y1) {
		float cur = MathUtil.angleOf(x1 - x0, y1 - y0);
		float lastAngle = this.lastAngle;
		this.lastAngle = cur;
		return lastAngle - cur;
	}

	/**
	 * Unlike hitTest, the end handles do not count here.
	 */
	@Override
	public boolean hitBody(float x, float y) {
		if (!getArrowState().isVisible()) {
			return false;
		}
		return hitBoundsRect(x, y);
	}

	@Override
	public boolean hitTest(float x, float y) {
		if (!getArrowState().isVisible()) {
			return false;
		}
		return hitBoundsRect(x, y) || hitStartHandle(x, y) || hitEndHandle(x, y);
	}

	/**
	 * Box over start, end and the two outer head points, written into the shared bounds field, so
	 * every call returns the same object.
	 */
	@Override
	public RectF getBounds() {
		bounds.left = Math.min(Math.min(getArrowState().startPoint.x, getArrowState().endPoint.x), Math.min(leftWing.x, leftTail.x));
		bounds.right = Math.max(Math.max(getArrowState().startPoint.x, getArrowState().endPoint.x), Math.max(leftWing.x, leftTail.x));
		bounds.top = Math.min(Math.min(getArrowState().startPoint.y, getArrowState().endPoint.y), Math.min(leftWing.y, leftTail.y));
		bounds.bottom = Math.max(Math.max(getArrowState().startPoint.y, getArrowState().endPoint.y), Math.max(leftWing.y, leftTail.y));
		return bounds;
	}

	@Override
	protected ElementState getState() {
		return getArrowState();
	}

	protected ArrowState getArrowState() {
		return (ArrowState) state;
	}

	@Override
	public int getType() {
		return 5;
	}

	/**
	 * Paint order matters: the offset shadow first, then the thicker selection stroke beneath the
	 * normal stroke, then the handles on top.
	 */
	@Override
	public void draw(Canvas canvas) {
		if (!getArrowState().isVisible()) {
			return;
		}
		canvas.drawPath(MathUtil.offsetPath(mPath), PaintFactory.getShadowPaint(this));
		if (isSelected) {
			canvas.drawPath(mPath, PaintFactory.getThickElementPaint(this));
		}
		canvas.drawPath(mPath, PaintFactory.getElementPaint(this));
		if (isSelected) {
			HandleDrawer.drawHandle(canvas, getArrowState().endPoint.x, getArrowState().endPoint.y, getHandleRadius());
			HandleDrawer.drawHandle(canvas, getArrowState().startPoint.x, getArrowState().startPoint.y, getHandleRadius());
		}
	}

	@Override
	public boolean handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new drag collapses the arrow onto the touch point, so its length is zero until the
			// first move.
			getArrowState().endPoint.x = getArrowState().startPoint.x = event.getX();
			getArrowState().endPoint.y = getArrowState().startPoint.y = event.getY();
			break;

		case MotionEvent.ACTION_UP:

			saveSnapshot();
			break;
			
		case MotionEvent.ACTION_MOVE:
			getArrowState().endPoint.x = event.getX();
			getArrowState().endPoint.y = event.getY();
			update();
			// The arrow counts as created, and so visible, only while the end is more than 20
			// units from the start.
			getArrowState().isCreated = !MathUtil.isNear(getArrowState().endPoint.x, getArrowState().endPoint.y, getArrowState().startPoint.x, getArrowState().startPoint.y, 20.0f);
			break;

		}
		return super.handleTouch(event);
	}

	// control types: 1 moves the whole arrow, 2 rotates with two fingers, 4 drags the end point, 5 drags the start point
	@Override
	public boolean handleMultiTouch(MotionEvent event) {

		// Masking drops the pointer index bits, so ACTION_POINTER_DOWN is recognised for any extra
		// finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastX = downX = event.getX();
			mLastY = downY = event.getY();
			// The end handle is checked first, so when both handles overlap on a short arrow the
			// touch drags the end.
			if (hitEndHandle(event.getX(), event.getY())) {
				controlType = 4;
			} else if (hitStartHandle(event.getX(), event.getY())) {
				controlType = 5;
			} else {
				controlType = 1;
			}
			return true;

		case MotionEvent.ACTION_POINTER_DOWN:
			// Rotation lasts until the next ACTION_DOWN. Seeding lastAngle here keeps the first
			// rotationDelta from jumping by the whole pointer angle.
			controlType = 2;
			lastAngle = MathUtil.angleOf(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
			break;

		case MotionEvent.ACTION_UP:
			// A touch lifted exactly where it went down records no snapshot.
			if (event.getX() == downX && event.getY() == downY) {
				break;
			}
			saveSnapshot();
			break;

		case MotionEvent.ACTION_MOVE:
			switch (controlType) {
			case 1:
				if (controlType == 1) {
					getArrowState().startPoint.offset(event.getX() - mLastX, event.getY() - mLastY);
					getArrowState().endPoint.offset(event.getX() - mLastX, event.getY() - mLastY);
					update();
				}
				break;

			case 2:
				// After one pointer lifts, moves are ignored until a new ACTION_DOWN resets
				// controlType.
				if (event.getPointerCount() < 2) {
					break;
				}
				float rotate = rotationDelta(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
				// Rotating both ends about their midpoint keeps the arrow's centre and length
				// fixed.
				float cx = (getArrowState().endPoint.x + getArrowState().startPoint.x) / 2;
				float cy = (getArrowState().endPoint.y + getArrowState().startPoint.y) / 2;
				MathUtil.rotatePointInPlace(getArrowState().endPoint, rotate, cx, cy);
				MathUtil.rotatePointInPlace(getArrowState().startPoint, rotate, cx, cy);
				update();
				break;

			case 4:
				getArrowState().endPoint.x = event.getX();
				getArrowState().endPoint.y = event.getY();
				update();
				break;

			case 5:
				getArrowState().startPoint.x = event.getX();
				getArrowState().startPoint.y = event.getY();
				update();
				break;

			default:
				break;
			}
			// Updated after every move, so case 1 offsets by the distance since the previous
			// event.
			mLastX = event.getX();
			mLastY = event.getY();

			break;
		}
		return true;
	}

	@Override
	public boolean applyStyleChange(int type) {
		boolean b = super.applyStyleChange(type);
		// The head is resized only for a width change that the base class accepted and
		// snapshotted.
		if (b && type == 16) {

			handleSize = (getBorderWidth() + 12) * 2;
			arrowHeadLength = MathUtil.magnitude(handleSize, handleSize / 2) * PaintFactory.strokeScale;
			update();
		}
		return b;
	}

	@Override
	public void update() {
		// Works in a Y-flipped frame from copyPointFlipY, where delta points from the end to the
		// start and direction holds its polar angle.
		float r = getRadius();
		length = MathUtil.distanceBetween(getArrowState().startPoint, getArrowState().endPoint);

		MathUtil.copyPointFlipY(startCenter, getArrowState().startPoint);
		MathUtil.copyPointFlipY(endCenter, getArrowState().endPoint);
		delta.x = startCenter.x - endCenter.x;
		delta.y = startCenter.y - endCenter.y;
		VectorUtil.convertToPolar(direction, delta.x, delta.y);

		// Once endCenter is added, these become two points r away from the start on either side,
		// perpendicular to the shaft; at angle 0 they are the start shifted by -r and +r in Y.
		headPointA.x = delta.x + (float) Math.sin(direction.angle) * r;
		headPointA.y = delta.y - (float) Math.cos(direction.angle) * r;
		headPointB.x = delta.x - (float) Math.sin(direction.angle) * r;
		headPointB.y = delta.y + (float) Math.cos(direction.angle) * r;

		headPointA.x += endCenter.x;
		headPointA.y += endCenter.y;
		headPointB.x += endCenter.x;
		headPointB.y += endCenter.y;

		// Converted back to canvas coordinates before they go into the path.
		MathUtil.copyPointFlipY(headPointA, headPointA);
		MathUtil.copyPointFlipY(headPointB, headPointB);

		// The radius is capped by the arrow's length so the head never reaches past the start; for
		// example, a head length of 40 and a length of 25 give a radius of 25.
		arcLeft.angle = direction.angle - HEAD_ANGLE;
		arcLeft.r = Math.min(arrowHeadLength, length);
		arcRight.angle = direction.angle + HEAD_ANGLE;
		arcRight.r = Math.min(arrowHeadLength, length);

		// The inner points, at half the angle and 0.8 of the radius, are where the shaft edges
		// meet the barbs.
		arcInnerLeft.angle = direction.angle - HEAD_ANGLE / 2;
		arcInnerLeft.r = Math.min(arrowHeadLength, length) * 0.8f;
		arcInnerRight.angle = direction.angle + HEAD_ANGLE / 2;
		arcInnerRight.r = Math.min(arrowHeadLength, length) * 0.8f;

		arcLeft.toCartesian(arcLeftStart);
		arcRight.toCartesian(arcRightStart);

		arcInnerLeft.toCartesian(arcInnerLeftStart);
		arcInnerRight.toCartesian(arcInnerRightStart);

		// The polar offsets are relative to the end point, so its position is added back.
		arcLeftStart.x += endCenter.x;
		arcLeftStart.y += endCenter.y;

		arcRightStart.x += endCenter.x;
		arcRightStart.y += endCenter.y;

		arcInnerLeftStart.x += endCenter.x;
		arcInnerLeftStart.y += endCenter.y;

		arcInnerRightStart.x += endCenter.x;
		arcInnerRightStart.y += endCenter.y;

		MathUtil.copyPointFlipY(leftWing, arcLeftStart);
		MathUtil.copyPointFlipY(leftTail, arcRightStart);

		MathUtil.copyPointFlipY(rightWing, arcInnerLeftStart);
		MathUtil.copyPointFlipY(rightTail, arcInnerRightStart);

		// The outline runs from the start's side points along one shaft edge to an inner point,
		// out to an outer barb, to the tip at endPoint, back along the other barb and shaft edge,
		// and close() returns to the start.
		mPath.reset();
		mPath.moveTo(headPointB.x, headPointB.y);
		mPath.lineTo(headPointA.x, headPointA.y);
		mPath.lineTo(rightWing.x, rightWing.y);
		mPath.lineTo(leftWing.x, leftWing.y);
		mPath.lineTo(getArrowState().endPoint.x, getArrowState().endPoint.y);
		mPath.lineTo(leftTail.x, leftTail.y);
		mPath.lineTo(rightTail.x, rightTail.y);

		mPath.close();

		// A circle with the shaft's half-width rounds off the start.
		mPath.addCircle(getArrowState().startPoint.x, getArrowState().startPoint.y, r, Path.Direction.CW);

		// Stored negated, so rotating by -rotation, as hitBoundsRect does, applies direction.angle
		// just like the rotation below.
		rotation = -direction.angle;

		MathUtil.copyPoint(rotatedStart, getArrowState().startPoint);
		MathUtil.copyPoint(rotatedEnd, getArrowState().endPoint);
		MathUtil.copyPoint(rotatedLeftWing, leftWing);
		MathUtil.copyPoint(rotatedLeftTail, leftTail);
		MathUtil.rotatePointInPlace(rotatedStart, -rotation, getArrowState().endPoint.x, getArrowState().endPoint.y);
		MathUtil.rotatePointInPlace(rotatedEnd, -rotation, getArrowState().endPoint.x, getArrowState().endPoint.y);
		MathUtil.rotatePointInPlace(rotatedLeftWing, -rotation, getArrowState().endPoint.x, getArrowState().endPoint.y);
		MathUtil.rotatePointInPlace(rotatedLeftTail, -rotation, getArrowState().endPoint.x, getArrowState().endPoint.y);
		// Extent along the shaft comes from start and end; extent across it comes from the outer
		// head points, which are the widest part.
		bounds2.left = Math.min(rotatedStart.x, rotatedEnd.x);
		bounds2.top = Math.min(rotatedLeftWing.y, rotatedLeftTail.y);
		bounds2.right = Math.max(rotatedStart.x, rotatedEnd.x);
		bounds2.bottom = Math.max(rotatedLeftWing.y, rotatedLeftTail.y);

	}
}
