package unnamed;

import com.tencent.wework.common.model.OpenApiEngineKey.VisualRange;

/** The visible range screen and its presenters. */
public interface VisualRangeContract {

    /**
     * Adds the two show methods to the listener view the screen implements.
     */
    interface VisualRangeView extends VisualRangeListeners.VisualRangeView {
        /** Shows the range as loaded. */
        void showVisualRange(VisualRange range);

        /** Shows the range as picked, not saved yet. */
        void showSelectedRange(VisualRange range);
    }

    interface Presenter {
        void start();

        void updateData();

        /** Saves the range, or hands it back to the caller. */
        void saveResult(VisualRange result);

        /** Opens the picker on the range last shown. */
        void openSelector(VisualRange lastRange);
    }
}
