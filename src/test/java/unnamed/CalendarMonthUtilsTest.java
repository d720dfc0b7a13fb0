/*
 * Checks month arithmetic in CalendarMonthUtils and the day grid built by DaysGridAdapter.
 * buildMonths returns one MonthInfo per month, from the first date's month through the target's,
 * and only the first carries day cells. The grid pads the first week with blank cells and maps
 * each later cell position to a day, or to null once past the last day.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.mail.calendar.model.MonthStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The month grid: months built between two dates, leap years, and the day cells of a month. */
@RunWith(RobolectricTestRunner.class)
public class CalendarMonthUtilsTest {

    @Test
    public void monthsAndLeapYears() {
        // The later date comes first, and November 2023 to March 2024 still gives 4, so argument
        // order and day of month do not matter.
        assertEquals(4, CalendarMonthUtils.monthsBetween(new GregorianCalendar(2024, Calendar.MARCH, 1),
                new GregorianCalendar(2023, Calendar.NOVEMBER, 30)));
        // 2000 is divisible by 400 and is a leap year; 1900 is divisible by 100 but not by 400, so
        // it is not.
        assertTrue(CalendarMonthUtils.isLeapYear(2000));
        assertFalse(CalendarMonthUtils.isLeapYear(1900));
        // Months are numbered from 1 here: 2 is February and 11 is November.
        assertEquals(29, CalendarMonthUtils.daysInMonth(true, 2));
        assertEquals(30, CalendarMonthUtils.daysInMonth(false, 11));
    }

    @Test
    public void monthsRunFromTheFirstToTheTargetMonthAndOnlyTheFirstGetsDays() {
        // March 2024 starts on a Friday (offset 5): 31 days fill 6 weeks.
        ArrayList<MonthInfo> months = CalendarMonthUtils.buildMonths(
                new GregorianCalendar(2024, Calendar.MARCH, 20), new GregorianCalendar(2024, Calendar.MAY, 2));

        // March, April and May give three entries; the days 20 and 2 do not change the count.
        assertEquals(3, months.size());
        MonthInfo march = months.get(0);
        // getMonth is numbered from 1, so March is 3, whereas Calendar.MARCH is 2.
        assertEquals(3, march.getMonth());
        // 5 blank cells + 31 days = 36 cells; 5 weeks hold only 35, so 6 are needed.
        assertEquals(6, march.getWeekCount());
        assertEquals(31, march.getDays().size());
        // With Friday at 5, days of the week count from Sunday as 0.
        assertEquals(5, march.getDays().get(0).getDayOfWeek());
        assertEquals(5, months.get(2).getMonth());
        // April, a middle month, has no day cells built.
        assertNull(months.get(1).getDays());
    }

    @Test
    public void statusesGoToTheMatchingFirstMonthOnly() {
        MonthStatus status = new MonthStatus();
        status.year = 2024;
        status.month = 2;
        // 29 slots cover every day of leap-year February 2024; they are left null, so day 29 at
        // index 28 must read back null.
        status.dayStatus = new MonthStatus.Status[29];
        ArrayList<MonthInfo> months = CalendarMonthUtils.buildMonthsWithStatus(
                new GregorianCalendar(2024, Calendar.FEBRUARY, 1), new GregorianCalendar(2024, Calendar.FEBRUARY, 1), status);

        assertNull(months.get(0).getDays().get(28).getStatus());
    }

    @Test
    public void theGridLeavesCellsBeforeTheFirstDayBlank() {
        ArrayList<MonthInfo> months = CalendarMonthUtils.buildMonths(
                new GregorianCalendar(2024, Calendar.MARCH, 1), new GregorianCalendar(2024, Calendar.MARCH, 1));
        DaysGridAdapter adapter = new DaysGridAdapter(RuntimeEnvironment.getApplication(), months.get(0));

        // 6 weeks × 7 days = 42 cells, whatever the month's length.
        assertEquals(42, adapter.getCount());
        assertFalse(adapter.isEnabled(4));
        // Positions 0 to 4 are the blanks before Friday the 1st, so position 5 is day 1.
        assertEquals(1, adapter.getDayInfo(5).getDay());
        // Position 35 = 5 + 30 is the 31st, day index 30, and getItem returns that same DayInfo
        // object.
        assertSame(months.get(0).getDays().get(30), adapter.getItem(35));
        assertNull(adapter.getDayInfo(36));
    }
}
