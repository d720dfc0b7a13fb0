/*
 * Computes how many week rows a month takes in a Sunday-first grid, turns that into view heights,
 * and resets a month pager to a given date. dayPosition gives a day's cell index from the weekday
 * of the 1st, and lineOfDay turns that index into a 1-based row. monthLineCount applies both to
 * the month's last day. Month arguments are 1-based throughout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.tencent.mail.calendar.view.CalendarScrollView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarViewHelper {
    /**
     * Fixed row height in pixels, converted from 50.4 dp once when the class loads.
     */
    public static final int lineHeight = AppContext2.dpToPx (50.4f);

    public static int monthLineCount(int year, int month) {
        // The day is taken from element 2 of the split second value of the month range, and that
        // day's row is used as the month's row count.
        int lastDayInMonth = DateTimeUtil.splitDate(
                DateTimeUtil.getMonthRange(year, month)[1]) [2];
        int lineCount = CalendarViewHelper.dayInWhichLine(
                year, month, lastDayInMonth);

        Logger.log("CalendarViewHelper", "CalendarViewHelper.monthLineCount",
                lineCount);

        return lineCount;
    }

    public static int calcMonthHeight(int year, int month) {
        return monthLineCount(year, month) * lineHeight;
    }

    /**
     * ymd holds the year and then the 1-based month, and the view must already have layout params;
     * returns the height applied, in pixels.
     */
    public static int applyMonthHeight(View view, int[] ymd) {
        LayoutParams lp = view.getLayoutParams();
        lp.height = CalendarViewHelper.calcMonthHeight(
                ymd[0], ymd[1]);

        view.setLayoutParams(lp);

        return lp.height;
    }

    public static void resetMonthView(int year, int month,
                                      int day, MonthPagerAdapter monthAdapter,
                                      CalendarScrollView calendarScrollView) {
        // Moves the pager to the 1st of the month and marks every page for a forced rebuild before
        // notifying, so cached pages redraw. The selection is set after the refresh, and the
        // scroll view then goes back to the top row.
        monthAdapter.setCurrentMonth(new GregorianCalendar(year, month - 1, 1));
        monthAdapter.markAllForceUpdate();
        monthAdapter.notifyDataSetChanged();
        monthAdapter.setSelectedDate(year, month, day);

        calendarScrollView.scrollToLine(0);
    }

    public static int dayInWhichLine(int year, int month, int day) {
        int dayPosition = dayPosition(year, month, day);
        int line = lineOfDay(dayPosition);

        Logger.log("CalendarViewHelper", "CalendarViewHelper.dayInWhichLine",
                year, month, day, "line:", line);

        return line;
    }

    public static int lineOfDay(int position) {
        // Converts a cell index to a row: indices 0 to 6 are row 1 and 7 to 13 are row 2, so index
        // 35 gives ceil(36 / 7) = 6.
        int weekOfMonth = (int)Math.ceil(
                1.0 * (position + 1) / 7.0);
        return weekOfMonth;
    }

    public static int dayPosition(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, 1);

        int startDayOfFirstWeek = calendar.get(Calendar.DAY_OF_WEEK);

        int dayOfWeek = 0;
        switch (startDayOfFirstWeek) {
            case Calendar.SUNDAY:
                dayOfWeek = 0;
                break;
            case Calendar.MONDAY:
                dayOfWeek = 1;
                break;
            case Calendar.TUESDAY:
                dayOfWeek = 2;
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = 3;
                break;
            case Calendar.THURSDAY:
                dayOfWeek = 4;
                break;
            case Calendar.FRIDAY:
                dayOfWeek = 5;
                break;
            case Calendar.SATURDAY:
                dayOfWeek = 6;
                break;
        }

        // Index counted from the grid's top-left cell: March 2024 begins on a Friday (5), so March
        // 31 sits at 5 + 31 - 1 = 35.
        int dayPosition = dayOfWeek + day - 1;

        Logger.log("CalendarViewHelper", "CalendarViewHelper.dayPosition",
                year, month, day, "dayPosition:", dayPosition);

        return dayPosition;
    }
}
