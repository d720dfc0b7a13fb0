/*
 * Builds action sheets in a Robolectric activity and checks them once shown and laid out. The pin
 * row reports at most six digits through its listener. A footer button goes to the click listener,
 * which keeps the sheet open, or closes the sheet when no listener is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The action sheet built row by row: a title, a divider and a six-digit pin entry, with footer buttons. */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A RecyclerView creates no row views until it is measured and laid out. Exactly 480 wide and
     * up to 800 tall is enough room for all three rows.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
    }

    @Test
    public void thePinEntryKeepsTheFirstSixDigits() {
        final List<String> pins = new ArrayList<>();
        ActionSheet sheet = new ActionSheet.ActionSheetBuilder()
                .addTitle("Enter the code")
                .addDivider()
                .addEntry(new ActionSheet.ActionSheetBuilder.ItemInitializer<PinInputAdapter>() {
                    @Override
                    public void initialize(PinInputAdapter item) {
                        item.setPinListener(new PinInputAdapter.PinListener() {
                            @Override
                            public void onPinChanged(String pin) {
                                pins.add(pin);
                            }
                        });
                    }
                })
                .create(activity);
        sheet.show();
        RecyclerView list = (RecyclerView) sheet.findViewById(R.id.list_view);
        layOut(list);
        // The three rows follow the order they were added: title, divider and pin entry.
        assertEquals(3, list.getChildCount());
        assertEquals("Enter the code", ((TextView) list.getChildAt(0)).getText().toString());

        ((EditText) list.getChildAt(2).findViewById(R.id.edittext)).setText("1234567");

        // Seven typed digits give exactly one callback holding only the first six.
        assertEquals(Arrays.asList("123456"), pins);
        // A text in the same row reads "6" after the entry.
        assertEquals("6", ((TextView) list.getChildAt(2).findViewById(0x7f091704)).getText().toString());
    }

    @Test
    public void footerButtonsGoToTheListenerOrElseClose() {
        final List<Integer> clicks = new ArrayList<>();
        ActionSheet sheet = new ActionSheet.ActionSheetBuilder().addSubtitle("s").create(activity);
        // Setting the button before show gives it its label and makes it visible.
        sheet.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel");
        sheet.show();
        View negative = sheet.findViewById(R.id.button_negative);
        assertEquals(View.VISIBLE, negative.getVisibility());
        assertEquals("Cancel", ((TextView) negative).getText().toString());

        sheet.setOnButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
            }
        });
        // With a listener set, the click is delivered with BUTTON_NEGATIVE as which, and the sheet
        // stays open.
        negative.performClick();
        assertEquals(Arrays.asList(DialogInterface.BUTTON_NEGATIVE), clicks);
        assertTrue(sheet.isShowing());

        sheet.setOnButtonClickListener(null);
        // With the listener cleared, the same click closes the sheet.
        negative.performClick();
        assertFalse(sheet.isShowing());
    }
}
