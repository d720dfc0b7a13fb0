/*
 * Drives the input dialog and the photo and custom dialogs on a Robolectric activity, and checks
 * through their views and callbacks when buttons are enabled, what a click reports and when each
 * dialog closes. In the input test the result callback's return value decides whether the dialog
 * stays open, so the test flips that value between a click and a back press. The photo tests check
 * which header image and button views exist and that a button or close icon dismisses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The framed dialogs: the input dialog, and the photo dialog with its buttons and close icon. */
@RunWith(RobolectricTestRunner.class)
public class FramedDialogsTest {

    private final SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();

    @Test
    public void aRequiredInputKeepsOkOffUntilTypedAndTheCallbackDecidesWhenItCloses() {
        final List<String> heard = new ArrayList<>();
        // One-element arrays let the listeners read values the test sets later; close[0] is what
        // the result callback returns.
        final boolean[] close = {false};
        // The inflate callback needs the dialog, which is only known once showInputDialog returns,
        // so it reaches it through this array.
        final InputDialog[] dialog = {null};
        dialog[0] = DialogUtil.showInputDialog(activity, "Sign in", "realm", "OK", "Cancel", "name", "", 1,
                new InputDialog.InputListener() {
                    @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
                    @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
                    @Override public void afterTextChanged(Editable s) { }
                    @Override public void onFinishInflate() {
                        dialog[0].setInputRequired(true);
                    }
                }, (cancel, text) -> {
                    heard.add(cancel + " " + text);
                    return close[0];
                });
        // Idling the main looper runs whatever the show queued before the OK view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View ok = dialog[0].findViewById(R.id.input_dialog_ok);
        assertFalse(ok.isEnabled());

        dialog[0].getEditText().setText("ann");
        assertTrue(ok.isEnabled());
        ok.performClick();
        // The callback returned false, so the dialog stays up even though it reported the click.
        assertTrue(dialog[0].isShowing());

        close[0] = true;
        // Back is reported as a cancel with empty text; the callback now returns true, so the
        // dialog closes, giving "[false ann, true ]".
        dialog[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[false ann, true ]", heard.toString());
        assertFalse(dialog[0].isShowing());
    }

    @Test
    public void thePhotoDialogShowsItsButtonsAndTheCustomDialogItsCloseIcon() {
        final List<Integer> clicked = new ArrayList<>();
        Dialog2 photo = DialogHelper.show(activity, "Title", "Message", "Middle", "Bottom", null,
                new ColorDrawable(0xFF4A90D9), null, null, (d, which) -> clicked.add(which), true);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.header_photo).getVisibility());
        assertTrue(photo.findViewById(android.R.id.button3) == null);
        // Clicking button2 reports BUTTON_NEGATIVE to the listener and then dismisses the dialog.
        photo.findViewById(android.R.id.button2).performClick();
        assertEquals("[" + DialogInterface.BUTTON_NEGATIVE + "]", clicked.toString());
        assertFalse(photo.isShowing());

        Dialog2 custom = CustomDrawableDialog.show(activity, "T", "M", "S", "A", null, null,
                new ColorDrawable(0xFF43A047), null, null, (d, which) -> { }, true);
        // The custom dialog shows its drawable in imageview, and its close view dismisses it
        // without the click listener being needed.
        assertEquals(View.VISIBLE, custom.findViewById(R.id.imageview).getVisibility());
        custom.findViewById(R.id.close).performClick();
        assertFalse(custom.isShowing());
        assertEquals(custom, ShadowDialog.getLatestDialog());
    }
}
