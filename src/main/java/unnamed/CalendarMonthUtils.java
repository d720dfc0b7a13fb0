/*
 * Builds month-by-month calendar models for a grid view and can overlay per-day statuses onto the
 * first month. buildMonths walks day by day from curCalendar's month up to and including the month
 * of day. Each time a month ends, it emits a MonthInfo with its week-row count.
 * buildMonthsWithStatus wraps it and copies a MonthStatus into the first month's days. daysInMonth
 * and isLeapYear supply month lengths, and monthsBetween is a separate month difference.
 */
package unnamed;

import com.tencent.mail.calendar.model.MonthStatus;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarMonthUtils {

    /**
     * Get the number of months from ca2 to ca1
     */
    public static int monthsBetween(Calendar ca1, Calendar ca2) {
        // Counts whole calendar months and ignores the day of month: ca1 in March 2024 and ca2 in
        // November 2023 give 12 + (2 - 10) = 4, and the result is negative when ca1 is earlier.
        int monthsDiff = (ca1.get(Calendar.YEAR) - ca2.get(Calendar.YEAR)) * 12
                + (ca1.get(Calendar.MONTH) - ca2.get(Calendar.MONTH));
        return monthsDiff;
    }

    public static ArrayList<MonthInfo> buildMonthsWithStatus(
            Calendar curCalendar, Calendar day, MonthStatus monthStatus) {

        ArrayList<MonthInfo> months =
                buildMonths(curCalendar, day);

        if (monthStatus == null) {
            return months;
        }

        if (months == null) {
            return months;
        }

        if (months.size() < 0) {
            return months;
        }

        try {
            MonthInfo calendarMonth = months.get(0);

            // Only the first built month is decorated. monthStatus.month must be 1-based to match
            // MonthInfo, and dayStatus is indexed by day - 1, so day 1 reads element 0. An array
            // that is too short throws, the catch below swallows it, and the list is returned as
            // built.
            if (monthStatus.year == calendarMonth.getYear()
                    && monthStatus.month == calendarMonth.getMonth()) {

                ArrayList<DayInfo> calendarDays = calendarMonth.getDays();

                for (DayInfo calendarDay : calendarDays) {
                    calendarDay.setStatus(
                            monthStatus.dayStatus[calendarDay.getDay() - 1]
                    );
                }
            } else {
                // When the status belongs to another month, every day of the first month is set to
                // NONE instead.
                ArrayList<DayInfo> calendarDays = calendarMonth.getDays();

                for (DayInfo calendarDay : calendarDays) {
                    calendarDay.setStatus(MonthStatus.Status.NONE);
                }
            }
        } catch (Exception e) {
        }

        return months;
    }

    public static ArrayList<MonthInfo> buildMonths(
            Calendar curCalendar, Calendar day) {
        ArrayList<MonthInfo> months =
                new ArrayList<MonthInfo>();

        int targetYear = day.get(Calendar.YEAR);
        int targetMonth = day.get(Calendar.MONTH);

        // Changes the caller's calendar to the first of its month, so DAY_OF_WEEK gives the grid
        // offset with Sunday as 0.
        curCalendar.set(Calendar.DATE, 1);
        int startDayInWeek = curCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        int year = curCalendar.get(Calendar.YEAR);
        int month = curCalendar.get(Calendar.MONTH) + 1;
        boolean isLeapYear = isLeapYear(year);
        int daysInThisMonth = daysInMonth(isLeapYear, month);
        curCalendar.get(Calendar.WEEK_OF_MONTH);
        // weekday offset of the first day of the month being built
        int firstDayInWeek = startDayInWeek;
        ArrayList<DayInfo> days = new ArrayList<DayInfo>();
        for (int i = 1; ; ) {
            if (days != null) {
                days.add(new DayInfo(i, startDayInWeek, null, false));
            }

            ++i;
            startDayInWeek = (startDayInWeek + 1) % 7;
            if (i > daysInThisMonth) {
                // Row count is ceil((offset + days) / 7): March 2024 starts on a Friday (offset 5)
                // and has 31 days, so ceil(36 / 7) = 6 rows. Because days is cleared just below,
                // only the first month is added with its day list and later entries get null.
                months.add(new MonthInfo(year, month, days,
                        (int)Math.ceil(1.0 * (firstDayInWeek + daysInThisMonth) / 7)));
                // next month
                days = null;
                // The weekday after a month's last day becomes the next month's offset, which
                // carries the week position across months.
                firstDayInWeek = startDayInWeek;
                ++month;
                i = 1;
                if (month > 12 ) {
                    month = 1;
                    year += 1;
                }

                isLeapYear = isLeapYear(year);
                daysInThisMonth = daysInMonth(isLeapYear, month);
            }

            // Stops once the walk passes the target month; targetMonth is 0-based while month is
            // 1-based, hence the + 1. If curCalendar's month is already after day's month, the
            // first pass breaks and an empty list is returned.
            if (year > targetYear) {
                break;
            } else {
                if (year == targetYear) {
                    if (month > targetMonth + 1) {
                        break;
                    }
                }
            }
        }

        return months;
    }

    public static int daysInMonth(boolean isLeapYear, int month) {
        if (month == 2) {
            return isLeapYear ? 29 : 28;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        } else {
            return 31;
        }
    }

    /**
     * Gregorian rule: 2000 is leap because it divides by 400, 1900 is not because it divides by
     * 100 only, and 2024 is because it divides by 4 but not by 100.
     */
    public static boolean isLeapYear(int year) {
    /*
     * 除以100不能整除的年份（如1998年），是闰年的条件是能被4整除 2.能被400整除的年份（如2000） 用現在的公曆（格里曆），4年一閏；100年不閏，400年再閏
     * 符合 1，2 任一条件即为闰年
     */
        return (((year % 100) == 0) && ((year % 400) == 0)) || (((year % 100) != 0) && ((year % 4) == 0));
    }
}
