/*
 * Registers a SQLite-backed provider under CalendarContract.AUTHORITY, so CalendarHelper's writes
 * land in tables the test reads directly through one(). insertEvent must create a LOCAL calendar
 * for the account, plus the event and its reminder. addEvent with a recurrence must write an rrule
 * and a duration instead of an end time. With no provider registered, insertion returns false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import com.tencent.wework.foundation.model.pb.WwMail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mail events written into Android's calendar provider. */
@RunWith(RobolectricTestRunner.class)
public class CalendarHelperTest {

    /** The calendar provider for the test (Robolectric has none): its tables in SQLite, named by the uri's path. */
    public static class TestCalendarProvider extends ContentProvider {
        /**
         * Package-visible so that one() can query the tables directly instead of going through the
         * provider.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // With a null path, SQLiteDatabase.create opens an in-memory database, so each
            // provider set up by a test starts empty.
            db = SQLiteDatabase.create(null);
            // The column names follow CalendarContract's column constants, so the helper's
            // ContentValues map straight onto them.
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name TEXT, account_type TEXT,"
                    + " ownerAccount TEXT, calendar_displayName TEXT, calendar_access_level INTEGER)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                    + " eventLocation TEXT, dtstart INTEGER, dtend INTEGER, duration TEXT, allDay INTEGER, rrule TEXT,"
                    + " exrule TEXT, rdate TEXT, exdate TEXT, eventTimezone TEXT, eventEndTimezone TEXT, organizer TEXT,"
                    + " hasAttendeeData INTEGER)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The table is the uri's last path segment; for example, an events uri queries
            // "events". No grouping is applied.
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Hands back the uri with the new row id appended, as a real provider does after an
            // insert.
            return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing here and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the first column of the first row as a string, or null when the query finds no rows;
     * the cursor is closed on every path.
     */
    private static String one(TestCalendarProvider provider, String sql) {
        Cursor cursor = provider.db.rawQuery(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Test
    public void insertEventWritesTheEventAndItsReminderIntoTheAccountsCalendar() {
        TestCalendarProvider provider = Robolectric.setupContentProvider(TestCalendarProvider.class,
                CalendarContract.AUTHORITY);
        // Times here are in milliseconds: the end is 3,600,000 ms, one hour, after the start, and
        // the reminder is set 15 minutes before.
        assertTrue(CalendarHelper.getInstance().insertEvent("ann@example.com", "Review", "Quarterly numbers",
                "Room 1", 1700000000000L, 1700003600000L, 15));

        assertEquals("ann@example.com", one(provider, "SELECT ownerAccount FROM calendars WHERE account_type = 'LOCAL'"));
        // Joining four columns with "|" checks them all in one query; dtend must equal the end
        // time that was passed in.
        assertEquals("Review|Quarterly numbers|Room 1|1700003600000",
                one(provider, "SELECT title || '|' || description || '|' || eventLocation || '|' || dtend FROM events"));
        assertEquals("15", one(provider, "SELECT minutes FROM reminders"));
    }

    @Test
    public void aRepeatingMailEventGetsItsRuleAndDurationInsteadOfAnEnd() {
        TestCalendarProvider provider = Robolectric.setupContentProvider(TestCalendarProvider.class,
                CalendarContract.AUTHORITY);
        WwMail.Calendar event = new WwMail.Calendar();
        event.subject = StringUtil.utf8Bytes("Stand-up");
        // These times are in seconds, unlike insertEvent's milliseconds; they are 900 s apart.
        event.startTime = 1700000000L;
        event.endTime = 1700000900L;
        event.recurrence = new WwMail.Calendar.Recurrence();
        // The asserts below expect these values to become FREQ=WEEKLY, INTERVAL=2 and
        // BYDAY=MO,WE,FR.
        event.recurrence.type = 1;
        event.recurrence.interval = 2;
        event.recurrence.dayOfWeek = 42;
        assertTrue(CalendarHelper.getInstance().addEvent("bob@example.com", event));

        String rule = one(provider, "SELECT rrule FROM events");
        // Uses contains, so the parts may appear in any order; the rule is passed as the failure
        // message so that a failure shows it.
        assertTrue(rule, rule.contains("FREQ=WEEKLY") && rule.contains("INTERVAL=2") && rule.contains("BYDAY=MO,WE,FR"));
        assertTrue(rule, rule.endsWith(";"));
        // 1700000900 − 1700000000 = 900 s gives P900S, and dtend stays null because a repeating
        // event carries a duration instead of an end.
        assertEquals("P900S", one(provider, "SELECT duration FROM events"));
        assertNull(one(provider, "SELECT dtend FROM events"));
    }

    @Test
    public void withoutACalendarProviderNothingIsInserted() {
        // This test sets up no provider for the calendar authority, so the insert cannot happen
        // and false comes back.
        assertFalse(CalendarHelper.getInstance().insertEvent("nobody@example.com", "Review", "", "", 0L, 1L, 5));
    }
}
