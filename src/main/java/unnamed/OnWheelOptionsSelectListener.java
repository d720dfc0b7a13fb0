package unnamed;

import android.view.View;

/** Told the options picked in a wheel picker, one index a column, when it is confirmed. */
public interface OnWheelOptionsSelectListener {
    /**
     * Indexes run one per column, left to right; option1 is the first column's.
     */
    void onOptionsSelect(int option1, int option2, int option3, View view);
}
