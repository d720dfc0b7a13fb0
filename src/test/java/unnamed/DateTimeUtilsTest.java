/*
 * Checks DateTimeUtils against calendar days in the default time zone: 23:59 and 00:01 two minutes
 * later are different days, an hour earlier the same evening is the same day, and truncating an
 * android Time moves it to midnight in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.format.Time;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {

    @Test
    @SuppressWarnings("deprecation")
    public void daysAreLocalCalendarDays() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 23, 59, 0);
        long lateEvening = c.getTimeInMillis();
        c.set(2024, Calendar.MARCH, 6, 0, 1, 0);
        long nextMorning = c.getTimeInMillis();
        assertFalse(DateTimeUtils.isSameDay(lateEvening, nextMorning));
        // 3600_000 ms is one hour, so this is 22:59 on the same day.
        assertTrue(DateTimeUtils.isSameDay(lateEvening, lateEvening - 3600_000L));
        assertTrue(DateTimeUtils.isToday(System.currentTimeMillis()));
        assertEquals("03-05", DateTimeUtils.formatTime("MM-dd", lateEvening));

        Time t = new Time();
        t.set(lateEvening);
        // The same object comes back, changed, not a copy.
        assertSame(t, DateTimeUtils.truncateToDay(t));
        c.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        // `Calendar.set` leaves the milliseconds of `getInstance` as they were, so they are zeroed
        // to match a midnight truncation exactly.
        c.set(Calendar.MILLISECOND, 0);
        assertEquals(c.getTimeInMillis(), t.toMillis(true));
    }
}
