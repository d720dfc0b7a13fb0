/*
 * Cell that stretches to fill the RecyclerView height left below the first headerCount cells.
 * After binding, it posts a task that calls getEmptyHeight. That method subtracts the header
 * cells' measured heights and the first item decoration's vertical offsets from the RecyclerView
 * height. The task sets the result as the item view's height when it is positive. Call
 * setHeaderCount before binding; with a count of zero or less, no resizing happens.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class EmptyCell extends Cell<Object> {
    /**
     * Number of leading adapter cells treated as headers; defaults to 0.
     */
    private int headerCount;

    protected final int getEmptyHeight() {
        Integer headerH;
        int decorationH;

        List cells;
        Adapter adapter = getAdapter();

        if (adapter != null) {
            cells = adapter.getItems();
        } else {
            cells = null;
        }

        // subList throws if headerCount exceeds the adapter's item count. Without an adapter,
        // headerH stays null and counts as 0 below.
        List<Cell> headerCells = cells != null ? cells.subList(0, headerCount) : null;

        if (headerCells != null) {
            int total = 0;
            for (Cell headerCell : headerCells) {
                BaseViewHolder viewHolder = headerCell.getViewHolder();

                View itemView;
                if (viewHolder != null) {
                    itemView = viewHolder.itemView;
                } else {
                    itemView = null;
                }

                // Header cells not yet bound to a view holder add nothing to the total.
                total += itemView != null ? itemView.getHeight() : 0;
            }

            headerH = total;
        } else {
            headerH = null;
        }

        RecyclerView recyclerView = getRecyclerView();
        // Only the first item decoration is measured; with none, decorationH is 0.
        if (recyclerView != null && recyclerView.getItemDecorationCount() > 0) {
            RecyclerView decorationRecyclerView = getRecyclerView();
            RecyclerView.ItemDecoration selectableItemDecoration =
                    decorationRecyclerView != null ? decorationRecyclerView.getItemDecorationAt(0) : null;
            Rect rect = new Rect();
            RecyclerView.State state2 = new RecyclerView.State();

            // The bound is inclusive, so headerCount 2 visits indices 0, 1 and 2; a negative count
            // skips the loop.
            int lastIndex = headerCount;
            decorationH = 0;

            if (lastIndex >= 0) {
                int i = 0;

                // sums the decoration offsets of the header cells and of the cell that follows them
                while (true) {
                    Adapter adapter2 = getAdapter();

                    if (adapter2 != null) {
                        Cell cell = adapter2.getItem(i);

                        if (cell != null) {
                            BaseViewHolder header = cell.getViewHolder();

                            View itemView;
                            if (header != null) {
                                itemView = header.itemView;
                            } else {
                                itemView = null;
                            }

                            if (itemView != null) {
                                Intrinsics.checkExpressionValueIsNotNull(itemView, "this@EmptyCell.adapter?.\u2026der?.itemView ?: continue");

                                if (selectableItemDecoration != null) {
                                    RecyclerView offsetRecyclerView = getRecyclerView();

                                    if (offsetRecyclerView == null)
                                        Intrinsics.throwNpe();

                                    selectableItemDecoration.getItemOffsets(rect, itemView, offsetRecyclerView, state2);
                                }
                                // rect is reused, so each pass adds the offsets last written into
                                // it, e.g. top 0 and bottom 1 add 1 per cell.
                                decorationH += rect.top + rect.bottom;
                            }
                        }
                    }

                    if (i != lastIndex) {
                        ++i;
                    } else {
                        break;
                    }
                }
            }
        } else {
            decorationH = 0;
        }

        RecyclerView recyclerView2 = this.getRecyclerView();

        int parentH;
        if (recyclerView2 != null) {
            parentH = recyclerView2.getHeight();
        } else {
            parentH = 0;
        }

        // Example: a 1000 px RecyclerView, 300 px of headers and 3 px of decorations give 697. The
        // result can be zero or negative when the headers fill the view.
        int lastRemain = parentH - (headerH != null ? headerH : 0) - decorationH;
        Log.v("EmptyCell", "emptyHeight:" + parentH + " - " + headerH + " - " + decorationH + " = " + lastRemain);
        return lastRemain;
    }

    public EmptyCell() {
        super(new Object());
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new BaseViewHolder(new View(parent.getContext()));
    }

    @Override
    public int getType() {
        // A fixed view type, distinct from the other plain cells' values.
        return 2147483646;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        if (headerCount > 0) {
            final View itemView = viewHolder.itemView;

            Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");
            // Posting runs the measurement later on the view's message queue, after this bind
            // returns, so header views can be laid out first.
            itemView.post(
                    (Runnable)
                            (() -> {
                                Integer size = getEmptyHeight();

                                Integer size2;
                                // A non-positive height leaves the current layout params
                                // untouched.
                                if (size > 0) {
                                    size2 = size;
                                } else {
                                    size2 = null;
                                }

                                if (size2 != null) {
                                    int emptyHeight;
                                    emptyHeight = size2.intValue();
                                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                                    // Assumes the view already has layout params from the
                                    // RecyclerView.
                                    layoutParams.height = emptyHeight;

                                    itemView.setLayoutParams(layoutParams);
                                }
                            }));
        }
    }

    public final void setHeaderCount(int count) {
        this.headerCount = count;
    }
}
