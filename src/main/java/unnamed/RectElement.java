/*
 * Builds and edits a rectangle drawing element kept as an unrotated RectF plus a rotation about
 * its centre. handleTouch creates it by spanning the rectangle from the down point to the current
 * finger. handleMultiTouch edits it: ACTION_DOWN on a corner handle starts scaling against the
 * opposite corner, ACTION_DOWN elsewhere starts a move, and a second pointer switches to rotation.
 * Hit tests and getBounds map between screen space and the rect's own frame with
 * MathUtil.rotatePoint about the centre. mType 4 draws rounded corners, and any other value draws
 * square ones.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

public class RectElement extends BaseElement {
	/**
	 * Where the editing gesture began; ACTION_UP saves no snapshot when the finger lifts at
	 * exactly this point.
	 */
	private float downX;
	private float downY;
	/**
	 * Centre of the rect after each handleTouch event.
	 */
	private float lastCenterX;
	private float lastCenterY;
	/**
	 * Corner taken on ACTION_DOWN, numbered as in hitScalePoint, or 0 when no handle was hit.
	 */
	private int scalePointIndex = 0;
	/**
	 * The corner opposite the dragged one, in screen coordinates; it stays fixed while scaling.
	 */
	private PointF scaleAnchor;
	private float lastAngle;

	/**
	 * 记录down时的轴的坐标
	 */
	private float mLastDownX;
	/**
	 * In handleMultiTouch it is advanced on every move, so during a drag it holds the previous
	 * pointer position.
	 */
	private float mLastDownY;
	/**
	 * Value returned by getType; 4 draws rounded corners, and setType changes it.
	 */
	private int mType = 3;
		/*
		 *
		 *     1------2
	 *     |      |
	 *     |      |
	 *     4------3
	 */

	private int hitScalePoint(float x, float y) {
		// Corner numbering runs clockwise from the top-left, so bottom-left is 4 and bottom-right
		// is 3; the scale anchor switch in handleMultiTouch depends on this numbering.
		if (isNearPoint(getRectState().rect.left, getRectState().rect.top, x, y)) {
			// Corners are tested in the order 1, 2, 4, 3 and the first match wins, so on a small
			// rect where handles overlap the earlier corner is taken; 0 means no handle.
			return 1;
		}
		if (isNearPoint(getRectState().rect.right, getRectState().rect.top, x, y)) {
			return 2;
		}
		if (isNearPoint(getRectState().rect.left, getRectState().rect.bottom, x, y)) {
			return 4;
		}
		if (isNearPoint(getRectState().rect.right, getRectState().rect.bottom, x, y)) {
			return 3;
		}
		return 0;
	}

	private void rotateByPointers(float x0, float y0, float x1, float y1) {
		float angle = MathUtil.angleOf(x1 - x0, y1 - y0);
		// Adds the previous minus the current pointer angle to the rotation, then stores the
		// current angle for the next move.
		float deltaAngle = lastAngle - angle;
		lastAngle = angle;
		getRectState().rotation += deltaAngle;
	}

	private boolean isNearPoint(float x, float y, float px, float py) {
		// The corner is rotated forward into screen space, unlike hitBody, which rotates the
		// touch point back into the rect's frame.
		PointF rotatedPoint = MathUtil.rotatePoint(x, y, getRectState().rotation, (float) getRectState().rect.centerX(), (float)getRectState().rect.centerY());
		// The hit radius is the handle radius plus 25, larger than the drawn handle.
		if (MathUtil.isWithinDistance(px, py, rotatedPoint.x, rotatedPoint.y, getHandleRadius() + 25f)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hitBody(float x, float y) {
		if (!state.isVisible()) {
			return false;
		}
		// The touch point is turned back into the rect's own frame, so the tests below can use the
		// unrotated rect.
		PointF rotatedPoint = MathUtil.rotatePoint(x, y, -getRectState().rotation, (float)getRectState().rect.centerX(), (float)getRectState().rect.centerY());

		float rotatedX = rotatedPoint.x;
		float rotatedY = rotatedPoint.y;
		// When style is 1, any point inside the rect hits; otherwise only a band along the edges
		// does.
		if(style == 1 && getRectState().rect.contains(rotatedX, rotatedY)) {
			return true;
		}
		// With rect (0,0,100,100) and hit margin 10, the inner rect is (10,10,90,90) and the outer
		// one is (-10,-10,110,110): (50,50) misses and (5,50) hits.
		RectF insetRect = new RectF(getRectState().rect);
		insetRect.inset(getHitMargin(), getHitMargin());

		RectF bounds = new RectF(getRectState().rect);
		bounds.inset(-getHitMargin(), -getHitMargin());

		return !insetRect.contains(rotatedX, rotatedY) && bounds.contains(rotatedX, rotatedY);
	}

	@Override
	public boolean hitTest(float x, float y) {
		if (!state.isVisible()) {
			return false;
		}

		if (hitScalePoint(x, y) > 0) {
			return true;
		}

		return this.hitBody(x, y);
	}

	@Override
	public RectF getBounds() {
		/**
		 * 四个角旋转后的位置
		 */
		PointF leftTop = MathUtil.rotatePoint( getRectState().rect.left,getRectState().rect.top, getRectState().rotation,getRectState().rect.centerX(), getRectState().rect.centerY());
		PointF leftBottom = MathUtil.rotatePoint( getRectState().rect.left, getRectState().rect.bottom, getRectState().rotation,getRectState().rect.centerX(), getRectState().rect.centerY());
		PointF rightTop = MathUtil.rotatePoint( getRectState().rect.right, getRectState().rect.top, getRectState().rotation, getRectState().rect.centerX(), getRectState().rect.centerY());
		PointF rightBottom = MathUtil.rotatePoint( getRectState().rect.right, getRectState().rect.bottom, getRectState().rotation, getRectState().rect.centerX(), getRectState().rect.centerY());

		float elementLeft = Math.min(Math.min(leftTop.x, leftBottom.x), Math.min(rightTop.x, rightBottom.x));
		float elementRight = Math.max(Math.max(leftTop.x, leftBottom.x), Math.max(rightTop.x, rightBottom.x));
		bounds.left = elementLeft;
		bounds.right = elementRight;

		float elementTop = Math.min(Math.min(leftTop.y, leftBottom.y), Math.min(rightTop.y, rightBottom.y));
		float elementBottom = Math.max(Math.max(leftTop.y, leftBottom.y), Math.max(rightTop.y, rightBottom.y));
		bounds.top = elementTop;
		bounds.bottom = elementBottom;

		return bounds;
	}

	@Override
	protected ElementState getState() {
		return this.getRectState();
	}

	protected RectState getRectState() {
		return (RectState)state;
	}
	/**
	 * Copies get a new RectF, so a snapshot does not share the rect that the handlers change in
	 * place.
	 */
	class RectState extends ElementState {
		protected RectF rect = new RectF();
		protected RectF previousRect = new RectF();
		protected void copyRectInto(RectState s) {
			super.copyInto(s);
			s.rect = new RectF(rect);
		}

		@Override
		protected ElementState copyState() throws CloneNotSupportedException {
			return this.cloneState();
		}

		protected RectState cloneState() throws CloneNotSupportedException {
			RectState r;
			r = (RectState)super.copyState();
			this.copyRectInto(r);
			return r;
		}

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return cloneState();
		}
	}
	public RectElement() {
		scaleAnchor = new PointF();
		setState(new RectState());
		// The state is set first so the first snapshot records the new element.
		saveSnapshot();
	}

	@Override
	public int getType() {
		return mType;
	}

	@Override
	public void draw(Canvas canvas) {
		if (!state.isVisible()) {
			return;
		}
		canvas.save();
		// Canvas.rotate takes degrees, so the rotation is converted with MathUtil.toDegrees;
		// restore keeps the turn from leaking into later drawing.
		canvas.rotate(MathUtil.toDegrees(getRectState().rotation), (float) getRectState().rect.centerX(), (float) getRectState().rect.centerY());
		if (mType == 4) {
			canvas.drawRoundRect(getRectState().rect,20,20, PaintFactory.getElementPaint(this));
		} else {
			canvas.drawRect(getRectState().rect, PaintFactory.getElementPaint(this));
		}
		canvas.restore();
		if (isSelected) {
			canvas.save();
			canvas.rotate(MathUtil.toDegrees(state.rotation), (float) getRectState().rect.centerX(), (float) getRectState().rect.centerY());
			if (mType == 4) {
				canvas.drawRoundRect(getRectState().rect,20,20, PaintFactory.getSelectionPaint());
			} else {
				canvas.drawRect(getRectState().rect, PaintFactory.getSelectionPaint());
			}
			// Handles are drawn at the unrotated corners inside the rotated canvas, so they appear
			// at the rotated corners on screen.
			HandleDrawer.drawHandle(canvas, getRectState().rect.left, getRectState().rect.top, getHandleRadius());
			HandleDrawer.drawHandle(canvas, getRectState().rect.left,getRectState().rect.bottom, getHandleRadius());
			HandleDrawer.drawHandle(canvas, getRectState().rect.right,getRectState().rect.top , getHandleRadius());

			HandleDrawer.drawHandle(canvas, getRectState().rect.right, getRectState().rect.bottom,getHandleRadius());
			canvas.restore();
		}
	}
	@Override
	public boolean handleTouch(MotionEvent e) {
		Logger3.i("RectElement", "onCreateTouchEvent");
		int action = e.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			float x = e.getX();
			float y = e.getY();
			// Collapses the rect to the down point until the finger moves.
			getRectState().rect.right = getRectState().rect.left = x;
			mLastDownX = x;
			getRectState().rect.bottom = getRectState().rect.top = y;
			mLastDownY = y;
		} else if (action == MotionEvent.ACTION_MOVE) {
			float curX = e.getX();
			float curY = e.getY();
			// Min and max keep left at most right whatever way the finger drags: from a down point
			// of (100,100) to (60,140) this gives (60,100,100,140).
			getRectState().rect.left = Math.min(mLastDownX, curX);
			getRectState().rect.top = Math.min(mLastDownY, curY);
			getRectState().rect.right = Math.max(mLastDownX, curX);
			getRectState().rect.bottom = Math.max(mLastDownY, curY);
			// The element counts as created only once the finger is more than 20 units from the
			// down point.
			getRectState().isCreated = !MathUtil.isWithinDistance(e.getX(), e.getY(), mLastDownX, mLastDownY, 20);
		}

		// Recorded after every event, including the collapsed rect on ACTION_DOWN.
		getRectState().previousRect = new RectF(getRectState().rect);
		lastCenterX = getRectState().rect.centerX();
		lastCenterY = getRectState().rect.centerY();

		if (e.getAction() == MotionEvent.ACTION_UP) {
			saveSnapshot();
		}

		return super.handleTouch(e);
	}

	@Override
	public boolean handleMultiTouch(MotionEvent e) {
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mLastDownX = downX = e.getX();
				mLastDownY = downY = e.getY();
				scalePointIndex = hitScalePoint(mLastDownX, mLastDownY);
				// The anchor is worked out once, in screen space, with the rotation at touch-down,
				// and stays fixed for the rest of the drag.
				if (scalePointIndex > 0) {
					controlType = 3;

					Logger3.i("RectElement", "scale point index: " + scalePointIndex);

					// the anchor is the corner opposite to the touched one
					switch (scalePointIndex) {
						case 1:
							scaleAnchor = MathUtil.rotatePoint(getRectState().rect.right, getRectState().rect.bottom, getRectState().rotation, getRectState().rect.centerX(), getRectState().rect.centerY());
							break;
						case 2:
							scaleAnchor = MathUtil.rotatePoint(getRectState().rect.left, getRectState().rect.bottom, getRectState().rotation, getRectState().rect.centerX(), getRectState().rect.centerY());
							break;
						case 3:
							scaleAnchor = MathUtil.rotatePoint(getRectState().rect.left, getRectState().rect.top, getRectState().rotation, getRectState().rect.centerX(), getRectState().rect.centerY());
							break;
						case 4:
							scaleAnchor = MathUtil.rotatePoint(getRectState().rect.right, getRectState().rect.top, getRectState().rotation, getRectState().rect.centerX(), getRectState().rect.centerY());
							break;
					}
				}
				else {
					controlType = 1;
				}

				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				controlType = 2;
				// Seeds lastAngle so the first rotation step is measured from where the fingers
				// landed.
				lastAngle = MathUtil.angleOf(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
				break;
			case MotionEvent.ACTION_POINTER_UP:

				break;
			case MotionEvent.ACTION_UP:
				// Skips the snapshot only when the lift point equals the down point exactly; any
				// movement at all saves one.
				if (!(e.getX() - downX == 0 && e.getY() - downY == 0)) {
					saveSnapshot();
				}
				break;
			case MotionEvent.ACTION_MOVE:

				switch (controlType) {
					// Covers controlType 1 and any other value not listed. Each move shifts all
					// four sides by the step since the last move.
					default://移动
						getRectState().rect.left += e.getX() - mLastDownX;
						getRectState().rect.right += e.getX() - mLastDownX;
						getRectState().rect.top += e.getY() - mLastDownY;

						getRectState().rect.bottom += e.getY() - mLastDownY;
						getRectState().previousRect = new RectF(getRectState().rect);
						mLastDownX = e.getX();
						mLastDownY = e.getY();

						break;
					case 2:
						// After one of two fingers lifts, controlType stays 2 but rotation stops
						// until two pointers are down again.
						if (e.getPointerCount() < 2) {
							break;
						}

						float x0 = e.getX(0);
						float y0 = e.getY(0);
						float x1 = e.getX(1);
						float y1 = e.getY(1);
						rotateByPointers(x0, y0, x1, y1);

						break;
					case 3://缩放
						//计算缩放 锚定点的中心点
						float centerX = (e.getX() + scaleAnchor.x) / 2f;
						float centerY = (e.getY() + scaleAnchor.y) / 2f;

						//旋转后的锚定点的位置
						PointF tempPoint1 = MathUtil.rotatePoint(scaleAnchor.x, scaleAnchor.y, -getRectState().rotation,
								centerX, centerY);
						//旋转后斜对角点的位置(原先角点的位置, )
						PointF tempPoint2 = MathUtil.rotatePoint(e.getX(), e.getY(), -getRectState().rotation, centerX, centerY);

						// Min and max let the finger cross past the anchor without producing an
						// inverted rect.
						float el = Math.min(tempPoint1.x, tempPoint2.x);
						float et = Math.min(tempPoint1.y, tempPoint2.y);
						float er = Math.max(tempPoint1.x, tempPoint2.x);
						float eb = Math.max(tempPoint1.y, tempPoint2.y);

						getRectState().rect.left = el;
						getRectState().rect.top = et;
						getRectState().rect.right = er;
						getRectState().rect.bottom = eb;

						getRectState().previousRect = new RectF(getRectState().rect);

						break;
				}

				break;
		}
		return true;
	}

	@Override
	public void setType(int type) {
		mType = type;
	}
}
