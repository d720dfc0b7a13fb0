/*
 * A RecyclerView-style adapter over a list of InstallItem view models. bindData swaps in a new
 * list reference and notifies observers. getViewModel tolerates out-of-range positions instead of
 * throwing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SimpleViewAdapter extends ItemAdapter3<InstallItem> {
    private List<? extends InstallItem> data;

    public SimpleViewAdapter() {
        data = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear on the next size
     * or item read.
     */
    public void bindData(List<? extends InstallItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * An out-of-range position is logged and then clamped: a position past the end returns the
     * last item, and a negative one returns the first. For example, with 3 items, position 5 gives
     * item 2 and -1 gives item 0; an empty list gives null.
     */
    @Override
    public InstallItem getViewModel(int position) {
        try {
            return data.get(position);
        } catch (IndexOutOfBoundsException e1) {
            Logger3.warn("SimpleViewAdapter", new Object[]{
                    "getViewModel IndexOutOfBoundsException position=", position,
            });
        }

        try {
            if (position >= 0)
                return data.get(data.size() - 1);
            else
                return data.get(0);
        } catch (IndexOutOfBoundsException e2) {
            Logger3.warn("SimpleViewAdapter", new Object[]{
                    "getViewModel failsafe handle, IndexOutOfBoundsException len, position=", data.size(), position,
            });
            return null;
        }
    }
}
