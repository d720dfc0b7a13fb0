package unnamed;

import android.app.Activity;
import android.text.format.Time;
import android.view.View;

import com.tencent.mm.ui.UIUtils;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

public class DateTimePicker
{
    /**
     * The pattern comes from a string resource, and formatDateWithWeekday appends the weekday name
     * after the formatted text.
     */
    static FastDateFormat dateWeekFormat = FastDateFormat.getInstance(AppContext.getString(2131830742));
    static FastDateFormat dateFormat = FastDateFormat.getInstance(AppContext.getString(2131830743));
    /**
     * Parallel lists: dayMillis[i] is the start of the day labelled dayLabels[i].
     */
    private ArrayList<Long> dayMillis;
    private final ArrayList<String> dayLabels = new ArrayList<String>();
    private final ArrayList<String> periodLabels = new ArrayList<String>();

    public DateTimePicker()
    {
        this.dayMillis = new ArrayList<Long>();
    }
    
    // Picker positions for the given time, or null when its day is not among the offered days.
    private int[] findSelection(final long milliSecond) {
        final String dateWithWeekday = formatDateWithWeekday(milliSecond);
        // A non-positive time formats to null, which no label equals, so it also gives null here.
        final int index = this.dayLabels.indexOf(dateWithWeekday);
        if (index < 0) {
            return null;
        }
        final int[] array = new int[3];
        array[0] = index;
        final int periodIndex = this.periodLabels.indexOf("");
        if (periodIndex < 0) {
            return array;
        }
        array[1] = periodIndex;
        return array;
    }
    
    public static String formatDate(final long milliSecond) {
        // Zero and negative times return null rather than a formatted epoch.
        if (milliSecond <= 0L) {
            return null;
        }
        return DateTimePicker.dateFormat.format(new Date(milliSecond));
    }
    
    public static String formatDateWithWeekday(final long milliSecond) {
        if (milliSecond <= 0L) {
            return null;
        }
        final Time time = new Time();
        time.set(milliSecond);
        String weekday = "";
        // weekDay runs from 0 for Sunday to 6 for Saturday; any other value leaves the suffix
        // empty.
        switch (time.weekDay) {
            case 0: {
                weekday = AppContext.getString(2131830749);
                break;
            }
            case 1: {
                weekday = AppContext.getString(2131830751);
                break;
            }
            case 2: {
                weekday = AppContext.getString(2131830754);
                break;
            }
            case 3: {
                weekday = AppContext.getString(2131830753);
                break;
            }
            case 4: {
                weekday = AppContext.getString(2131830750);
                break;
            }
            case 5: {
                weekday = AppContext.getString(2131823123);
                break;
            }
            case 6: {
                weekday = AppContext.getString(2131830752);
                break;
            }
        }
        return DateTimePicker.dateWeekFormat.format(new Date(milliSecond)) + weekday;
    }
    
    public void initData() {
        this.periodLabels.clear();
        this.dayLabels.clear();
        this.dayMillis.clear();
        this.periodLabels.add(AppContext.getString(2131820773));
        this.periodLabels.add(AppContext.getString(2131830886));
        final Time time = new Time();
        time.setToNow();
        // Setting only day, month and year zeroes the time of day, so millis is today's local
        // midnight.
        time.set(time.monthDay, time.month, time.year);
        final long millis = time.toMillis(true);
        int dayOffset = 1;
        int i = 0;
        // Offers the next seven days, skipping Sundays.
        while (i < 7) {
            // Days are fixed 24-hour steps. dayOffset is at most 9 here, so the int product (at
            // most 777,600,000) cannot overflow. Offset 3 adds 259,200,000 ms.
            long dayStart = dayOffset * 86400000 + millis;
            time.set(dayStart);
            // A Sunday is replaced by the day after it, and every later offset shifts by one.
            if (time.weekDay == 0) {
                dayStart = ++dayOffset * 86400000 + millis;
            }
            this.dayMillis.add(dayStart);
            this.dayLabels.add(formatDateWithWeekday(dayStart));
            ++dayOffset;
            ++i;
        }
    }
    
    public void showPicker(final Activity activity, final long startMillis, final TimeSelectCallback callback) {
        // Rebuilt on every show so the offered days follow the current date.
        this.initData();
        int navigationBarHeight = UIUtils.getNavigationBarHeight(activity);
        // Negative heights are clamped to 0 before they reach the builder.
        if (navigationBarHeight <= 0) {
            navigationBarHeight = 0;
        }
        final WheelOptionsPicker picker = new WheelOptionsPickerBuilder(activity, new OnWheelOptionsSelectListener() {
            public void onOptionsSelect(final int option1, final int option2, final int option3, final View view) {
                final String label = DateTimePicker.this.dayLabels.get(option1);
                final long dayStart = (long)DateTimePicker.this.dayMillis.get(option1);
                int hour;
                // Period index 0 maps to 08:00 of the chosen day, any other index to 14:00; 14 *
                // 3600 * 1000 = 50,400,000 ms.
                if (option2 < 1) {
                    hour = 8;
                }
                else {
                    hour = 14;
                }
                // The time label is always passed empty.
                callback.onTimeSelected(label, "", dayStart + hour * 3600 * 1000);
            }
        }).setTextSize(18).setNavigationBarHeight(navigationBarHeight).build();
        picker.setPicker(this.dayLabels, null, null);
        final int[] selection = this.findSelection(startMillis);
        // Preselects only when the start day is offered; otherwise the picker opens on its
        // defaults.
        if (selection != null && selection.length == 3) {
            picker.setSelectOptions(selection[0], selection[1], selection[2]);
        }
        picker.show();
    }
    
    public void showPicker(final Activity activity, final TimeSelectCallback timeSelectCallback) {
        // Today is never offered because offsets start at 1, so this overload opens without a
        // preselected day.
        this.showPicker(activity, TimeUtils.getNowMillis(), timeSelectCallback);
    }
    
    public interface TimeSelectCallback
    {
        void onTimeSelected(final String dateLabel, final String timeLabel, final long millis);
    }
}
