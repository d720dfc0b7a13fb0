package unnamed;

import java.util.Calendar;

/** Day arithmetic of the attendance reports. */
public final class DateUtil {

    private DateUtil() {
    }

    /** The day's first and last second (seconds since the epoch, the device's time zone); month is 1-12. */
    public static long[] getDayRange(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        long start = calendar.getTimeInMillis() / 1000;
        return new long[]{start, start + 24 * 3600 - 1};
    }
}
