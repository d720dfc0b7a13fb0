/*
 * Shows each of the part's dialogs from a plain Robolectric activity and checks their views and
 * callbacks: ChoiceDialog2's list, ChoiceDialog's buttons, CollectionTypeDialog's type and cancel
 * controls, DatePickerDialog's confirm and MenuDialogHelper's menu. Each test starts with
 * AppContext2 initialised on the application and a fresh activity. Dialogs shown through static
 * helpers are fetched back with ShadowDialog.getLatestDialog. row lays out a RecyclerView by hand
 * so that its view holders exist to be inspected and clicked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.collect.model.CollectionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The part's dialogs, shown as their callers show them. */
@RunWith(RobolectricTestRunner.class)
public class ItemDialogsTest {
    /**
     * A fresh activity per test, built in setUp, hosts every dialog.
     */
    private Activity activity;

    @Before
    public void setUp() {
        AppContext2.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A RecyclerView creates holders only while laying out, so this idles the main looper for any
     * pending adapter update, measures 480 pixels wide with an unspecified height, and lays out
     * 480 by 2000 so the rows exist; findViewHolderForAdapterPosition returns null for a row that
     * was not laid out.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void choiceDialogMarksTheSelectionAndReportsTheTappedRowThenCloses() {
        ChoiceDialog2.ChoiceData data = new ChoiceDialog2.ChoiceData();
        data.title = "sort";
        // A null entry is skipped: the rows are a, b and selectedIndex 2 (b in the given list) is checked.
        data.items = Arrays.asList(new ChoiceDialog2.ChoiceEntry("a", "first"), null, new ChoiceDialog2.ChoiceEntry("b", "second"));
        data.selectedIndex = 2;
        final List<Integer> chosen = new ArrayList<>();
        ChoiceDialog2.showDialog(activity, data, new ChoiceDialog2.OnSelectListener() {
            @Override
            public void onOptionSelected(int index) {
                chosen.add(index);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("sort", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.rv_content);
        assertEquals(2, list.getAdapter().getItemCount());
        // Only the selected row shows its check icon.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_icon).getVisibility());

        // Tapping a row's content view reports its index to the listener and dismisses the dialog.
        row(list, 0).findViewById(R.id.cl_content).performClick();

        assertEquals(Arrays.asList(0), chosen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void choiceDialogButtonSendsItsMessageAndEveryButtonCancelsTheDialog() {
        ChoiceDialog dialog = new ChoiceDialog(activity);
        final List<Integer> clicks = new ArrayList<>();
        // An array lets the anonymous cancel listener count.
        final int[] cancels = {0};
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                clicks.add(which);
            }
        });
        dialog.setNegativeButton("Back", null);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                cancels[0]++;
            }
        });
        dialog.show();
        dialog.findViewById(android.R.id.button1).performClick();
        // Dialog delivers its cancel listener through a queued message, so the looper must run
        // before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
        // The positive button both reports its click and cancels, so the cancel count rises as
        // well.
        assertEquals(1, cancels[0]);

        // A button with no listener only cancels; the positive button's message serves again.
        dialog.show();
        dialog.findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cancels[0]);
        dialog.show();
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_POSITIVE), clicks);
    }

    @Test
    public void collectionTypeDialogHighlightsTheTypeAndHandsTheChoiceToTheListener() {
        final List<String> calls = new ArrayList<>();
        CollectionTypeDialog.OnTypeSelectListener listener = new CollectionTypeDialog.OnTypeSelectListener() {
            @Override
            public void onTypeSelected(Dialog dialog, int type) {
                calls.add("type " + type);
                // This listener dismisses the dialog itself when a type is chosen.
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                calls.add("cancel");
            }
        };
        // The last argument is false here and true in the next test, which is what hides or shows
        // the bottom cancel nt6.
        CollectionTypeDialog.show(activity, "Type", CollectionType.NUMBER.getType(), listener, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Type", ((TextView) dialog.findViewById(R.id.uzt)).getText().toString());
        // With NUMBER as the current type, these icons and the text colour are expected to use
        // exactly these resources.
        assertEquals(R.drawable.ax5, shadowOf(((ImageView) dialog.findViewById(R.id.qm5)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ax6, shadowOf(((ImageView) dialog.findViewById(R.id.qmx)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.a0t), ((TextView) dialog.findViewById(R.id.qm6)).getCurrentTextColor());
        // Outside a resubmission the bottom cancel is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.nt6).getVisibility());

        // Clicking qmw hands the DATE type to the listener.
        dialog.findViewById(R.id.qmw).performClick();

        assertEquals(Arrays.asList("type " + CollectionType.DATE.getType()), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void collectionTypeDialogCancelsTwoWays() {
        final List<String> calls = new ArrayList<>();
        CollectionTypeDialog.OnTypeSelectListener listener = new CollectionTypeDialog.OnTypeSelectListener() {
            @Override
            public void onTypeSelected(Dialog dialog, int type) {
                calls.add("type " + type);
            }

            @Override
            public void onCancel(Dialog dialog) {
                calls.add("cancel");
            }
        };
        CollectionTypeDialog.show(activity, "Type", 0, listener, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The bottom cancel of a resubmission asks the listener and leaves the dialog to it.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.nt6).getVisibility());
        dialog.findViewById(R.id.nt6).performClick();
        assertEquals(Arrays.asList("cancel"), calls);
        // The listener here does not dismiss, so the dialog is still up after the bottom cancel.
        assertTrue(dialog.isShowing());
        // The top cancel closes it without a word to the listener.
        dialog.findViewById(R.id.nt7).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("cancel"), calls);
    }

    @Test
    public void datePickerReturnsTheGivenDateOrThePickedOne() {
        final List<String> dates = new ArrayList<>();
        DatePickerDialog.OnDateSelectListener listener = new DatePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                dates.add(year + "-" + month + "-" + day);
            }
        };
        // The month goes through unchanged in both directions, zero-based as DatePicker takes it.
        DatePickerDialog.show(activity, 2024, 0, 15, listener);
        Dialog first = ShadowDialog.getLatestDialog();
        // Confirming without touching the picker reports the date given to show and closes the
        // dialog.
        first.findViewById(R.id.bck).performClick();
        assertFalse(first.isShowing());

        DatePickerDialog.show(activity, 2024, 0, 15, listener);
        Dialog second = ShadowDialog.getLatestDialog();
        ((DatePicker) second.findViewById(R.id.eo7)).updateDate(2025, 5, 30);
        // The date set on the picker is reported instead of the one given to show.
        second.findViewById(R.id.bck).performClick();

        assertEquals(Arrays.asList("2024-0-15", "2025-5-30"), dates);
    }

    @Test
    public void menuDialogChecksOnlyASelectableRowAndHandsOverTheTappedItem() {
        MenuDialogHelper.MenuConfig config = new MenuDialogHelper.MenuConfig();
        // The items carry data 1 and 2; the listener receives the tapped item, so its data tells
        // which row was hit.
        config.items = Arrays.asList(new MenuDialogHelper.MenuItem("copy", 1), new MenuDialogHelper.MenuItem("delete", 2));
        config.selectable = true;
        // Selectable with index 1 means only the second row shows its check view.
        config.selectedIndex = 1;
        final List<Object> picked = new ArrayList<>();
        MenuDialogHelper.showMenuDialog(activity, config, new MenuDialogHelper.MenuListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                picked.add("button");
            }

            @Override
            public void onItemClick2(int i, Dialog dialog, MenuDialogHelper.MenuItem item) {
                picked.add(item.data);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No title and no button text: both are hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.i_7f092022).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.i_7f0903a0).getVisibility());
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.i_7f091276);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.i_7f090582).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.i_7f090582).getVisibility());

        // Tapping row 1 passes its item, data 2, to onItemClick2 without calling onButtonClick,
        // and the dialog stays open after the tap.
        row(list, 1).findViewById(R.id.i_7f092085).performClick();

        assertEquals(Arrays.asList((Object) 2), picked);
        assertTrue(dialog.isShowing());
    }
}
