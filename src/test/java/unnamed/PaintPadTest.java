/*
 * Tests the paint pad: reaching it from the launcher, drawing by touch, hit testing per shape, the
 * undo/redo history, recolouring a selected element, the style swatch, the text tool and saving
 * the edited picture. Tests either send synthetic touch sequences to the PaintPadView through
 * drag, or build elements with ShapeFactory and feed them touches through drawn. UndoHistory is
 * called statically, and tests that use drawn open a pad first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pb.paintpad.PaintPadActivity;
import com.tencent.pb.paintpad.PaintPadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Native graphics mode makes bitmaps really draw, which the saved picture's non-white centre
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintPadTest {

    /**
     * Sends a down, four evenly spaced moves and an up over 50 ms; for a drag from (0,0) to
     * (100,0) the moves land at x 25, 50, 75 and 100.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    @Config(qualifiers = "w320dp")
    public void imageEditEntryDrawsAnArrowOnThePictureUndoesAndSaves() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // Clicks the entry at its index in ENTRIES' key order, so the list must be laid out in
        // that same order.
        list.performItemClick(null, new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Image edit"), 0);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PaintPadActivity.class.getName(), intent.getComponent().getClassName());

        // A 100x100 white picture lets the save be checked for the same width and a changed centre
        // pixel.
        File picture = new File(launcher.getCacheDir(), "picture.png");
        Bitmap white = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        intent.putExtra(PaintPadActivity.EXTRA_IMAGE_PATH, picture.getPath());
        // The pad is started from the launcher's intent with the image path added; the launcher's
        // started activity is only inspected, never run.
        ActivityController<PaintPadActivity> controller = Robolectric.buildActivity(PaintPadActivity.class, intent).setup();
        PaintPadActivity activity = controller.get();
        PaintPadView pad = (PaintPadView) activity.findViewById(R.id.paint_pad_view);
        View undo = activity.findViewById(R.id.paint_pad_undo);
        // Undo starts disabled because nothing has been drawn.
        assertFalse(undo.isEnabled());

        activity.findViewById(R.id.button_retouch).performClick();
        float cx = pad.getWidth() / 2f, cy = pad.getHeight() / 2f;
        // The horizontal drag covers the middle half of the pad and crosses its centre, which is
        // checked in the saved picture.
        drag(pad, cx - pad.getWidth() / 4f, cy, cx + pad.getWidth() / 4f, cy);
        assertEquals(1, pad.getElements().size());
        BaseElement arrow = pad.getElements().get(0);
        // After the retouch button, a drag makes one element of type 5, the same type ShapeFactory
        // gives tool 5.
        assertEquals(5, arrow.getType());
        assertTrue(arrow.isVisible());
        assertTrue(undo.isEnabled());

        // Undo hides the element instead of removing it, so the same object reports itself
        // invisible.
        undo.performClick();
        assertFalse(arrow.isVisible());
        assertTrue(activity.findViewById(R.id.paint_pad_redo).isEnabled());
        activity.findViewById(R.id.paint_pad_redo).performClick();
        assertTrue(arrow.isVisible());

        // On a 320dp screen the bar scrolls to Save, which shows its word; a tap there saves.
        TextView save = activity.findViewById(R.id.paint_pad_save);
        ((View) save.getParent().getParent()).scrollTo(save.getRight(), 0);
        // After scrolling, Save is at least as wide as its label, so the whole word shows.
        assertTrue(save.getWidth() >= save.getPaint().measureText(save.getText().toString()));
        int[] at = new int[2];
        save.getLocationInWindow(at);
        // A drag that starts and ends at one point acts as a tap, sent through the decor view so
        // it is routed to Save at its on-screen position.
        drag(activity.getWindow().getDecorView(), at[0] + save.getWidth() / 2f, at[1] + save.getHeight() / 2f,
                at[0] + save.getWidth() / 2f, at[1] + save.getHeight() / 2f);
        // Saving completes only once the main looper runs its posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra(PaintPadActivity.EXTRA_IMAGE_PATH));
        assertEquals(100, saved.getWidth());
        assertNotEquals(Color.WHITE, saved.getPixel(50, 50));
    }

    private static PaintPadActivity openPad() {
        return Robolectric.buildActivity(PaintPadActivity.class).setup().get();
    }

    /**
     * Sends touches straight to a factory-made element, bypassing the view; a single move goes
     * directly to the end point.
     */
    private static BaseElement drawn(int tool, float x0, float y0, float x1, float y1) {
        BaseElement e = new ShapeFactory().createShape(tool);
        long t = SystemClock.uptimeMillis();
        e.handleTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        e.handleTouch(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        e.handleTouch(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        return e;
    }

    @Test
    public void shapesAreHitAlongWhatTheyDrawAndNotBesideIt() {
        openPad();
        // A smaller stroke scale narrows strokes, so only points near the drawn path count as
        // hits.
        PaintFactory.strokeScale = 0.2f;
        BaseElement line = drawn(2, 0, 0, 200, 200);
        // The line from (0,0) to (200,200) passes through (100,100), while (200,0) lies about 141
        // away from it.
        assertTrue(line.hitBody(100, 100));
        assertFalse(line.hitBody(200, 0));
        BaseElement arrow = drawn(5, 0, 200, 200, 0);
        // The arrow from (0,200) to (200,0) crosses (100,100); (0,0) is again about 141 off its
        // path.
        assertTrue(arrow.hitTest(100, 100));
        assertFalse(arrow.hitTest(0, 0));
        BaseElement oval = drawn(7, 0, 0, 200, 100);
        // The oval fills the box 0..200 by 0..100: (100,0) lies on its outline, while the centre
        // (100,50) is inside it but off the outline.
        assertTrue(oval.hitBody(100, 0));
        assertFalse(oval.hitBody(100, 50));
        assertEquals(4, new ShapeFactory().createShape(4).getType());
        ShapeFactory factory = new ShapeFactory();
        // Tool 0 gives null, and tools 8 and 99 give the same reference.
        assertTrue(factory.createShape(0) == null && factory.createShape(8) == factory.createShape(99));
    }

    @Test
    public void undoStepsBackAcrossElementsAndANewDrawingKeepsLaterSteps() {
        openPad();
        BaseElement first = drawn(3, 0, 0, 100, 100);
        BaseElement second = drawn(3, 200, 200, 300, 300);
        // Each drawn element is one history step; two undos hide the second, then the first, and
        // leave nothing to undo.
        UndoHistory.undo();
        assertFalse(second.isVisible());
        UndoHistory.undo();
        assertFalse(first.isVisible());
        assertFalse(UndoHistory.canUndo());
        UndoHistory.redo();
        assertTrue(first.isVisible() && UndoHistory.canRedo());
        // A new drawing after a redo leaves redo available, so later steps are kept.
        drawn(3, 400, 400, 500, 500);
        assertTrue(UndoHistory.canRedo());
    }

    @Test
    public void theToolbarsOwnUndoAndRedoTapsStepTheHistory() {
        PaintPadActivity activity = openPad();
        View undo = activity.findViewById(R.id.paint_pad_undo);
        View redo = activity.findViewById(R.id.paint_pad_redo);
        ((com.tencent.pb.paintpad.PaintPadToolView) activity.findViewById(R.id.paint_pad_tools)).getController().bindUndoRedo(undo, redo);
        BaseElement line = drawn(3, 0, 0, 100, 100);
        undo.performClick();
        assertFalse(line.isVisible());
        redo.performClick();
        assertTrue(line.isVisible());
    }

    @Test
    public void aPickedColourRecoloursOnlyTheSelectedElementAndUndoRestoresIt() {
        PaintPadActivity activity = openPad();
        PaintPadView pad = (PaintPadView) activity.findViewById(R.id.paint_pad_view);
        activity.findViewById(R.id.button_content).performClick();
        // Two drags with the content tool make two elements: a diagonal one, then a horizontal one
        // at y 200.
        drag(pad, 20, 20, 120, 120);
        drag(pad, 20, 200, 120, 200);
        BaseElement selected = pad.getElements().get(1);
        long t = SystemClock.uptimeMillis();
        // A tap at (70,200) lies on the second element's path and selects it.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 70, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 70, 200, 0));
        assertTrue(selected.isSelected);

        activity.findViewById(R.id.button_current_style).performClick();
        ViewGroup colours = (ViewGroup) activity.findViewById(R.id.panel_settings);
        assertEquals(View.VISIBLE, colours.getVisibility());
        colours.getChildAt(3).performClick();
        // The swatch's own color field gives the colour the selected element must now have.
        int picked = ((com.tencent.pb.paintpad.PaintToolItemView) colours.getChildAt(3)).color;
        assertEquals(picked, selected.getColor());
        assertNotEquals(picked, pad.getElements().get(0).getColor());
        activity.findViewById(R.id.paint_pad_undo).performClick();
        // Undo returns the selected element to the colour the first element still has, which both
        // had before the pick.
        assertEquals(pad.getElements().get(0).getColor(), selected.getColor());
    }

    @Test
    public void theStyleSwatchComesBackWhenAnotherToolFollowsMosaic() {
        PaintPadActivity activity = openPad();
        View swatch = activity.findViewById(R.id.button_current_style);
        // The add button hides the style swatch; picking the content tool afterwards shows it
        // again.
        activity.findViewById(R.id.button_add).performClick();
        assertEquals(View.GONE, swatch.getVisibility());
        activity.findViewById(R.id.button_content).performClick();
        assertEquals(View.VISIBLE, swatch.getVisibility());
    }

    @Test
    public void theTextToolKeepsTypedTextAndDropsAnEmptyOne() {
        PaintPadActivity activity = openPad();
        PaintPadView pad = (PaintPadView) activity.findViewById(R.id.paint_pad_view);
        android.widget.EditText input = (android.widget.EditText) activity.findViewById(R.id.paint_pad_input);
        // After the insert button, a tap on the pad opens the text input.
        activity.findViewById(R.id.button_insert).performClick();
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("Hello");
        // Idling lets the typed text be handled before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping elsewhere commits "Hello" as one visible element.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_DOWN, 150, 150, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 150, 150, 0));
        assertEquals(1, pad.getElements().size());
        assertTrue(pad.getElements().get(0).isVisible());

        // This tap opens a new, empty input; tapping away then drops it, so the element count
        // stays at one.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_DOWN, 150, 300, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, 300, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, pad.getElements().size());
    }
}
