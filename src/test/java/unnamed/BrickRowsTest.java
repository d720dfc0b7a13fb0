/*
 * Puts TitleIconBrick and HintBrick rows on a BaseToyUI activity and checks the RecyclerView it
 * shows. The rows must be sorted by their order field, show their summary and a badge from a
 * Loadable, set their divider flags around a hint, and drop out once hidden. The list updates off
 * the main thread, so each test polls up to 100 times: idle the main looper, wait 20 ms, and check
 * the expected state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.toybrick.brick.VerticalToyBrick;
import com.tencent.toybrick.ui.BaseToyUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Brick rows on their screen: shown once visible, laid out by the differ, badges loaded off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BrickRowsTest {

    /**
     * This loader always yields 3, so "3" is the badge text the first test waits for.
     */
    private static final Loadable.IntegerLoadable<TitleIconBrick> THREE = new Loadable.IntegerLoadable<TitleIconBrick>() {
        @Override
        public Integer load(TitleIconBrick model) {
            return 3;
        }
    };

    /**
     * Gives a plain row its title and sort order, with style NONE and no loader, so it shows no
     * badge.
     */
    private static TitleIconBrick row(String title, int order) {
        TitleIconBrick brick = new TitleIconBrick().setTitle(title);
        brick.order = order;
        return brick.setProspectStyle(VerticalToyBrick.ProspectStyle.NONE, null);
    }

    @Test
    public void visibleBricksShowAsSortedRowsWithTheirLoadedBadge() throws Exception {
        BaseToyUI screen = Robolectric.buildActivity(BaseToyUI.class).setup().get();
        screen.addBrick(row("Storage", 2));
        // Wi-Fi has order 1 but is added after Storage, so seeing it first proves rows are sorted
        // by order and not by when they were added.
        screen.addBrick(row("Wi-Fi", 1).setSummary("Home")
                .setProspectStyle(VerticalToyBrick.ProspectStyle.RED_NUM, THREE));
        // The brick list is taken as the first child of the activity's content view.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 100 && !textShown(list, "3"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Measuring and laying out the list at 480×800 on each pass makes it create child
            // views for its rows, which the text checks need.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            Thread.sleep(20);
        }
        assertEquals(2, list.getChildCount());
        TextView first = list.getChildAt(0).findViewById(android.R.id.title);
        assertEquals("Wi-Fi", first.getText().toString());
        assertTrue(textShown(list, "Home") && textShown(list, "3"));
    }

    /**
     * Searches the view tree depth-first. A TextView matches only if it is itself VISIBLE; the
     * visibility of its parents is not checked. contentEquals compares the characters, so styled
     * text still matches.
     */
    private static boolean textShown(View view, String text) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (textShown(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aHintHidesItsOwnDividerThePrecedingOneAndTheLastRows() throws Exception {
        BaseToyUI screen = Robolectric.buildActivity(BaseToyUI.class).setup().get();
        TitleIconBrick a = row("A", 1);
        TitleIconBrick b = row("B", 2);
        HintBrick hint = new HintBrick();
        hint.order = 3;
        TitleIconBrick c = row("C", 4);
        // The bricks are added in reverse, C, hint, B, A, and orders 1 to 4 must sort them back to
        // A, B, hint, C.
        screen.addBrick(c);
        screen.addBrick(hint);
        screen.addBrick(b);
        screen.addBrick(a);
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Waits on the adapter's item count, since no layout pass is run in this test.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(4, list.getAdapter().getItemCount());
        // A keeps its divider. B comes just before the hint, the hint hides its own, and C is the
        // last row, so all three have none.
        assertTrue(a.isShowDivider());
        assertFalse(b.isShowDivider());
        assertFalse(hint.isShowDivider());
        assertFalse(c.isShowDivider());

        // A hidden brick leaves the list.
        b.setVisible(false);
        // After B is hidden, waits for the count to fall from 4 to 3.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() > 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
