/*
 * A canvas text element that draws its string as an outline pass followed by a fill pass, and
 * hands editing to the shared input field held in PaintFactory.inputField. A tap opens that field
 * through showEditor, which places it over the element, copies the text, size, color and padding
 * into it, and marks itself as owner through the field's tag. While the field is open, interactive
 * is false, so the element neither draws nor takes hits. onCommit copies the edited text back,
 * rebuilds the layout through update and updateLayout, and saves a snapshot. Dragging or scaling
 * from the bottom-right handle changes hitRect, the position and the text size, and TextState
 * carries those values into snapshots.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.tencent.pb.paintpad.PaintPadEditText;
import com.tencent.pb.paintpad.config.Config;

public class TextElement extends BaseElement {

    /**
     * Both animators are static, so every text element shares them; each is reused with new values
     * and is cancelled before it is restarted.
     */
    private static ObjectAnimator translationAnimator;
    private static ObjectAnimator heightAnimator;

    /**
     * Copied from the input field's paint so the drawn text uses the editor's typeface and flags;
     * size, color and style are overwritten before each layout or draw.
     */
    private TextPaint textPaint = new TextPaint(PaintFactory.inputField.getPaint());
    public DynamicLayout textLayout;

    /**
     * False while the editor shows this element's text; draw, hitBody and hitTest then return
     * early so the element is neither painted twice nor touchable.
     */
    private boolean interactive = true;

    /**
     * Scratch matrix and point buffer shared by showEditor, hitBody, hitTest and onStyleCreated;
     * mapPoints maps both pairs in touchPoint, but only the first pair is read.
     */
    Matrix transformMatrix = new Matrix();
    float[] touchPoint = new float[]{0, 0, 0, 0};
    /**
     * Rotation in degrees about the hit rectangle's centre; update puts it back to this starting
     * value.
     */
    private float rotation = -PaintFactory.zeroOffset;
    private boolean hasMoved = false;
    private boolean multiTouch = false;
    /**
     * Uptime timestamps in milliseconds for double-tap detection, where -1 means no tap is
     * pending.
     */
    private long previousTapTime = -1;
    private long tapTime = -1;

    /**
     * Filled from the editor's layout in updateLayout while editing, so the drawn layout and the
     * editor wrap text with the same alignment and spacing; showEditor reuses them.
     */
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private float spacingMultiplier = 1.0f;
    private float spacingAdd = 0.0f;

    public TextElement() {
        super();
        // The state must be a TextState before anything else runs, because getState2 casts state
        // to that type.
        setState(new TextState());
        textPaint.setTextSize(getScaledTextSize());
        textPaint.setStyle(Paint.Style.FILL);

        // Records the initial empty text as the first snapshot.
        saveSnapshot();
    }

    /**
     * Returns the widest line, measured from each line's start to its visible end so trailing
     * whitespace does not count; a null layout or a layout with no lines gives 0. The result
     * depends on textPaint's current size, so callers set that size first.
     */
    private float measureMaxLineWidth(Layout layout) {
        if (layout == null) {
            return 0;
        }
        float result = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            float w = layout.getDesiredWidth(getState2().mText, layout.getLineStart(i), layout.getLineVisibleEnd(i), textPaint);
            if (result < w) {
                result = w;
            }
        }
        return result;
    }

    /**
     * Builds a layout for the text at textSize and shrinks boundRect in place to fit it: right
     * becomes left plus the widest line plus horizontal padding, and bottom becomes top plus the
     * layout height plus vertical padding. The rectangle is then stored as hitRect. The wrap width
     * starts at the rounded rectangle width minus the scaled padding plus 1; with a 200 px
     * rectangle, 40 px padding and strokeScale 1 it is 161. The method always returns true.
     */
    private boolean updateLayout(float textSize, RectF boundRect) {
        float newRectWidth = Math.round(boundRect.width() - getHorizontalPadding() * PaintFactory.strokeScale + 1);
        DynamicLayout newLayout = this.textLayout;
        textPaint.setTextSize(textSize * PaintFactory.strokeScale);
        textPaint.setColor(getState2().color);
        // Caps the retries at the scaled text size in pixels; a size that rounds to 0 skips the
        // loop and keeps the previous layout.
        int maxTry = Math.round(textSize * PaintFactory.strokeScale);
        if (PaintFactory.inputField.getTag() == this) {
            alignment = PaintFactory.inputField.getLayout().getAlignment();
            spacingMultiplier = PaintFactory.inputField.getLayout().getSpacingMultiplier();
            spacingAdd = PaintFactory.inputField.getLayout().getSpacingAdd();
            // While this element owns the editor, the wrap width is also capped at the offset
            // where the editor's first line visibly ends, times the scaled size; 10 characters at
            // size 20 gives 200.
            newRectWidth = Math.min(newRectWidth, Math.round(PaintFactory.inputField.getLayout().getLineVisibleEnd(0) * textSize * PaintFactory.strokeScale));
        }
        while (maxTry-- > 0) {
            try {
                newLayout = new DynamicLayout(getState2().mText, textPaint, Math.round(newRectWidth), alignment, spacingMultiplier, spacingAdd, true);
                boundRect.right = boundRect.left + measureMaxLineWidth(newLayout) + getHorizontalPadding() * PaintFactory.strokeScale;
                boundRect.bottom = boundRect.top + newLayout.getHeight() + getVerticalPadding() * PaintFactory.strokeScale;

                // Only while editing: if the new line breaks differ from the editor's, widen by
                // one pixel and rebuild. When the retries run out, the last layout is kept even if
                // it still differs.
                if (this.textLayout != null && !isSameLayout(newLayout, PaintFactory.inputField.getLayout()) && PaintFactory.inputField.getTag() == this) {
                    Logger3.w("TextElement", "update  line changed " + newLayout.getLineCount() + " to " + newLayout.getLineCount());
                    newRectWidth += 1;
                    continue;
                }
                break;
            } catch (Throwable e) {
                Logger3.w("TextElement", "update  " + e.toString());
                newRectWidth += 1;
            }
        }

        // If every try threw, newLayout still holds the previous textLayout, so drawing keeps the
        // old text layout.
        getState2().mTextSize = textSize;
        this.textLayout = newLayout;
        getState2().hitRect = boundRect;

        // Chooses the border width by size band. The small bands are checked first, then JUMBO
        // before BIG, so a size at or above JUMBO gets JUMBO's width rather than BIG's.
        if (textSize <= Config.TINY.textSize) {
            getState2().borderWidth = Config.TINY.borderWidth;
        } else if (textSize <= Config.SMALL.textSize) {
            getState2().borderWidth = Config.SMALL.borderWidth;
        } else if (textSize >= Config.JUMBO.textSize) {
            getState2().borderWidth = Config.JUMBO.borderWidth;
        } else if (textSize >= Config.BIG.textSize) {
            getState2().borderWidth = Config.BIG.borderWidth;
        } else {
            getState2().borderWidth = Config.NORMAL.borderWidth;
        }
        return true;
    }

    /**
     * Whether both layouts break their lines at the same positions.
     */
    private boolean isSameLayout(Layout first, Layout second) {
        // A missing layout on either side counts as different, so updateLayout keeps widening
        // while the editor has no layout.
        if (first == null || second == null) {
            return false;
        }
        if (first.getLineCount() != second.getLineCount()) {
            return false;
        }
        for (int i = 0; i < first.getLineCount(); i++) {
            if (first.getLineEnd(i) != second.getLineEnd(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 8 dp in pixels using the system display metrics; callers scale it by strokeScale in canvas
     * space and also by matrixScale on screen.
     */
    private float getVerticalPadding() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Estimates one line's on-screen height as the text size times both scales; callers double it
     * to allow for two lines.
     */
    private float computeTextHeight() {
        return getState2().mTextSize * PaintFactory.matrixScale * PaintFactory.strokeScale;
    }

    /**
     * 20 dp in pixels, scaled the same way as the vertical padding.
     */
    private float getHorizontalPadding() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, Resources.getSystem().getDisplayMetrics());
    }

    private void showEditor(final MotionEvent event) {
        // Maps the element's origin to screen space through the shader matrix and then the
        // rotation about the hit rectangle's centre; the field's margins add fillMode and
        // strokeMode to that point.
        touchPoint[0] = getState2().posX;
        touchPoint[1] = getState2().posY;
        transformMatrix.reset();
        transformMatrix.postConcat(PaintFactory.shaderMatrix);
        transformMatrix.postRotate(rotation, getState2().hitRect.centerX(), getState2().hitRect.centerY());
        transformMatrix.mapPoints(touchPoint);
        ((RelativeLayout.LayoutParams) PaintFactory.inputField.getLayoutParams()).topMargin = Math.round(fillMode + touchPoint[1]);
        ((RelativeLayout.LayoutParams) PaintFactory.inputField.getLayoutParams()).leftMargin = Math.round(strokeMode + touchPoint[0]);
        PaintFactory.inputField.setVisibility(View.VISIBLE);
        PaintFactory.inputField.setTextColor(getState2().color);
        // Converts the text size to screen pixels so the editor text matches the drawn size.
        PaintFactory.inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * PaintFactory.matrixScale * PaintFactory.strokeScale);
        PaintFactory.inputField.setText(getState2().mText);
        // Uses half of each padding on every side, matching draw, which offsets the text by half
        // the padding.
        PaintFactory.inputField.setPadding(Math.round(getHorizontalPadding() * PaintFactory.matrixScale * PaintFactory.strokeScale / 2), Math.round(getVerticalPadding() * PaintFactory.matrixScale * PaintFactory.strokeScale / 2),
                Math.round(getHorizontalPadding() * PaintFactory.matrixScale * PaintFactory.strokeScale / 2), Math.round(getVerticalPadding() * PaintFactory.matrixScale * PaintFactory.strokeScale / 2));
        PaintFactory.inputField.requestLayout();
        PaintFactory.inputField.invalidate();
        // The tag marks which element owns the field; onCommit, updateLayout and onStyleCreated
        // all compare it with this.
        PaintFactory.inputField.setTag(this);
        ((PaintPadEditText) PaintFactory.inputField).setStrokeColor(getState2().fillColor);
        // Stops any height animation left from a previous opening before sizing the field again.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        if (textLayout != null) {
            PaintFactory.inputField.setMinWidth(0);
            // For several lines, the editor's width is widened one pixel per try, up to the
            // on-screen text size in tries, until its breaks match textLayout; the horizontal
            // padding is then added back to form the maximum width.
            if (textLayout.getLineCount() > 1) {
                TextPaint paint = new TextPaint();
                paint.setTextSize(getTextSize() * PaintFactory.matrixScale * PaintFactory.strokeScale);
                float maxWidth = getState2().hitRect.width() * PaintFactory.matrixScale - getHorizontalPadding() * PaintFactory.matrixScale * PaintFactory.strokeScale;
                // widen until the editor breaks lines the same way as the drawn layout
                for (int i = Math.round(getTextSize() * PaintFactory.matrixScale * PaintFactory.strokeScale); i > 0; i--) {
                    Logger3.i("TextElement", "onFocus " + maxWidth);
                    DynamicLayout newlayout = new DynamicLayout(getState2().mText, paint, Math.round(maxWidth), this.alignment, this.spacingMultiplier, this.spacingAdd, true);
                    if (!isSameLayout(newlayout, textLayout)) {
                        maxWidth += 1;
                    } else {
                        Logger3.i("TextElement", "onFocus ok" + maxWidth);
                        break;
                    }
                }
                PaintFactory.inputField.setMaxWidth(Math.round(maxWidth + getHorizontalPadding() * PaintFactory.matrixScale * PaintFactory.strokeScale));
            } else {
                // A single line may extend to the larger of the space from the field's left edge
                // to shadowMode and the current width plus one pixel.
                PaintFactory.inputField.setMaxWidth(Math.max(Math.round(shadowMode - touchPoint[0]), Math.round(getState2().hitRect.width() * PaintFactory.matrixScale + 1)));
            }
            // The cursor stays hidden until the delayed replayed tap places it.
            PaintFactory.inputField.setCursorVisible(false);
        } else {
            // New text with no layout gets a minimum width of 80 dp and may grow to shadowMode
            // minus the field's left edge.
            PaintFactory.inputField.setMinWidth(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, Resources.getSystem().getDisplayMetrics())));
            PaintFactory.inputField.setMaxWidth(Math.round(shadowMode - touchPoint[0]));
            // Only when two line heights below the top margin stay above blendMode: the height
            // animates from two thirds to full over 100 ms, and 200 ms later the line limits are
            // opened to one up to unlimited.
            if (((RelativeLayout.LayoutParams) PaintFactory.inputField.getLayoutParams()).topMargin + computeTextHeight() * 2 < blendMode) {
                if (heightAnimator == null) {
                    int startHeight = PaintFactory.inputField.getHeight() * 2 / 3;
                    heightAnimator = ObjectAnimator.ofInt(PaintFactory.inputField, "height", startHeight, PaintFactory.inputField.getHeight());
                } else {
                    heightAnimator.setIntValues(PaintFactory.inputField.getHeight() * 2 / 3, PaintFactory.inputField.getHeight());
                }
                heightAnimator.setDuration(100);
                heightAnimator.start();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PaintFactory.inputField.setMinLines(1);
                        PaintFactory.inputField.setMaxLines(Integer.MAX_VALUE);
                    }
                }, 200);
            }
        }

        // The copy belongs to this method and is recycled inside the delayed task, independent of
        // the caller's event.
        final MotionEvent savedEvent = MotionEvent.obtain(event);
        // After 100 ms the keyboard is requested. For existing text, the tap is replayed into the
        // field as a down and then an up, mapped through the shader matrix and shifted by the
        // field's offset, so the cursor lands where the user tapped.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) PaintFactory.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(PaintFactory.inputField, InputMethodManager.SHOW_IMPLICIT);
                if (textLayout != null) {
                    transformMatrix.reset();
                    transformMatrix.postConcat(PaintFactory.shaderMatrix);
                    transformMatrix.postTranslate(strokeMode - PaintFactory.inputField.getLeft(), fillMode - PaintFactory.inputField.getTop());

                    MotionEvent newEvent = savedEvent;
                    newEvent.transform(transformMatrix);
                    newEvent.setAction(MotionEvent.ACTION_DOWN);
                    PaintFactory.inputField.onTouchEvent(newEvent);
                    newEvent.setAction(MotionEvent.ACTION_UP);
                    PaintFactory.inputField.onTouchEvent(newEvent);
                    PaintFactory.inputField.setCursorVisible(true);
                    newEvent.recycle();
                }
            }
        }, 100);
        interactive = false;
        hasMoved = false;
    }

    @Override
    public boolean hitBody(float x, float y) {
        if (!getState2().isVisible()) {
            return false;
        }
        if (!interactive) {
            return false;
        }
        touchPoint[0] = x;
        touchPoint[1] = y;
        transformMatrix.reset();
        transformMatrix.postRotate(-rotation, getState2().hitRect.centerX(), getState2().hitRect.centerY());
        transformMatrix.mapPoints(touchPoint);
        RectF innerRect = new RectF(getState2().hitRect);
        return innerRect.contains(touchPoint[0], touchPoint[1]);
    }

    @Override
    public boolean hitTest(float x, float y) {
        if (!getState2().isVisible()) {
            return false;
        }
        if (!interactive) {
            return false;
        }
        touchPoint[0] = x;
        touchPoint[1] = y;
        transformMatrix.reset();
        transformMatrix.postRotate(-rotation, getState2().hitRect.centerX(), getState2().hitRect.centerY());
        transformMatrix.mapPoints(touchPoint);
        return super.hitTest(touchPoint[0], touchPoint[1]);
    }

    @Override
    public RectF getBounds() {
        bounds = getState2().hitRect;
        return bounds;
    }

    @Override
    protected ElementState getState() {
        return getState2();
    }

    /**
     * The cast relies on state holding the TextState set in the constructor.
     */
    protected TextState getState2() {
        return (TextState) state;
    }

    @Override
    public void onCommit() {
        if (PaintFactory.inputField == null) {
            Logger3.w("Element", "TextElement.onLostFocus??? EditText is null ???");
            return;
        }
        if (PaintFactory.inputField.getText().length() > 0) {
            getState2().isCreated = true;
        }
        if (PaintFactory.inputField.getTag() == this) {
            if (!PaintFactory.inputField.getText().toString().equals(getState2().mText)) {
                // A 300 by 80 px field at matrixScale 2 gives a 150 by 40 rectangle at posX, posY,
                // which updateLayout then shrinks to the text.
                getState2().hitRect = new RectF(getState2().posX, getState2().posY, getState2().posX + PaintFactory.inputField.getWidth() / PaintFactory.matrixScale, getState2().posY + PaintFactory.inputField.getHeight() / PaintFactory.matrixScale);
                getState2().mText = PaintFactory.inputField.getText().toString();
                update();
                saveSnapshot();
            }
        }

        PaintFactory.inputField.setText("");
        PaintFactory.inputField.setVisibility(View.INVISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PaintFactory.inputField != null && PaintFactory.inputField.getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) PaintFactory.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm == null) {
                        return;
                    }
                    imm.hideSoftInputFromWindow(PaintFactory.inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 50);
        PaintFactory.inputField.setTag(null);
        hasMoved = false;
        interactive = true;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!getState2().isVisible()) {
            return;
        }
        if (!interactive) {
            return;
        }

        if (textLayout != null) {
            canvas.save();
            canvas.rotate(rotation, getState2().hitRect.centerX(), getState2().hitRect.centerY());
            canvas.translate(getState2().posX + getHorizontalPadding() / 2 * PaintFactory.strokeScale, getState2().posY + getVerticalPadding() / 2 * PaintFactory.strokeScale);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setStrokeCap(Paint.Cap.ROUND);
            textPaint.setStrokeWidth(getScaledTextSize() / 5);
            textPaint.setTextSize(getScaledTextSize());
            textPaint.setColor(getState2().fillColor);
            textLayout.draw(canvas);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(getState2().color);
            textLayout.draw(canvas);
            canvas.restore();
            // When selected, draws the selection rectangle and the resize handle at its
            // bottom-right corner, with the same rotation.
            if (isSelected) {
                RectF selectionBounds = new RectF(state.hitRect);
                canvas.save();
                canvas.rotate(rotation, getState2().hitRect.centerX(), getState2().hitRect.centerY());
                canvas.drawRect(selectionBounds, PaintFactory.getSelectionPaint());
                HandleDrawer.drawHandle(canvas, selectionBounds.right, selectionBounds.bottom, getHandleRadius());
                canvas.restore();
            }
        }
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (PaintFactory.inputField.getVisibility() == View.VISIBLE) {
                    onCommit();
                } else {
                    if (!isCreated()) {
                        getState2().posX = event.getX();
                        getState2().posY = event.getY();
                    }
                    showEditor(event);
                }
                break;
            }
        }
        return true;
    }

    @Override
    public boolean handleMultiTouch(final MotionEvent event) {
        // A second pointer cancels any pending double tap and sets multiTouch, which makes lift,
        // cancel and move do nothing until the next single-finger down clears it.
        if (event.getPointerCount() > 1) {
            tapTime = -1;
            previousTapTime = -1;
            multiTouch = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (!isSelected) {
                    tapTime = -1;
                    previousTapTime = -1;
                }
                // Starts timing a new tap when none is pending or the previous tap is over 1000 ms
                // old.
                if (tapTime < 0 || SystemClock.uptimeMillis() - previousTapTime > 1000) {
                    previousTapTime = -1;
                    tapTime = SystemClock.uptimeMillis();
                }
                if (event.getPointerCount() > 1) {
                    tapTime = -1;
                    previousTapTime = -1;
                    break;
                } else {
                    multiTouch = false;
                    Logger3.i("Element", "onControlTouchEvent " + previousTapTime + "," + tapTime);
                    float pointX = event.getX();
                    offsetX = mLastX = pointX;
                    float pointY = event.getY();
                    offsetY = mLastY = pointY;

                    PointF touchPoint = new PointF(event.getX(), event.getY());
                    // Turns the touch back by the rotation so the handle test runs in unrotated
                    // coordinates; a press within the handle radius plus 25 px of the bottom-right
                    // corner starts scaling as control 3, and anything else stays pending as -1.
                    MathUtil.rotatePointInPlace(touchPoint, -(float) (rotation * Math.PI / 180f), getState2().hitRect.centerX(), getState2().hitRect.centerY());
                    if (MathUtil.isNear(touchPoint.x, touchPoint.y, state.hitRect.right, state.hitRect.bottom,
                            getHandleRadius() + 25)) {
                        controlType = 3;
                        onScale(event);
                        return true;
                    } else {
                        controlType = -1;
                    }
                    break;
                }
            }
            case MotionEvent.ACTION_UP: {
                if(multiTouch){
                    tapTime = -1;
                    previousTapTime = -1;
                    break;
                }
                // A pending press with no movement becomes a plain tap (0), so endControl saves no
                // snapshot.
                if (controlType == -1) {
                    controlType = 0;
                }
                if (previousTapTime > 0) {
                    tapTime = -1;
                }
                // For example, a first down at 1000 ms sets tapTime 1000, and its lift stores
                // previousTapTime 1000. A second down at 1400 keeps it, since 400 is at most 1000,
                // and a lift at 1500 on a selected element opens the editor.
                if (isSelected && SystemClock.uptimeMillis() - previousTapTime <= 1000) {
                    showEditor(event);
                }
                previousTapTime = tapTime;
                this.endControl(event);
                controlType = -1;
                Logger3.i("Element", "onControlTouchEvent out " + previousTapTime + "," + tapTime);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                tapTime = -1;
                previousTapTime = -1;
                if(multiTouch){
                    break;
                }
                this.endControl(event);
                controlType = -1;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if(multiTouch){
                    break;
                }
                switch (controlType) {
                    case -1:
                    case 1: {
                        // Moving more than 10 px on either axis turns a pending press into a drag
                        // and cancels the double tap; the drag then follows each move from the
                        // last point.
                        if (Math.abs(event.getX() - offsetX) > 10 || Math.abs(event.getY() - offsetY) > 10) {
                            controlType = 1;
                            tapTime = -1;
                            previousTapTime = -1;
                        }
                        if (controlType == 1) {
                            onDrag(event);
                            mLastX = event.getX();
                            mLastY = event.getY();
                        }
                        break;
                    }
                    case 3: {
                        onScale(event);
                        break;
                    }
                }
                break;
            }
        }
        return true;
    }

    // bottom inset last handled by onStyleCreated
    private int windowInset = 0;

    @Override
    public void onStyleCreated(int bottomResize) {
        Logger3.d("Element", "handleWindowLayout " + windowInset + " to " + bottomResize);
        if (windowInset == bottomResize) {
            return;
        }
        this.windowInset = bottomResize;

        if (PaintFactory.inputField == null) {
            return;
        }
        if (PaintFactory.inputField.getTag() != this) {
            return;
        }
        // Uses two estimated lines when there is no layout yet, otherwise the layout height in
        // screen pixels.
        float textHeight = textLayout == null ? (computeTextHeight() * 2) : (textLayout.getHeight() * PaintFactory.matrixScale * PaintFactory.strokeScale);
        if (bottomResize > 0) {
            if (((RelativeLayout.LayoutParams) PaintFactory.inputField.getLayoutParams()).topMargin + textHeight >= blendMode) {
                if (translationAnimator == null) {
                    translationAnimator = ObjectAnimator.ofFloat(PaintFactory.inputField, "translationY", textHeight + bottomResize, 0);
                } else {
                    translationAnimator.cancel();
                    translationAnimator.setFloatValues(textHeight + bottomResize, 0);
                }
                ((RelativeLayout.LayoutParams) PaintFactory.inputField.getLayoutParams()).topMargin = blendMode - bottomResize - Math.round(textHeight);
                PaintFactory.inputField.requestLayout();
                translationAnimator.setDuration(100);
                translationAnimator.start();
            }
        }
        if (bottomResize == 0) {
            if (translationAnimator != null) {
                translationAnimator.cancel();
            }
            touchPoint[0] = getState2().posX;
            touchPoint[1] = getState2().posY;
            transformMatrix.reset();
            transformMatrix.postConcat(PaintFactory.shaderMatrix);
            transformMatrix.postRotate(rotation, getState2().hitRect.centerX(), getState2().hitRect.centerY());
            transformMatrix.mapPoints(touchPoint);
            final int topMargin = Math.round(fillMode + touchPoint[1]);
            if (((RelativeLayout.LayoutParams) PaintFactory.inputField.getLayoutParams()).topMargin != topMargin) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PaintFactory.inputField.setTranslationY(0);
                        ((RelativeLayout.LayoutParams) PaintFactory.inputField.getLayoutParams()).topMargin = topMargin;
                        PaintFactory.inputField.requestLayout();
                        PaintFactory.inputField.invalidate();
                    }
                }, 50);
            }
        }
    }

    @Override
    public boolean applyStyleChange(int operation) {
        float oldBorderWitdh = getState2().borderWidth;
        boolean result = super.applyStyleChange(operation);
        if (result) {
            switch (operation) {
                case 16: {
                    RectF rect = new RectF(getState2().hitRect);
                    if (oldBorderWitdh != getState2().borderWidth && textLayout != null) {
                        textPaint.setTextSize(getState2().mTextSize * PaintFactory.strokeScale);
                        rect.right = rect.left + measureMaxLineWidth(textLayout) + getHorizontalPadding() * PaintFactory.strokeScale;
                    }
                    updateLayout(getState2().mTextSize, rect);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Saves a snapshot only after a drag (1) or a scale (3), not after a plain tap.
     */
    protected void endControl(MotionEvent event) {
        if (controlType == 1 || controlType == 3) {
            saveSnapshot();
        }
        hasMoved = false;
    }

    protected void onScale(MotionEvent event) {
        // Does nothing without a layout or until the finger has moved more than 10 px from the
        // press. The corner follows the finger, and the change is rejected when the rectangle is
        // no larger than the padding or too small for the characters per line and the line count.
        if (textLayout == null) {
            return;
        }
        if (Math.abs(event.getX() - offsetX) > 10 || Math.abs(event.getY() - offsetY) > 10) {
            hasMoved = true;
        }
        if (!hasMoved) {
            return;
        }
        tapTime = -1;
        previousTapTime = -1;
        RectF newBounds = new RectF(getState2().hitRect);
        newBounds.right = event.getX();
        newBounds.bottom = event.getY();
        if (newBounds.right <= newBounds.left + getHorizontalPadding() * PaintFactory.strokeScale || newBounds.bottom <= newBounds.top + getVerticalPadding() * PaintFactory.strokeScale) {
            Logger3.i("TextElement", "onScale out of bound");
            return;
        }
        if (newBounds.width() < PaintFactory.strokeScale * Config.TINY.textSize / 3f * getState2().mText.length() / textLayout.getLineCount() || newBounds.height() < PaintFactory.strokeScale * Config.TINY.textSize / 3f * textLayout.getLineCount()) {
            Logger3.i("TextElement", "onScale too small");
            return;
        }

        float scale = Math.min(newBounds.width() / getState2().hitRect.width(), newBounds.height() / getState2().hitRect.height());
        Logger3.w("TextElement", "onScale  scale" + scale);
        // The new size comes from the inner area divided among the characters. With strokeScale 1,
        // padding of 40 and 16 px, a 240 by 116 rectangle and 10 characters: 200 times 100 is
        // 20000, times 5 over 10 over 8 gives 1250, and its square root is about 35.4.
        float newTextSize = (float) Math.sqrt(5 * Math.abs((newBounds.width() - getHorizontalPadding() * PaintFactory.strokeScale) * (newBounds.height() - (getVerticalPadding() * PaintFactory.strokeScale)))
                / getState2().mText.length() / 8) / PaintFactory.strokeScale;
        // Applies the change when the corner moved up or left of the current one, or when the text
        // would grow.
        if (newBounds.right < getState2().hitRect.right || newBounds.bottom < getState2().hitRect.bottom || newTextSize > getState2().mTextSize) {
            try {
                textPaint.setTextSize(PaintFactory.strokeScale * newTextSize);
                updateLayout(newTextSize, newBounds);
            } catch (Throwable e) {
                Logger3.w("TextElement", "onScale  " + e.toString());
            }
        } else {
            Logger3.w("TextElement", "cannnot smaller");
        }
    }

    protected void onDrag(MotionEvent event) {
        // Shifts both the hit rectangle and the position by the movement since the last point; the
        // caller updates mLastX and mLastY after this returns.
        touchPoint[0] = getState2().posX;
        touchPoint[1] = getState2().posY;
        getState2().hitRect.offset(event.getX() - mLastX, event.getY() - mLastY);

        getState2().posX += event.getX() - mLastX;
        getState2().posY += event.getY() - mLastY;
        hasMoved = false;
    }

    @Override
    public void update() {
        updateLayout(getState2().mTextSize, getState2().hitRect);
        if (rotation != -PaintFactory.zeroOffset) {
            rotation = -PaintFactory.zeroOffset;
        }
    }

    /**
     * Element state plus the text's top-left position and its string; snapshots store clones of
     * it.
     */
    class TextState extends ElementState {
        float posX;
        float posY;
        String mText = "";

        /**
         * Copies the base fields first, then position and text, into the given state; the text
         * goes into a new String object.
         */
        protected void copyInto2(TextState newState) {
            super.copyInto(newState);
            newState.posX = posX;
            newState.posY = posY;
            newState.mText = new StringBuilder(mText).toString();
        }

        @Override
        protected ElementState copyState() throws CloneNotSupportedException {
            return cloneTyped();
        }

        protected TextState cloneTyped() throws CloneNotSupportedException {
            // copyState and clone both end here: the base copy is made, then this class's fields
            // are filled in.
            TextState newState = (TextState) super.copyState();
            copyInto2(newState);
            return newState;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return cloneTyped();
        }

        @Override
        public boolean isVisible() {
            // Empty text makes the element invisible, so it is neither drawn nor hit.
            return super.isVisible() && !TextUtils.isEmpty(mText);
        }
    }
}
