package unnamed;

import android.view.View;

/** The chooser's list: the listener of its rows' clicks. */
public class ChooseListView {

    /** Hears the click of the row at the adapter position (NO_POSITION once the row is gone). */
    public interface ListItemClickListener {
        /**
         * Check the position against NO_POSITION before using it as an index.
         */
        void onItemClick(int position, View view);
    }
}
