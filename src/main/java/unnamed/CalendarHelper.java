/*
 * Writes mail calendar items into the Android calendar provider under a local calendar for each
 * account. Each insert first calls ensureCalendar, which finds or creates that account's calendar
 * and caches its id, and then reads the id back through getCalendarId. addEvent maps an item's
 * times, time zone, text, organizer and recurrence into an Events row; buildRrule turns the
 * recurrence into an RRULE string. Both insert methods then add one alert reminder for the new
 * event. The singleton instance holds the account-to-calendar-id map, so once an id is cached the
 * provider is not queried for it again.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.google.ical.values.Frequency;
import com.google.ical.values.RRule;
import com.google.ical.values.Weekday;
import com.google.ical.values.WeekdayNum;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.time.FastDateFormat;

public class CalendarHelper {
    /**
     * ensureCalendar reads only column 0, the calendar id.
     */
    private static final String[] calendarProjection = {
            CalendarContract.Calendars._ID, // 0
            CalendarContract.Calendars.ACCOUNT_NAME, // 1
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, // 2
            CalendarContract.Calendars.OWNER_ACCOUNT, // 3
    };
    private static CalendarHelper instance;
    /**
     * Maps an account name to its calendar row id. Only ensureCalendar fills it, and a missing key
     * makes getCalendarId return -1.
     */
    private Map<String, Long> calendarIdCache = new HashMap();

    // Splits a weekday bit mask (1 = Sunday ... 64 = Saturday) into its set powers of two.
    private ArrayList<Integer> splitBitFlags(int number) {
        ArrayList<Integer> flags = new ArrayList();
        int leftOverNumber = number;
        // Tests powers from 64 down to 1 and subtracts each one that fits, so the list comes out
        // in descending order; for 41 the steps give 32, then 8, then 1. Zero or negative input
        // yields an empty list.
        for (int i = 6; i >= 0; i--) {
            if (Math.pow(2.0D, i) <= ((double) leftOverNumber)) {
                flags.add(Integer.valueOf((int) Math.pow(2.0D, i)));
                leftOverNumber = (int) (((double) leftOverNumber) - Math.pow(2.0D, i));
            }
        }
        return flags;
    }

    private String buildRrule(WwMail.Calendar.Recurrence recurrence) {
        if (recurrence == null) {
            return "";
        }
        RRule r = new RRule();
        // recurrence.type picks the frequency: 0 daily, 1 weekly, 2 and 3 monthly, 5 and 6 yearly.
        // Any other value leaves the frequency unset, while interval, week start and UNTIL are
        // still applied.
        switch (recurrence.type) {
            case 0:
                r.setFreq(Frequency.DAILY);
                break;
            case 1:
                r.setFreq(Frequency.WEEKLY);
                // A weekly rule with a day mask lists those days in BYDAY with ordinal 0, so every
                // such weekday counts; for dayOfWeek 62 the flags 32, 16, 8, 4, 2 give MO, TU, WE,
                // TH, FR. A mask of 0 sets no BYDAY.
                if (recurrence.dayOfWeek > 0) {
                    ArrayList<Integer> flagList = splitBitFlags(recurrence.dayOfWeek);
                    List<WeekdayNum> daysOfWeek = new ArrayList();
                    if (flagList.contains(Integer.valueOf(1))) {
                        daysOfWeek.add(new WeekdayNum(0, Weekday.SU));
                    }
                    if (flagList.contains(Integer.valueOf(2))) {
                        daysOfWeek.add(new WeekdayNum(0, Weekday.MO));
                    }
                    if (flagList.contains(Integer.valueOf(4))) {
                        daysOfWeek.add(new WeekdayNum(0, Weekday.TU));
                    }
                    if (flagList.contains(Integer.valueOf(8))) {
                        daysOfWeek.add(new WeekdayNum(0, Weekday.WE));
                    }
                    if (flagList.contains(Integer.valueOf(16))) {
                        daysOfWeek.add(new WeekdayNum(0, Weekday.TH));
                    }
                    if (flagList.contains(Integer.valueOf(32))) {
                        daysOfWeek.add(new WeekdayNum(0, Weekday.FR));
                    }
                    if (flagList.contains(Integer.valueOf(64))) {
                        daysOfWeek.add(new WeekdayNum(0, Weekday.SA));
                    }
                    r.setByDay(daysOfWeek);
                    break;
                }
                break;
            case 2:
                r.setFreq(Frequency.MONTHLY);
                // Monthly with both a day mask and a nonzero weekOfMonth becomes an ordinal BYDAY:
                // weekOfMonth 2 and dayOfWeek 4 yield 2TU, the second Tuesday. If either value is
                // missing, case 2 is a plain monthly rule like case 3.
                if (recurrence.dayOfWeek > 0 && recurrence.weekOfMonth != 0) {
                    ArrayList<Integer> integers = splitBitFlags(recurrence.dayOfWeek);
                    List<WeekdayNum> daysOfWeek = new ArrayList();
                    if (integers.contains(Integer.valueOf(1))) {
                        daysOfWeek.add(new WeekdayNum(recurrence.weekOfMonth, Weekday.SU));
                    }
                    if (integers.contains(Integer.valueOf(2))) {
                        daysOfWeek.add(new WeekdayNum(recurrence.weekOfMonth, Weekday.MO));
                    }
                    if (integers.contains(Integer.valueOf(4))) {
                        daysOfWeek.add(new WeekdayNum(recurrence.weekOfMonth, Weekday.TU));
                    }
                    if (integers.contains(Integer.valueOf(8))) {
                        daysOfWeek.add(new WeekdayNum(recurrence.weekOfMonth, Weekday.WE));
                    }
                    if (integers.contains(Integer.valueOf(16))) {
                        daysOfWeek.add(new WeekdayNum(recurrence.weekOfMonth, Weekday.TH));
                    }
                    if (integers.contains(Integer.valueOf(32))) {
                        daysOfWeek.add(new WeekdayNum(recurrence.weekOfMonth, Weekday.FR));
                    }
                    if (integers.contains(Integer.valueOf(64))) {
                        daysOfWeek.add(new WeekdayNum(recurrence.weekOfMonth, Weekday.SA));
                    }
                    r.setByDay(daysOfWeek);
                    break;
                }
                break;
            case 3:
                r.setFreq(Frequency.MONTHLY);
                break;
            case 5:
                r.setFreq(Frequency.YEARLY);
                break;
            case 6:
                r.setFreq(Frequency.YEARLY);
                break;
        }
        // Interval and week start are set for every type; weeks start on Sunday, matching the mask
        // where 1 is Sunday.
        r.setInterval(recurrence.interval);
        r.setWkSt(Weekday.SU);
        String until = "";
        // An until of 0 means no end. Otherwise it is passed to Date unchanged, so it is read as
        // epoch milliseconds. It is formatted in the default time zone as yyyyMMdd'T'HHmmss with
        // no Z suffix, so UNTIL is a local time.
        if (recurrence.until != 0) {
            Date utilDate = new Date(recurrence.until);
            FastDateFormat dateFormat = FastDateFormat.getInstance("yyyyMMdd");
            FastDateFormat timeFormat = FastDateFormat.getInstance("HHmmss");
            String dateString = dateFormat.format(utilDate);
            String timeString = timeFormat.format(utilDate);
            StringBuilder sb = new StringBuilder();
            sb.append("UNTIL=");
            sb.append(dateString).append("T").append(timeString);
            until = sb.toString();
        }
        StringBuilder sb = new StringBuilder();
        // The RRULE: prefix is stripped because the provider's rrule column takes only the rule
        // body. The separator is appended even when until is empty, so a rule with no end finishes
        // with ';'.
        sb.append(r.toIcal().replace("RRULE:", ""));
        sb.append(";").append(until);
        String rrule = sb.toString();
        AppLog.d("CanlenderHelper", new Object[]{"rrule", rrule});
        return rrule;
    }

    /**
     * Prefers the decoded uid and falls back to localId as a decimal string when the decoded uid
     * is empty.
     */
    private String getEventUid(WwMail.Calendar item) {
        String uid = BytesUtil.decode(item.uid);
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(item.localId);
        return sb.toString();
    }

    /**
     * startTime and endTime are in seconds, and the difference is written as an RFC 5545 duration.
     * All-day items count whole days, truncating any remainder: a 172800-second span gives P2D.
     * Other items count seconds: 3600 gives P3600S.
     */
    private String getDurationString(WwMail.Calendar item) {
        long millSeconds = (item.endTime * 1000L) - (item.startTime * 1000L);
        if (item.allDayEvent) {
            return String.format("P%sD", new Object[]{String.valueOf(millSeconds / 86400000L)});
        }
        return String.format("P%sS", new Object[]{String.valueOf(millSeconds / 1000)});
    }

    /**
     * Lazily creates the single shared instance under the class lock, so concurrent first calls
     * get the same object and the same id cache.
     */
    public static CalendarHelper getInstance() {
        CalendarHelper calendarHelper;
        synchronized (CalendarHelper.class) {
            if (instance == null) {
                instance = new CalendarHelper();
            }
            calendarHelper = instance;
        }
        return calendarHelper;
    }

    /**
     * Returns the decoded organizer name, else the decoded organizer email, and an empty string
     * when there is no organizer. addEvent sets hasAttendeeData only for a non-empty result.
     */
    private String getOrganizerName(WwMail.Calendar item) {
        if (item.organizer == null) {
            return "";
        }
        String orgName = BytesUtil.decode(item.organizer.name);
        if (!TextUtils.isEmpty(orgName)) {
            return orgName;
        }
        return BytesUtil.decode(item.organizer.email);
    }

    /**
     * Reads only the in-memory cache, never the provider. -1 means ensureCalendar has not found or
     * created a calendar for this account.
     */
    private long getCalendarId(String account) {
        Long val = (Long) this.calendarIdCache.get(account);
        if (val == null) {
            return -1;
        }
        return val.longValue();
    }

    /**
     * Returns true only when both the event row and its reminder row were inserted. If the
     * reminder insert fails, the event row has already been written and stays.
     */
    public boolean addEvent(String account, WwMail.Calendar item) {
        ensureCalendar(account);
        long calendarId = getCalendarId(account);
        if (calendarId < 0) {
            return false;
        }
        getEventUid(item);
        Uri insertUri = null;
        long eventID = -1;
        ContactsResolver resolver = new ContactsResolver(AppContext2.context);
        ContentValues values = new ContentValues();
        // Item times are in seconds, while the provider columns take milliseconds, hence the
        // scaling.
        values.put("dtstart", Long.valueOf(item.startTime * 1000L));
        values.put("dtend", Long.valueOf(item.endTime * 1000L));
        values.put("allDay", Integer.valueOf(item.allDayEvent ? 1 : 0));
        boolean isAllDay = item.allDayEvent;
        TimeZone tz = TimeZone.getDefault();
        // The item's time zone text is parsed and set as a raw offset in milliseconds. Missing or
        // non-numeric text is swallowed and the zone keeps its default offset; only the zone ID is
        // written to the row.
        try {
            tz.setRawOffset(Integer.parseInt(BytesUtil.decode(item.timeZone)));
        } catch (Throwable th) {
        }
        values.put("eventTimezone", tz.getID());
        values.put("eventEndTimezone", tz.getID());
        values.put("title", BytesUtil.decode(item.subject));
        values.put("eventLocation", BytesUtil.decode(item.location));
        values.put("description", BytesUtil.decode(item.body));
        values.put("calendar_id", Long.valueOf(calendarId));
        // buildRrule returns an empty string only for a null recurrence. The provider needs a
        // duration instead of dtend for recurring events, so for any recurrence dtend is dropped
        // and the span is sent as duration.
        String rRule = buildRrule(item.recurrence);
        if (!TextUtils.isEmpty(rRule)) {
            values.put("duration", getDurationString(item));
            values.remove("dtend");
        }
        values.put("rrule", rRule);
        values.put("exrule", "");
        values.put("rdate", "");
        values.put("exdate", "");
        String organizer = getOrganizerName(item);
        if (!TextUtils.isEmpty(organizer)) {
            values.put("hasAttendeeData", Integer.valueOf(1));
        }
        values.put("organizer", organizer);
        boolean inserted = false;
        // parseId throws if the insert returned null or a URI without a numeric id. The catch
        // keeps eventID at -1, so the method returns false.
        insertUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        try {
            eventID = ContentUris.parseId(insertUri);
        } catch (Throwable e) {
            AppLog.log("CanlenderHelper", new Object[]{e});
        }
        if (eventID < 0) {
            return false;
        }
        ContentValues cvReminder = new ContentValues();
        // Method 1 is the provider's alert reminder method; minutes comes straight from
        // item.reminder.
        cvReminder.put("minutes", Long.valueOf(item.reminder));
        cvReminder.put("event_id", Long.valueOf(eventID));
        cvReminder.put("method", Integer.valueOf(1));
        // Reset so the event id cannot be taken for a successful reminder insert.
        eventID = -1;
        insertUri = resolver.insert(CalendarContract.Reminders.CONTENT_URI, cvReminder);
        try {
            eventID = ContentUris.parseId(insertUri);
        } catch (Throwable e) {
            AppLog.log("CanlenderHelper", new Object[]{e});
        }
        if (eventID >= 0) {
            inserted = true;
        }
        return inserted;
    }

    /**
     * Same two-step insert as addEvent, but start and end are taken as milliseconds as given. It
     * uses the default time zone and sets no all-day flag, recurrence or organizer.
     */
    public boolean insertEvent(String account, String title, String description, String location, long startTime, long endTime, long reminder) {
        ensureCalendar(account);
        long calendarId = getCalendarId(account);
        if (calendarId < 0) {
            return false;
        }
        long eventID;
        Uri insertUri;
        ContactsResolver resolver = new ContactsResolver(AppContext2.context);
        ContentValues values = new ContentValues();
        values.put("dtstart", Long.valueOf(startTime));
        values.put("dtend", Long.valueOf(endTime));
        values.put("title", title);
        values.put("eventLocation", location);
        values.put("description", description);
        values.put("calendar_id", Long.valueOf(calendarId));
        values.put("eventTimezone", TimeZone.getDefault().getID());
        eventID = -1;
        insertUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        try {
            eventID = ContentUris.parseId(insertUri);
        } catch (Throwable e) {
            AppLog.log("CanlenderHelper", new Object[]{e});
        }
        if (eventID < 0) {
            return false;
        }
        ContentValues cvReminder = new ContentValues();
        cvReminder.put("minutes", Long.valueOf(reminder));
        cvReminder.put("event_id", Long.valueOf(eventID));
        cvReminder.put("method", Integer.valueOf(1));
        eventID = -1;
        insertUri = resolver.insert(CalendarContract.Reminders.CONTENT_URI, cvReminder);
        try {
            eventID = ContentUris.parseId(insertUri);
        } catch (Throwable e) {
            AppLog.log("CanlenderHelper", new Object[]{e});
        }
        if (eventID >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns at once on a cache hit. Otherwise it queries the provider for a LOCAL calendar whose
     * account name and owner both equal account, and caches the first row with a non-negative id.
     * Only if none is found does it insert a new calendar.
     */
    public boolean ensureCalendar(String account) {
        if (getCalendarId(account) >= 0) {
            return true;
        }
        ContactsResolver resolver = new ContactsResolver(AppContext2.context);
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        String selection = "((account_name = ?) AND (account_type = ?) AND (ownerAccount = ?))";
        String[] selectionArgs = new String[]{account, "LOCAL", account};
        Cursor managedCursor = null;
        long queriedId = -1;
        managedCursor = resolver.query(uri, calendarProjection, selection, selectionArgs, null);
        if (managedCursor != null) {
            while (managedCursor.moveToNext()) {
                queriedId = managedCursor.getLong(0);
                if (queriedId >= 0) {
                    this.calendarIdCache.put(account, Long.valueOf(queriedId));
                    break;
                }
            }
            // Closed after the loop, including when the loop breaks early on the first match.
            managedCursor.close();
        }
        if (queriedId >= 0) {
            return true;
        }
        ContentValues values = new ContentValues();
        values.put("account_name", account);
        values.put("calendar_displayName", account);
        values.put("ownerAccount", account);
        values.put("account_type", "LOCAL");
        values.put("calendar_access_level", Integer.valueOf(CalendarContract.Calendars.CAL_ACCESS_OWNER));
        Uri insertUri = null;
        // The provider accepts a Calendars insert only from a sync adapter. So the URI carries
        // caller_is_syncadapter together with the account name and type the row is stored under.
        insertUri = resolver.insert(uri.buildUpon().appendQueryParameter("account_name", account).appendQueryParameter("account_type", "LOCAL").appendQueryParameter("caller_is_syncadapter", "true").build(), values);
        try {
            // A null or id-less result throws into the catch and leaves the cache unset, so the
            // check below reports failure.
            this.calendarIdCache.put(account, Long.valueOf(ContentUris.parseId(insertUri)));
        } catch (Throwable e) {
            AppLog.log("CanlenderHelper", new Object[]{e});
        }
        if (getCalendarId(account) < 0) {
            return false;
        }
        return true;
    }
}
