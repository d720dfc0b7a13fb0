/*
 * Lets the user drag out a rectangle spanning the down point and the current touch, keeps it in a
 * RectState so snapshots copy it, and draws it with the element paint. Whether it draws at all is
 * decided once, in the constructor, by whether PaintFactory.patternShader is set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

public class RectShape extends BaseElement {

	private float mLastDownX, mLastDownY;
	private boolean visible = true;

	class RectState extends ElementState {
		RectF rectangle = new RectF();

		protected void copyRectInto(RectState state) {
			super.copyInto(state);
			state.rectangle = new RectF(rectangle);
		}

		@Override
		protected ElementState copyState() throws CloneNotSupportedException {
			RectState state = (RectState) super.copyState();
			copyRectInto(state);
			return state;
		}

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return copyState();
		}
	}

	public RectShape() {
		style = 2;
		setState(new RectState());
		saveSnapshot();
		visible = PaintFactory.patternShader != null;
	}

	@Override
	public boolean hitBody(float x, float y) {
		return false;
	}

	@Override
	public RectF getBounds() {
		return null;
	}

	@Override
	protected ElementState getState() {
		return getRectState();
	}

	protected RectState getRectState() {
		return (RectState) super.getState();
	}

	@Override
	public int getType() {
		return 8;
	}

	@Override
	public void draw(Canvas canvas) {
		if (!visible) {
			return;
		}
		canvas.drawRect(getRectState().rectangle, PaintFactory.getElementPaint(this));
	}

	@Override
	public boolean handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down point stays fixed as the drag's anchor.
			getRectState().rectangle.left = getRectState().rectangle.right = event.getX();
			mLastDownX = event.getX();
			getRectState().rectangle.top = getRectState().rectangle.bottom = event.getY();
			mLastDownY = event.getY();
			break;

		case MotionEvent.ACTION_UP:
			saveSnapshot();
			break;

		case MotionEvent.ACTION_MOVE:
			// min and max keep left <= right and top <= bottom in any drag direction; for example,
			// down at (100, 100) and a move to (40, 160) give left 40, top 100, right 100, bottom
			// 160.
			getRectState().rectangle.left = Math.min(mLastDownX, event.getX());
			getRectState().rectangle.top = Math.min(mLastDownY, event.getY());
			getRectState().rectangle.right = Math.max(mLastDownX, event.getX());
			getRectState().rectangle.bottom = Math.max(mLastDownY, event.getY());

			// The rectangle counts as created only while the touch is more than 20 units from the
			// anchor.
			getRectState().isCreated = !MathUtil.isNear(event.getX(), event.getY(), mLastDownX, mLastDownY, 20.0f);
			break;
		}
		return super.handleTouch(event);
	}
}
