/*
 * Converts between epoch milliseconds, date-time strings and calendar fields, and turns second
 * counts into clock text or labelled durations. Most calendar queries format the instant in the
 * JVM default zone, split the text on '-' and read the pieces back as ints. formatInDefaultZone
 * feeds splitDate, dayBounds, getWeekday and the hour readers, and splitDate in turn feeds the
 * isSame* checks. Parsing builds a FastDateParser with the default locale and turns any failure
 * into a fallback value instead of throwing. Labelled output comes from AppContext2.getString with
 * the numbers passed as format arguments.
 */
package unnamed;

import com.tencent.wework.common.utils.ReflecterHelper;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.commons.lang3.time.FastDateParser;

public class DateTimeUtil {

    /**
     * Fixed-offset zone, read only by getDefaultZone; the formatting and parsing helpers here use
     * TimeZone.getDefault() instead.
     */
    private static TimeZone sDefaultTimeZone = TimeZone.getTimeZone("GMT+8");

    /**
     * Compares only the year field from splitDate, so both instants are judged in the default
     * zone.
     */
    public static boolean isSameYear(long time1, long time2) {
        int[] date1 = splitDate(time1);
        int[] date2 = splitDate(time2);
        if (date1[0] == date2[0]) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when parsing fails, because parseTime does.
     */
    public static long parseDefaultZone(String pattern, String value) {
        return parseTime(pattern, value, TimeZone.getDefault());
    }

    /**
     * Same reflective parser setup as parseTime, but it returns a Date, and any failure yields the
     * current time rather than 0.
     */
    public static Date parseDate(String pattern, String value) {
        try {
            FastDateParser fdp = (FastDateParser) ReflecterHelper.newInstance(FastDateParser.class.getName(), new Object[]{pattern, TimeZone.getDefault(), Locale.getDefault()}, new Class[]{String.class, TimeZone.class, Locale.class});
            return fdp.parse(value);
        } catch (Throwable e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * Builds unpadded text such as "2024-3-5 00:00:00", parses it as local midnight and returns a
     * fixed 24-hour span [start, start + 86399999]. If the parse fails, start is 0, so the result
     * is [0, 86399999].
     */
    public static long[] dayBoundsOf(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        sb.append(month);
        sb.append("-");
        sb.append(day);
        sb.append(" 00:00:00");
        long start = parseDefaultZone("yyyy-MM-dd HH:mm:ss", sb.toString());
        return new long[]{start, (86400000 + start) - 1};
    }

    /**
     * %02d only pads values below 10, so (2024, 3, 5) becomes "2024-03-05". That text is then
     * parsed as midnight in the default zone.
     */
    public static long toDayMillis(int year, int month, int day) {
        return parseDay(String.format(Locale.US, "%02d-%02d-%02d", year, month, day));
    }

    /**
     * Re-creates the zone lazily if the static field was cleared, falling back to the JVM default
     * as a last resort.
     */
    public static TimeZone getDefaultZone() {
        if (sDefaultTimeZone == null) {
            sDefaultTimeZone = TimeZone.getTimeZone("GMT+8");
        }
        if (sDefaultTimeZone == null) {
            sDefaultTimeZone = TimeZone.getDefault();
        }
        return sDefaultTimeZone;
    }

    /**
     * The parser is built reflectively through its (String, TimeZone, Locale) constructor. Any
     * Throwable, including a null or mismatched value, is printed and mapped to 0, which callers
     * cannot tell apart from the epoch.
     */
    public static long parseTime(String pattern, String value, TimeZone timeZone) {
        try {
            FastDateParser fdp = (FastDateParser) ReflecterHelper.newInstance(FastDateParser.class.getName(), new Object[]{pattern, timeZone, Locale.getDefault()}, new Class[]{String.class, TimeZone.class, Locale.class});
            return fdp.parse(value).getTime();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A null zone means the default zone, and every failure is logged and returned as an empty
     * string rather than thrown.
     */
    public static String formatDateTime(long millis, TimeZone timeZone) {
        if (timeZone == null) {
            try {
                timeZone = TimeZone.getDefault();
            } catch (Throwable th) {
                Logger.m("DateTimeUtil", "DateTimeUtil.debugTime", th);
                return "";
            }
        }
        try {
            return FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss", timeZone).format(new Date(millis));
        } catch (Throwable th) {
            Logger.m("DateTimeUtil", "DateTimeUtil.debugTime", th);
            return "";
        }
    }

    public static String formatWithZone(String pattern, long millis, TimeZone timeZone) {
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        long adjustedMillis = millis;
        // Example: -1000 gives -1 second, masked to 2147483647, then OR'd with the high bit to
        // 4294967295 seconds, so 4294967295000 ms is formatted.
        if (millis < 0) {
            // Negative times are reinterpreted as unsigned 32-bit seconds.
            adjustedMillis = ((0x80000000L | (((int) ((millis / 1000) & 2147483647L)) & 2147483647L))) * 1000;
        }
        return FastDateFormat.getInstance(pattern, timeZone).format(new Date(adjustedMillis));
    }

    /**
     * FastDateFormat.getInstance(pattern) uses the default zone and locale, and a null date
     * formats the current time.
     */
    public static String formatDate(String pattern, Date date) {
        if (date == null) {
            date = new Date();
        }
        return FastDateFormat.getInstance(pattern).format(date);
    }

    /**
     * Example: 3725 gives 62 minutes and 5 seconds, then 1 hour, 2 minutes and 5 seconds. A
     * negative duration skips both branches and lands entirely in seconds.
     */
    public static void splitDuration(int duration, AtomicInteger hour, AtomicInteger minute, AtomicInteger second) {
        int minutes;
        int seconds;
        int hours;
        if (duration >= 60) {
            minutes = duration / 60;
            seconds = duration - (minutes * 60);
        } else {
            minutes = 0;
            seconds = duration;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes -= hours * 60;
        } else {
            hours = 0;
        }
        hour.set(hours);
        minute.set(minutes);
        second.set(seconds);
    }

    /**
     * Unlike formatWithZone, negative millis are formatted as given.
     */
    public static String formatPattern(String pattern, long millis, TimeZone timeZone) {
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        return FastDateFormat.getInstance(pattern, timeZone).format(new Date(millis));
    }

    /**
     * Returns {year, month 1-12, day} as seen in tz.
     */
    public static int[] splitDateInZone(long millis, TimeZone tz) {
        String dateTime = formatPattern("yyyy-MM-dd", millis, tz);
        String[] dates = dateTime.split("-");
        return new int[]{Integer.valueOf(dates[0]).intValue(), Integer.valueOf(dates[1]).intValue(), Integer.valueOf(dates[2]).intValue()};
    }

    public static String formatDefaultDateTime(long millis) {
        return formatDateTime(millis, TimeZone.getDefault());
    }

    public static String formatMinute(long millis) {
        return formatDate("yyyy-MM-dd HH:mm", new Date(millis));
    }

    /**
     * Finds the calendar date in the default zone, then delegates to dayBoundsOf for that day's
     * span.
     */
    public static long[] dayBounds(long millis) {
        String[] datePieces = formatInDefaultZone("yyyy-MM-dd", millis).split("-");
        return dayBoundsOf(Integer.valueOf(datePieces[0]).intValue(), Integer.valueOf(datePieces[1]).intValue(), Integer.valueOf(datePieces[2]).intValue());
    }

    public static int[] splitDate(long millis) {
        String dateTime = formatInDefaultZone("yyyy-MM-dd", millis);
        String[] dates = dateTime.split("-");
        return new int[]{Integer.valueOf(dates[0]).intValue(), Integer.valueOf(dates[1]).intValue(), Integer.valueOf(dates[2]).intValue()};
    }

    public static String formatClock(long millis) {
        return formatInDefaultZone("HH:mm", millis);
    }

    /**
     * GregorianCalendar takes a 0-based month, hence the -1. Field 7 is Calendar.DAY_OF_WEEK,
     * which runs from 1 for Sunday to 7 for Saturday.
     */
    public static int getWeekday(long millis) {
        String dateTime = formatInDefaultZone("yyyy-MM-dd", millis);
        String[] dates = dateTime.split("-");
        return new GregorianCalendar(Integer.valueOf(dates[0]).intValue(), Integer.valueOf(dates[1]).intValue() - 1, Integer.valueOf(dates[2]).intValue()).get(7);
    }

    /**
     * "H" yields 0-23, and -1 signals a formatting or parsing failure.
     */
    public static int getHour(long millis) {
        try {
            return Integer.parseInt(formatInDefaultZone("H", millis));
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The year is clamped to at least 0 and the month to 1..12. The end is the next month's first
     * midnight minus 1 ms, so (2023, 12) ends just before 2024-1-1. A failed parse yields 0, which
     * makes that end -1.
     */
    public static long[] getMonthRange(int year, int month) {
        int clampedYear = year;
        if (year < 0) {
            clampedYear = 0;
        }
        int clampedMonth = month;
        if (month > 12) {
            clampedMonth = 12;
        }
        if (clampedMonth < 1) {
            clampedMonth = 1;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(clampedYear);
        sb.append("-");
        sb.append(clampedMonth);
        sb.append("-");
        sb.append(1);
        sb.append(" 00:00:00");
        String startTime = sb.toString();
        int nextMonth = clampedMonth + 1;
        int nextYear = clampedYear;
        if (nextMonth > 12) {
            nextYear++;
            nextMonth = 1;
        }
        StringBuilder endBuilder = new StringBuilder();
        endBuilder.append(nextYear);
        endBuilder.append("-");
        endBuilder.append(nextMonth);
        endBuilder.append("-");
        endBuilder.append(1);
        endBuilder.append(" 00:00:00");
        return new long[]{parseDefaultZone("yyyy-MM-dd HH:mm:ss", startTime), parseDefaultZone("yyyy-MM-dd HH:mm:ss", endBuilder.toString()) - 1};
    }

    public static String formatNow(String pattern) {
        return FastDateFormat.getInstance(pattern).format(new Date());
    }

    public static long parseDay(String value) {
        return parseDefaultZone("yyyy-MM-dd", value);
    }

    /**
     * Picks one of five labels from the hour buckets [0,5), [5,13), [13,18), [18,22) and [22,24),
     * then adds the hour on a 12-hour scale with the minute. Example: 15:07 gives the third label,
     * hour 3 and minute "07". Hours 0 and 12 stay 0 and 12, and a failed hour read returns "".
     */
    public static String getTimeOfDayLabel(long millis, boolean isAddSpace) {
        int hour;
        try {
            hour = Integer.parseInt(formatInDefaultZone("H", millis));
        } catch (Exception e) {
            return "";
        }
        String hourTitle = "";
        if (hour >= 0 && hour < 5) {
            hourTitle = AppContext2.getString(R.string.c4x);
        } else if (hour >= 5 && hour < 13) {
            hourTitle = AppContext2.getString(R.string.c53);
        } else if (hour >= 13 && hour < 18) {
            hourTitle = AppContext2.getString(R.string.c4u);
        } else if (hour >= 18 && hour < 22) {
            hourTitle = AppContext2.getString(R.string.c52);
        } else if (hour >= 22 && hour < 24) {
            hourTitle = AppContext2.getString(R.string.c5c);
        }
        String minute = formatInDefaultZone("mm", millis);
        int hourNumb = hour;
        if (hour > 12) {
            hourNumb -= 12;
        }
        String timeTitle = AppContext2.getString(R.string.c4v, Integer.valueOf(hourNumb), minute);
        if (isAddSpace) {
            hourTitle = hourTitle + " ";
        }
        return hourTitle + timeTitle;
    }

    /**
     * True only when year, month and day all match in the default zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        int[] date1 = splitDate(time1);
        int[] date2 = splitDate(time2);
        if (date1[0] == date2[0] && date1[1] == date2[1] && date1[2] == date2[2]) {
            return true;
        }
        return false;
    }

    /**
     * Goes through formatWithZone, so negative millis get its 32-bit reinterpretation.
     */
    public static String formatInDefaultZone(String pattern, long millis) {
        return formatWithZone(pattern, millis, TimeZone.getDefault());
    }

    public static int getHours(int seconds) {
        return seconds / 3600;
    }

    /**
     * Example: 3725 seconds gives (3725 - 3600) / 60 = 2.
     */
    public static int getMinutes(int seconds) {
        return (seconds - (getHours(seconds) * 3600)) / 60;
    }

    /**
     * Example: 3725 gives "01:02"; the seconds are dropped.
     */
    public static String formatHhMm(int seconds) {
        return String.format("%02d:%02d", new Object[]{Integer.valueOf(getHours(seconds)), Integer.valueOf(getMinutes(seconds))});
    }

    /**
     * Drops the hours. Example: 3725 gives 2 minutes and 3725 - 3600 - 120 = 5 seconds, so
     * "02:05".
     */
    public static String formatMmSs(int seconds) {
        return String.format("%02d:%02d", new Object[]{Integer.valueOf(getMinutes(seconds)), Integer.valueOf(seconds - (getHours(seconds) * 3600) - (getMinutes(seconds) * 60))});
    }

    /**
     * Picks the resource by the largest nonzero unit: hours with minutes and seconds, minutes with
     * seconds, or seconds alone.
     */
    public static String formatDuration(int duration) {
        AtomicInteger hour = new AtomicInteger();
        AtomicInteger minute = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        splitDuration(duration, hour, minute, second);
        if (hour.intValue() > 0) {
            return AppContext2.getString(R.string.bhb, Integer.valueOf(hour.intValue()), Integer.valueOf(minute.intValue()), Integer.valueOf(second.intValue()));
        }
        if (minute.intValue() > 0) {
            return AppContext2.getString(R.string.bha, Integer.valueOf(minute.intValue()), Integer.valueOf(second.intValue()));
        }
        return AppContext2.getString(R.string.bh9, Integer.valueOf(second.intValue()));
    }

    /**
     * Shows only the largest nonzero unit. Example: 3725 gives the hour resource with 1,
     * discarding the 2 minutes and 5 seconds.
     */
    public static String formatDurationShort(int duration) {
        AtomicInteger hour = new AtomicInteger();
        AtomicInteger minute = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        splitDuration(duration, hour, minute, second);
        if (hour.intValue() > 0) {
            return AppContext2.getString(R.string.bkj, Integer.valueOf(hour.intValue()));
        } else if (minute.intValue() > 0) {
            return AppContext2.getString(R.string.bki, Integer.valueOf(minute.intValue()));
        } else {
            return AppContext2.getString(R.string.bkh, Integer.valueOf(second.intValue()));
        }
    }

    /**
     * Compares year and month in the default zone.
     */
    public static boolean isSameMonth(long time1, long time2) {
        int[] date1 = splitDate(time1);
        int[] date2 = splitDate(time2);
        if (date1[0] == date2[0] && date1[1] == date2[1]) {
            return true;
        }
        return false;
    }
}
