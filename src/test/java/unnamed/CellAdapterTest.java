/*
 * Exercises Adapter over Cell items. Each cell creates and binds its own row and keeps its adapter
 * and view holder, and nextCell walks to the following cell. Edits made between snapshot and
 * endChange are held back and then reported as one diff. Removals outside the list are ignored,
 * and a range that runs past the end is cut back. Changes records each notification as a short
 * string, so whole sequences can be compared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cell list: cells make and bind their own rows, and the adapter reports changes. */
@RunWith(RobolectricTestRunner.class)
public class CellAdapterTest {

    /** Records the changes the adapter notifies. */
    static class Changes extends RecyclerView.AdapterDataObserver {
        /**
         * Entries take the form sign, start, "x", count; for example, "-2x2" is two cells removed
         * from position 2.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void onItemRangeInserted(int start, int count) {
            seen.add("+" + start + "x" + count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            seen.add("-" + start + "x" + count);
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            seen.add("~" + start + "x" + count);
        }
    }

    @Test
    public void cellsMakeAndBindTheirRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Adapter<Cell<?>> adapter = new Adapter<>();
        adapter.add(new TextCell("A"));
        adapter.add(new SpacerCell());
        list.setAdapter(adapter);
        // Measuring and laying out at 480×800 makes the list create and bind a row for both cells.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("A", ((TextView) list.getChildAt(0).findViewById(R.id.cell_header_text_al)).getText().toString());
        // A cell knows the adapter it was added to.
        assertSame(adapter, adapter.getItem(0).getAdapter());
        // The holder a cell keeps is the one whose itemView the list is showing.
        assertSame(list.getChildAt(0), adapter.getItem(0).getViewHolder().itemView);
        assertSame(adapter.getItem(1), CellNavigationKt.nextCell(adapter.getItem(0)));
        // The last cell has no next cell, so nextCell returns null.
        assertNull(CellNavigationKt.nextCell(adapter.getItem(1)));
    }

    @Test
    public void changesWithinASnapshotAreReportedAsOneDiff() {
        Adapter<Cell<?>> adapter = new Adapter<>();
        TextCell a = new TextCell("A");
        TextCell b = new TextCell("B");
        adapter.addAll(Arrays.asList(a, b));
        Changes changes = new Changes();
        // The observer is registered after addAll, so the first two cells are not recorded.
        adapter.registerAdapterDataObserver(changes);

        adapter.snapshot();
        adapter.insert(0, new TextCell("Z"));
        adapter.removeItem(b);
        // Inside the snapshot, neither edit notifies anything.
        assertEquals(0, changes.seen.size());
        adapter.endChange(true, false);

        // From [A, B] to [Z, A], the diff reports B removed at 1 and then Z inserted at 0, removal
        // first.
        assertEquals(Arrays.asList("-1x1", "+0x1"), changes.seen);
        assertSame(a, adapter.getItem(1));
    }

    @Test
    public void removalsOutOfRangeAreIgnoredAndRangesClamped() {
        Adapter<Cell<?>> adapter = new Adapter<>();
        for (String s : new String[]{"A", "B", "C", "D"}) {
            adapter.add(new TextCell(s));
        }
        Changes changes = new Changes();
        adapter.registerAdapterDataObserver(changes);

        // Positions -1 and 4 fall outside 0 to 3, so neither call notifies or removes anything.
        adapter.remove(-1);
        adapter.remove(4);
        // On four cells this comes out as one removal of two cells at position 2, leaving A and B.
        adapter.removeRange(2, 3);

        assertEquals(Arrays.asList("-2x2"), changes.seen);
        assertEquals(2, adapter.getItemCount());
    }
}
