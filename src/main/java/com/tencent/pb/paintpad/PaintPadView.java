/*
 * setPicture and onSizeChanged both feed fit, which keeps matrix and inverse in step. onDraw draws
 * through matrix and onTouchEvent maps touches back through inverse, so elements only ever see
 * picture coordinates. The fields target, creating, editing and gestureUsed carry one gesture from
 * down to up. commitText closes an open text editor before a tool change, undo, export or new
 * touch.
 */
package com.tencent.pb.paintpad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.BaseElement;
import unnamed.PaintFactory;
import unnamed.ShapeFactory;
import unnamed.TextElement;
import unnamed.UndoHistory;

/**
 * The paint pad's drawing surface: the picture, fitted to the view, with the elements drawn over it
 * in the picture's coordinates. A touch on an element selects it and hands it the gesture to move,
 * turn or resize it; a touch elsewhere creates an element of the current tool (a ShapeFactory id)
 * and hands it the gesture to draw it.
 */
public class PaintPadView extends View {
    private final ShapeFactory shapeFactory = new ShapeFactory();
    private final ArrayList<BaseElement> elements = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    /**
     * Inverse of matrix, mapping view pixels back to picture pixels for touches; fit refreshes it
     * together with matrix.
     */
    private final Matrix inverse = new Matrix();
    private Bitmap picture;
    private int tool = 1;
    /**
     * The element the current gesture goes to; it stays set after the gesture so commitText can
     * still close its editor.
     */
    private BaseElement target;
    private boolean editing;
    private boolean creating;
    /**
     * True when the gesture began while the editor was open; every later event of that gesture is
     * then ignored.
     */
    private boolean gestureUsed;

    public PaintPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPicture(Bitmap bitmap) {
        picture = bitmap;
        // The mosaic is the picture shrunk 16 times on each side, at least 1 pixel: 1600x1200
        // gives 100x75, and up scales it back by 16 and 16.
        Bitmap mosaic = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), false);
        Matrix up = new Matrix();
        up.setScale(bitmap.getWidth() / (float) mosaic.getWidth(), bitmap.getHeight() / (float) mosaic.getHeight());
        PaintFactory.setPatternBitmap(mosaic, up);
        fit(getWidth(), getHeight());
    }

    public void setTool(int tool) {
        commitText();
        select(null);
        this.tool = tool;
    }

    public int getTool() {
        return tool;
    }

    public ArrayList<BaseElement> getElements() {
        return elements;
    }

    /** Applies the colour (15) or size (16) just picked to the selected element and to new ones. */
    public void applyStyle(int type) {
        PaintFactory.save(type);
        for (BaseElement e : elements) {
            e.applyStyleChange(type);
        }
        invalidate();
    }

    public void undo() {
        commitText();
        UndoHistory.undo();
        invalidate();
    }

    public void redo() {
        UndoHistory.redo();
        invalidate();
    }

    /** The picture with the elements drawn into it, at the picture's size. */
    public Bitmap render() {
        commitText();
        select(null);
        // After the selection is cleared, the mutable ARGB_8888 copy gets the elements drawn
        // without matrix, so they land at the picture's own size and coordinates.
        Bitmap out = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (BaseElement e : elements) {
            e.draw(canvas);
        }
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit(w, h);
    }

    private void fit(int w, int h) {
        if (picture == null || w == 0 || h == 0) {
            return;
        }
        // Fit-inside scale, centred: a 1600x1200 picture in a 1080x1920 view gets min(0.675, 1.6)
        // = 0.675, shows as 1080x810 and is shifted down (1920 - 810) / 2 = 555.
        float scale = Math.min(w / (float) picture.getWidth(), h / (float) picture.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - picture.getWidth() * scale) / 2, (h - picture.getHeight() * scale) / 2);
        matrix.invert(inverse);
        PaintFactory.applyMatrix(matrix, scale);
        // strokeScale is the inverse of the scale, 1 / 0.675, about 1.48 in the example above.
        PaintFactory.strokeScale = 1 / scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(picture, 0, 0, null);
        for (BaseElement e : elements) {
            e.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Transforms a copy so the caller's event keeps view coordinates; the copy is recycled at
        // the end.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(inverse);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch while the text editor is open only closes it.
            gestureUsed = editing;
            commitText();
            if (!gestureUsed) {
                target = null;
                // Searches from the last-drawn element down and stops at the first hit.
                for (int i = elements.size() - 1; i >= 0 && target == null; i--) {
                    if (elements.get(i).hitTest(e.getX(), e.getY())) {
                        target = elements.get(i);
                    }
                }
                creating = target == null;
                if (creating) {
                    // No element was hit, so a new one of the current tool is made and added; it
                    // stays unselected while drawn, while a hit element is selected alone.
                    target = shapeFactory.createShape(tool);
                    placeText(target);
                    elements.add(target);
                }
                select(creating ? null : target);
            }
        }
        if (!gestureUsed && target != null) {
            if (creating) {
                target.handleTouch(e);
            } else {
                target.handleMultiTouch(e);
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // At the end of the gesture the editor counts as open only for a text element
                // whose input field is still visible; a new element that is neither being edited
                // nor reports isCreated is dropped.
                editing = target instanceof TextElement && PaintFactory.inputField.getVisibility() == View.VISIBLE;
                if (creating && !editing && !target.isCreated()) {
                    elements.remove(target);
                }
            }
        }
        e.recycle();
        invalidate();
        return true;
    }

    /** A text element places its editor by the view's edges in the parent. */
    private void placeText(BaseElement e) {
        if (e instanceof TextElement) {
            e.strokeMode = getLeft();
            e.fillMode = getTop();
            e.shadowMode = getRight();
            e.blendMode = getBottom();
        }
    }

    private void commitText() {
        if (editing && target != null) {
            // Cleared before onCommit so a repeat call does nothing; a new element still not
            // created after the commit is removed.
            editing = false;
            target.onCommit();
            if (creating && !target.isCreated()) {
                elements.remove(target);
            }
            invalidate();
        }
    }

    private void select(BaseElement selected) {
        for (BaseElement e : elements) {
            e.isSelected = e == selected;
        }
    }
}
