package unnamed;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * The journal statistics' time range picker: the days of the range's start and end, each keeping the time of day it
 * was given. The popup it stands in confirms it ({@link #confirm}), which tells the listener the range in seconds.
 */
public class WorknoteDatePicker extends LinearLayout {

    private final DatePicker startPicker;
    private final DatePicker endPicker;
    /**
     * These calendars keep the time of day from setTimeRange. Confirming replaces only the date,
     * so a start given at 09:30 and moved to another day comes back at 09:30 that day.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private OnTimeSetListener listener;

    public WorknoteDatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Spinners, not calendars, so both pickers and the popup's buttons fit on a phone's screen.
        startPicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        endPicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        addView(startPicker);
        addView(endPicker);
    }

    public void setiOnConfirmBtnClick(OnTimeSetListener listener) {
        this.listener = listener;
    }

    /** The range shown, its start and end in seconds. */
    public void setTimeRange(long startTime, long endTime) {
        show(startPicker, start, startTime);
        show(endPicker, end, endTime);
    }

    private static void show(DatePicker picker, Calendar time, long seconds) {
        time.setTimeInMillis(seconds * 1000);
        // DatePicker counts months from 0, as Calendar does, so the month passes through
        // unchanged.
        picker.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
    }

    /** Tells the listener the days picked, each at the time of day it was given. */
    public void confirm() {
        // With no listener set, confirming does nothing.
        if (listener != null) {
            listener.onTimeSet(seconds(startPicker, start), seconds(endPicker, end));
        }
    }

    private static int seconds(DatePicker picker, Calendar time) {
        time.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        // Calendar.set with a date leaves hours and milliseconds as they were. The division then
        // drops the milliseconds.
        return (int) (time.getTimeInMillis() / 1000);
    }
}
