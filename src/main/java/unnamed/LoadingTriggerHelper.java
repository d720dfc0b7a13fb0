/*
 * Decides whether a list should load more by checking whether the first or last attached child is
 * the adapter's loading row, whose type TriggerAdapter reports. Both checks return a new
 * TriggerResult; only the top check fills topOffset.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadingTriggerHelper extends RecyclerView.OnScrollListener {
    public static class TriggerResult {
        /**
         * Defaults mean no load and no offset.
         */
        public boolean shouldLoad = false;
        public int topOffset = 0;
    }

    public interface TriggerAdapter {
        int getItemCount();

        int getViewType(int position);

        int getLoadingViewType();
    }

    public static TriggerResult checkTopLoad(RecyclerView recycler, TriggerAdapter adapter) {
        Logger3.v("LoadingTriggerHelper", "LoadingTriggerHelper.checkTriggerTopLoad");

        TriggerResult result = new TriggerResult();

        // Child 0 is the topmost attached view, not adapter position 0; a child that is not bound
        // gives NO_POSITION (-1), which is rejected below.
        View child0 = recycler.getChildAt(0);
        int position0 = recycler.getChildAdapterPosition(child0);
        if (position0 < 0 || position0 >= adapter.getItemCount()) {
            result.shouldLoad = false;
            return result;
        }
        if (adapter.getViewType(position0) == adapter.getLoadingViewType()) {
            result.shouldLoad = true;
            // Takes topOffset from the second child when one is attached.
            View child1 = recycler.getChildAt(1);
            if (child1 != null) {
                // Pixel top of the row under the loading row, relative to the RecyclerView; stays
                // 0 when no second child is attached.
                result.topOffset = child1.getTop();
            }
        } else {
            result.shouldLoad = false;
        }

        return result;
    }

    public static TriggerResult checkBottomLoad(RecyclerView recycler, TriggerAdapter adapter) {
        TriggerResult result = new TriggerResult();

        int childCount = recycler.getChildCount();
        View lastChild = recycler.getChildAt(childCount - 1);
        int position = recycler.getChildAdapterPosition(lastChild);
        if (position < 0 || position >= adapter.getItemCount()) {
            result.shouldLoad = false;
            return result;
        }

        if (adapter.getViewType(position) == adapter.getLoadingViewType()) {
            result.shouldLoad = true;
        } else {
            result.shouldLoad = false;
        }

        return result;
    }
}
