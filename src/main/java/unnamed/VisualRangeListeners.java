/*
 * Groups two contracts for VisualRange values. VisualRangeView takes added and deselected ranges
 * and refresh calls, and Presenter takes selections, removals, updateData and start.
 */
package unnamed;

import com.tencent.wework.common.model.OpenApiEngineKey.VisualRange;

public interface VisualRangeListeners {

    public interface VisualRangeView {
        void onRangeDeselected(VisualRange selected);

        void onRangeAdded(VisualRange selected);

        void refreshView();

    }

    public interface Presenter {
        void updateData();

        void onRangeRemoved(VisualRange range);

        void onRangeSelected(VisualRange range);

        void start();
    }
}
