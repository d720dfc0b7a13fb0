package unnamed;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day tests and formatting of times (epoch milliseconds, local time zone).
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /** True when both times fall on the same local calendar day. */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(millis1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(millis2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    /** The time in the SimpleDateFormat pattern. */
    public static String formatTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The day of the time and its half (before or after noon). */
    public static String formatDateWithPeriodMillis(long millis) {
        return formatTime("yyyy-MM-dd a", millis);
    }

    /** Sets the time to the start (00:00:00) of its day and returns the same object. */
    @SuppressWarnings("deprecation")
    public static Time truncateToDay(Time time) {
        time.set(0, 0, 0, time.monthDay, time.month, time.year);
        return time;
    }

    // The times of TimeFormatUtil

    @SuppressWarnings("deprecation")
    public static boolean isSameDay2(Time a, Time b) {
        return a.year == b.year && a.yearDay == b.yearDay;
    }

    /** Same ISO week of the same year. */
    @SuppressWarnings("deprecation")
    public static boolean isSameWeek(Time a, Time b) {
        return a.year == b.year && a.getWeekNumber() == b.getWeekNumber();
    }

    @SuppressWarnings("deprecation")
    public static boolean isSameMonth(Time a, Time b) {
        return a.year == b.year && a.month == b.month;
    }

    @SuppressWarnings("deprecation")
    public static boolean isSameYear(Time a, Time b) {
        return a.year == b.year;
    }

    /** "09:05" with twoDigitHour, else "9:05". */
    @SuppressWarnings("deprecation")
    public static String formatHourMinute(Time time, boolean twoDigitHour) {
        return time.format(twoDigitHour ? "%H:%M" : "%-H:%M");
    }

    /** The weekday's name; weekDay counts from Sunday (0), as in Time.weekDay. */
    public static String getWeekdayName(int weekDay) {
        return new java.text.DateFormatSymbols().getWeekdays()[weekDay + 1];
    }
}
