package unnamed;

import android.content.Context;

/** Builds a {@link WheelOptionsPicker}: its text size and the space kept for the navigation bar. */
public class WheelOptionsPickerBuilder {

    final Context context;
    final OnWheelOptionsSelectListener listener;
    /**
     * 18 sp unless setTextSize is called.
     */
    int textSize = 18;
    /**
     * 0 by default: no room kept below the picker.
     */
    int navigationBarHeight;

    public WheelOptionsPickerBuilder(Context context, OnWheelOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** In sp. */
    public WheelOptionsPickerBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** In pixels, kept free below the picker. */
    public WheelOptionsPickerBuilder setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
        return this;
    }

    public WheelOptionsPicker build() {
        // Each build makes a new dialog from the builder's values at that moment.
        return new WheelOptionsPicker(this);
    }
}
