/*
 * Defines the shared behaviour of drawable elements: a current ElementState, a per-element
 * snapshot history with undo and redo, default hit testing against a rotated rectangle, and style
 * changes pulled from PaintFactory. Subclasses install their own ElementState subtype, call
 * saveSnapshot after each finished edit, and override update to rebuild cached geometry, which
 * undo and redo call after restoring a state. Snapshots of created elements are also pushed to
 * UndoHistory, which routes global undo and redo back to the element.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.tencent.pb.paintpad.config.Config;

import java.util.ArrayList;

public abstract class BaseElement {
    /**
     * Saved state copies; historyIndex points at the one matching the current state and is -1
     * before the first snapshot.
     */
    private ArrayList<ElementState> mDataList;
    private int historyIndex;
    protected ElementState state;
    public boolean isSelected = false;
    public int blendMode;

    public int style;
    public int strokeMode;
    public int fillMode;
    public int shadowMode;
    /**
     * Gesture mode chosen by subclasses on touch down; it stays -1 until then.
     */
    protected int controlType;

    protected float offsetX, offsetY;
    protected float mLastX, mLastY;
    protected static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {

            }
        }
    };
    public boolean dragging = false;
    protected RectF bounds = new RectF();



	public abstract int getType();

	public BaseElement() {
        style = PaintFactory.style;
        controlType = -1;
        state = new ElementState();
        historyIndex = -1;
        mDataList = new ArrayList<ElementState>();
    }

	public boolean handleMultiTouch(MotionEvent event) {
        return false;
    }

	// type 15 applies the current color, type 16 the current stroke width
	public boolean applyStyleChange(int type) {
        // Only a selected element takes style changes; the result says whether anything changed
        // and a snapshot was saved.
        if (!isSelected) {
            return false;
        }
        boolean snapshot = false;
        final ElementState state = getState();
        // Each type acts only when the value differs, so reapplying the same color or width
        // records no snapshot.
        if (state.color != PaintFactory.color && type == 15) {
            state.color = PaintFactory.color;
            state.fillColor = PaintFactory.fillColor;
            snapshot = true;
        }
        if (state.borderWidth != PaintFactory.borderWidth && type == 16) {
            state.borderWidth = PaintFactory.borderWidth;
            state.mTextSize = PaintFactory.textSize;
            snapshot = true;
        }

        if (snapshot) {
            saveSnapshot();
        }
        return snapshot;
    }


	public boolean handleTouch(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                dragging = true;
                break;
        }
        return true;
    }

	public void draw(Canvas canvas) {
        if (!getState().isVisible()) {
            return;
        }
    }

    protected ElementState getState() {
        return state;
    }

	/**
	 * Rotates the touch into hitRect's unrotated frame about its centre, then accepts a hit on the
	 * rectangle or within handle radius plus scaled stroke width of its top-right or bottom-right
	 * corner.
	 */
	public boolean hitTest(float x, float y) {
        if (!getState().isVisible()) return false;
        final ElementState state = getState();
        final PointF p = MathUtil.rotatePointAround(x, y, -state.rotation, state.hitRect.centerX(), state.hitRect.centerY());
        if (state.hitRect.contains(p.x, p.y)) {
            return true;
        } else if (MathUtil.isNear(p.x, p.y, state.hitRect.right, state.hitRect.top, getHandleRadius() + PaintFactory.getScaledStrokeWidth())) {
            return true;
        } else if (MathUtil.isNear(p.x, p.y, state.hitRect.right, state.hitRect.bottom, getHandleRadius() + PaintFactory.getScaledStrokeWidth())) {
            return true;
        }
        return false;
    }

    public abstract boolean hitBody(float x, float y);

    public float getScaledTextSize() {
        return getState().mTextSize * PaintFactory.strokeScale;
    }

    public float getScaledBorderWidth() {
        return getState().borderWidth * PaintFactory.strokeScale;
    }

    public float getScaledSpacing() {
        return getState().spacing * PaintFactory.strokeScale;
    }

    /**
     * Dividing by matrixScale shrinks the radius in canvas units as that scale grows; at a scale
     * of 2 it is half the configured width.
     */
    public float getHandleRadius() {
        return Config.PAINT_CONTROL_WIDGET_POINT_WIDTH / PaintFactory.matrixScale;
    }

    public abstract RectF getBounds();



    public float getBorderWidth() {
        return getState().borderWidth;
    }

    protected void setState(ElementState state) {
        this.state = state;
    }

    public int getColor() {
        return getState().color;
    }

    public int getFillColor() {
       return getState().fillColor;
    }

    public float getTextSize() {
        return getState().mTextSize;
    }

    public void setType(int type) {

    }

    /**
     * ArrowShape grows its hit box by this margin: 25 units times strokeScale on every side.
     */
    public float getHitMargin() {
        return PaintFactory.strokeScale * 25.0f;
    }

    public void onStyleCreated(int type) {

    }

    /**
     * Index 0 is never stepped past. With snapshots [initial, created] at index 1, undo restores
     * the initial state, whose isCreated is false, so the element hides. A copy is restored so
     * later edits leave the history untouched.
     */
    public void undo() {
        if (historyIndex <= 0) {
            return;
        }
        historyIndex = historyIndex - 1;
        try {
            ElementState state = mDataList.get(historyIndex).copyState();
            setState(state);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        update();

    }

    /**
     * Steps forward only while a later snapshot exists, with the same copy-then-update sequence as
     * undo.
     */
    public void redo() {
        if (historyIndex >= (mDataList.size() - 1)) {
            return;
        }
        historyIndex += 1;
        try {
            ElementState state = mDataList.get(historyIndex).copyState();
            setState(state);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        update();
    }

    /**
     * Inserts right after the current index; entries already past it shift up rather than being
     * removed. Only snapshots with isCreated set reach UndoHistory.
     */
    protected void addSnapshot(ElementState state) {
        historyIndex += 1;
        mDataList.add(historyIndex, state);
        Logger3.d("Element", "addData" + historyIndex);
        if (state.isCreated) {
            UndoHistory.push(this);
        }
    }

    protected void saveSnapshot() {
        try {
            ElementState cloneState = getState().copyState();
            addSnapshot(cloneState);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletion is itself a snapshot, so it can be undone. An element not yet created is left as
     * is, and one already deleted is only deselected.
     */
    public void delete() {
        ElementState state = getState();
        if (!state.isCreated) {
            return;
        }
        if (!state.isDeleted) {
            state.isDeleted = true;
            saveSnapshot();
        }
        isSelected = false;
    }

    public boolean isCreated() {
        return getState().isCreated;
    }

    public boolean isVisible() {
        return getState().isVisible();
    }

    public int getAlpha() {
        return 255;
    }

    public void update() {

    }

    public void onCommit() {

    }

    /**
     * Holds everything that undo restores; its defaults come from PaintFactory's saved values at
     * the moment the state is constructed.
     */
    public static class ElementState implements Cloneable {
        public float rotation = 0;
        public RectF hitRect = new RectF();
        public float borderWidth = PaintFactory.savedBorderWidth;
        public float spacing = PaintFactory.savedSecondaryWidth;
        int fillColor = PaintFactory.savedFillColor;
        public int color = PaintFactory.savedColor;

        public boolean isCreated = false;
        public boolean isDeleted = false;
        float mTextSize = PaintFactory.savedTextSize;

        protected ElementState copyState() throws CloneNotSupportedException {
            // Object.clone copies fields shallowly, so hitRect is replaced with a copy to keep the
            // two states from sharing it.
            ElementState state = (ElementState)super.clone();
            state.hitRect = new RectF(hitRect);
            return state;
        }

        protected void copyInto(ElementState state) {
            state.hitRect = new RectF(hitRect);
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return copyState();
        }

        public boolean isVisible() {
            return isCreated && !isDeleted;
        }
    }
}
