/*
 * Shows up to three text wheels in a dialog, under a confirm label. setPicker fills the wheels and
 * decides which are shown. setSelectOptions only moves wheels that are already shown, so it must
 * come after setPicker. A wheel's visibility is the only state that marks its column as in use.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A picker of up to three columns of options, each a wheel; confirming tells the listener the
 * index chosen in each column (0 for a column that is not shown).
 */
public class WheelOptionsPicker extends Dialog {

    private final WheelOptionsPickerBuilder builder;
    /**
     * All three wheels always exist and start hidden; callers address columns by index 0 to 2.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];

    WheelOptionsPicker(WheelOptionsPickerBuilder builder) {
        super(builder.context);
        this.builder = builder;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Bottom padding keeps the wheels above the navigation bar; it is 0 unless the builder set
        // a height.
        root.setPadding(0, 0, 0, builder.navigationBarHeight);
        final TextView confirm = new TextView(builder.context);
        confirm.setText(R.string.wheel_options_picker_confirm);
        confirm.setTextSize(builder.textSize);
        confirm.setGravity(Gravity.END);
        confirm.setPadding(32, 24, 32, 24);
        root.addView(confirm);
        LinearLayout row = new LinearLayout(builder.context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setVisibility(View.GONE);
            // Width 0 with weight 1 shares the row evenly among the shown wheels; a GONE wheel
            // takes no share, so a single column fills the row.
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        setContentView(root);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the listener then gets the three indexes and the
                // confirm label as the clicked view.
                dismiss();
                WheelOptionsPicker.this.builder.listener.onOptionsSelect(value(0), value(1), value(2), confirm);
            }
        });
    }

    private int value(int column) {
        // A hidden column reads as 0, the same as the first option of a shown column.
        return wheels[column].getVisibility() == View.VISIBLE ? wheels[column].getValue() : 0;
    }

    /** The options of each column; a null list leaves that column out. */
    public void setPicker(List<String> options1, List<String> options2, List<String> options3) {
        List<?>[] columns = {options1, options2, options3};
        for (int i = 0; i < wheels.length; i++) {
            List<?> options = columns[i];
            if (options == null || options.isEmpty()) {
                wheels[i].setVisibility(View.GONE);
                continue;
            }
            // The old labels are cleared before the range changes, so the wheel never holds a
            // range wider than its label array, e.g. going from 3 options to 8.
            wheels[i].setDisplayedValues(null);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(options.size() - 1);
            // Only the labels are strings; the wheel's value stays an index from 0 to size-1,
            // which is what value() reports.
            wheels[i].setDisplayedValues(options.toArray(new String[0]));
            wheels[i].setVisibility(View.VISIBLE);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < wheels.length; i++) {
            // Hidden wheels and indexes past the last option are skipped, e.g. 5 on a 3-option
            // wheel (max 2) leaves it unchanged.
            if (wheels[i].getVisibility() == View.VISIBLE && options[i] <= wheels[i].getMaxValue()) {
                wheels[i].setValue(options[i]);
            }
        }
    }
}
