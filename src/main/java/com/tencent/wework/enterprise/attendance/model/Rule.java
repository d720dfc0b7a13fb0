package com.tencent.wework.enterprise.attendance.model;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;

import org.wwchromium.base.Callback;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext2;
import unnamed.DateTimeUtil;
import unnamed.R;
import unnamed.RuleTitleItem;

/**
 * A check-in rule of the attendance settings: its name, its type (0 check times, 1 and 2 the other kinds), its check
 * mode (which of the Wi-Fi, place, device and GPS rows the settings show), the flags of what the viewer may edit
 * (1 the rule's rows, 2 the report, 4 the devices, Wi-Fi and places, 8 the extra rows), and the Wi-Fi names and places
 * where one may check in. It travels between the settings screens in an intent.
 */
public class Rule implements Serializable {

    /**
     * The one key of the rule in any intent, shared by fromIntent and writeToIntent.
     */
    private static final String EXTRA_RULE = "rule";

    private final String name;
    private final int ruleType;
    private final int checkMode;
    private final int flags;
    /**
     * Public and may be set to null; hasWifi and getWifiText treat null as empty.
     */
    public List<String> wifiList = new ArrayList<>();
    /**
     * Final and never null, unlike wifiList, so hasLocations needs no null check.
     */
    private final List<String> locations = new ArrayList<>();

    public Rule(String name, int ruleType, int checkMode, int flags) {
        this.name = name;
        this.ruleType = ruleType;
        this.checkMode = checkMode;
        this.flags = flags;
    }

    public String getName() {
        return name;
    }

    public int getRuleType() {
        return ruleType;
    }

    public int getCheckMode() {
        return checkMode;
    }

    /** Whether all bits of the flag are set. */
    public boolean hasFlag(int flag) {
        // Every bit must be set. With flags 5 (1 and 4), hasFlag(4) is true and hasFlag(6) is
        // false; hasFlag(0) is always true.
        return (flags & flag) == flag;
    }

    public boolean hasWifi() {
        return wifiList != null && !wifiList.isEmpty();
    }

    /** The Wi-Fi names, joined by commas. */
    public String getWifiText() {
        return hasWifi() ? TextUtils.join(", ", wifiList) : "";
    }

    /** The check-in devices of the rule, by id. */
    public long[] kqjDeviceIds = new long[0];

    /** The rule's check-in devices as the service's device infos. */
    public WwAdminAttendance.BlueToothKqjInfo[] getBlueToothKqjInfos() {
        // One info per device id, in the same order, each with only its id set.
        WwAdminAttendance.BlueToothKqjInfo[] infos = new WwAdminAttendance.BlueToothKqjInfo[kqjDeviceIds.length];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new WwAdminAttendance.BlueToothKqjInfo();
            infos[i].deviceid = kqjDeviceIds[i];
        }
        return infos;
    }

    public List<String> getLocations() {
        return locations;
    }

    public boolean hasLocations() {
        return !locations.isEmpty();
    }

    /** The places, joined by commas. */
    public String getLocationText() {
        return TextUtils.join(", ", locations);
    }

    /** The rule that {@link #writeToIntent} put in the intent, or null. */
    public static Rule fromIntent(Intent intent) {
        // A missing extra gives null, so callers must check for it.
        return (Rule) intent.getSerializableExtra(EXTRA_RULE);
    }

    public static void writeToIntent(Intent intent, Rule rule) {
        intent.putExtra(EXTRA_RULE, rule);
    }

    // The rule's times, days and range, as the rule screens show and edit them

    /** A work period, in seconds of the day; times of 86400 and more fall on the following day. */
    public static class CheckTime implements Serializable {
        public int workSec;
        public int offWorkSec;

        public CheckTime(int workSec, int offWorkSec) {
            this.workSec = workSec;
            this.offWorkSec = offWorkSec;
        }
    }

    /** The kind of the rule as the settings name it. */
    public static final class TypeInfo {
        public final String desc;

        TypeInfo(String desc) {
            this.desc = desc;
        }
    }

    /** The work periods, in their order. */
    public final List<CheckTime> checkTimes = new ArrayList<>();
    /** The days to check in, Sunday 0. */
    public int[] workdays = new int[0];
    /** The rest in the working day (seconds of the day), when it is enabled. */
    public boolean restEnabled;
    public int restStartSec;
    public int restEndSec;
    /** Whether the rule follows the public holidays. */
    public boolean syncHolidays;
    /** A special rule: one made for a batch of members beside their usual rule. */
    public boolean special;
    /** The members and departments that the rule is for. */
    public long[] memberVids = new long[0];
    public long[] departmentIds = new long[0];
    /** The rule's schedule cycle (WwAdminAttendance.SchCycle) as bytes, or null. */
    public byte[] scheduleData;

    public CheckTime[] getCheckTimes() {
        // A new array each call, so adding or removing in it does not reach checkTimes. Its
        // CheckTime objects are shared, though, and edits to them do.
        return checkTimes.toArray(new CheckTime[0]);
    }

    /** The periods as "09:00-18:00", joined by commas, or one a line. */
    public static String formatCheckTimes(CheckTime[] times, boolean multiLine) {
        List<String> texts = new ArrayList<>();
        // Null times give an empty text.
        for (CheckTime time : times == null ? new CheckTime[0] : times) {
            texts.add(formatTime(time.workSec) + "-" + formatTime(time.offWorkSec));
        }
        return TextUtils.join(multiLine ? "\n" : ", ", texts);
    }

    /** The time of the day, with the next day's prefix for times of 86400 and more. */
    private static String formatTime(int sec) {
        // Example: 93600 gives the next-day prefix followed by formatHhMm of 7200 (02:00).
        return sec >= 86400 ? AppContext2.getString(2131822604) + DateTimeUtil.formatHhMm(sec - 86400)
                : DateTimeUtil.formatHhMm(sec);
    }

    public WwAdminAttendance.SchCycle getSchedule() {
        try {
            // Any exception while parsing gives an empty cycle, so callers never get null.
            return WwAdminAttendance.SchCycle.parseFrom(scheduleData);
        } catch (Exception e) {
            return new WwAdminAttendance.SchCycle();
        }
    }

    /** The kind's name; with the days, followed by the days to check in. */
    public TypeInfo getTypeInfo(boolean withDays) {
        RuleTitleItem title = new RuleTitleItem();
        title.setData(this);
        // The kind's name is the title of a fresh title row built for this rule.
        return new TypeInfo(withDays ? title.getTitle() + " " + getTimeText() : title.getTitle());
    }

    public boolean isSpecialRule() {
        return special;
    }

    /** The days to check in, by their short names; empty for none. */
    public String getTimeText() {
        // getShortWeekdays is indexed from Calendar.SUNDAY (1) to SATURDAY (7), hence day + 1 for
        // Sunday-0 days. A day outside 0-6 throws. Names follow the default locale.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        List<String> days = new ArrayList<>();
        for (int day : workdays) {
            days.add(names[day + 1]);
        }
        return TextUtils.join(" ", days);
    }

    /** Whether the rule names its members or departments. */
    public boolean hasExtraInfo() {
        return memberVids.length > 0 || departmentIds.length > 0;
    }

    /** The names of the rule's members and departments, joined by commas, once the directory has them. */
    public void loadExtraInfo(final Callback<String> callback) {
        // Members and departments only: no tags and no tag names.
        Attendances.RangeUtils.toVisualRange(memberVids, departmentIds, new long[0], new String[0],
                new Callback<OpenApiEngineKey.VisualRange>() {
                    @Override
                    public void onResult(OpenApiEngineKey.VisualRange range) {
                        List<String> names = new ArrayList<>();
                        // Names come in the range's order: members first, then departments.
                        for (OpenApiEngineKey.VisualRange.InternalData data : range.selectList) {
                            names.add(data.name);
                        }
                        callback.onResult(TextUtils.join(", ", names));
                    }
                });
    }

    public String getSyncText() {
        return AppContext2.getString(syncHolidays ? R.string.attendance_sync_holidays_on
                : R.string.attendance_sync_holidays_off);
    }

    /** The names of the people who get the attendance reports, joined by commas. */
    public void loadReportText(Callback<String> callback) {
        List<String> names = new ArrayList<>();
        // The callback runs at once, before this method returns.
        for (User user : IAttendance.get().getReportPeople()) {
            names.add(user.getDisplayName());
        }
        callback.onResult(TextUtils.join(", ", names));
    }

    /** The value, or the text of what is not set yet. */
    public static String describe(String value) {
        // Both null and "" count as not set.
        return TextUtils.isEmpty(value) ? AppContext2.getString(2131824108) : value;
    }

    /** The rule as the service's check-in rule; with the dates, also its days, work periods and rest. */
    public static WwAdminAttendance.CheckinRule toServiceRule(Rule rule, boolean withDates) {
        WwAdminAttendance.CheckinRule serviceRule = new WwAdminAttendance.CheckinRule();
        serviceRule.checkinType = rule.ruleType;
        // A null name is sent as empty bytes; any other name is sent as UTF-8.
        serviceRule.groupname = (rule.name == null ? "" : rule.name).getBytes(StandardCharsets.UTF_8);
        serviceRule.range = new WwAttendanceCommon.CheckinRange();
        // The rule's arrays are assigned, not copied, so later changes to their elements show in
        // the service rule.
        serviceRule.range.vid = rule.memberVids;
        serviceRule.range.partyId = rule.departmentIds;
        // Fresh infos are built on each call.
        serviceRule.kqjInfos = rule.getBlueToothKqjInfos();
        serviceRule.syncHolidays = rule.syncHolidays;
        // Without dates, no days, work periods or rest are set.
        if (withDates) {
            WwAdminAttendance.CheckinDate date = new WwAdminAttendance.CheckinDate();
            date.workdays = rule.workdays;
            date.restEnabled = rule.restEnabled;
            date.restStartSec = rule.restStartSec;
            date.restEndSec = rule.restEndSec;
            // One service time per period, in the rule's order.
            date.checkintime = new WwAdminAttendance.CheckinTime[rule.checkTimes.size()];
            for (int i = 0; i < date.checkintime.length; i++) {
                date.checkintime[i] = new WwAdminAttendance.CheckinTime();
                date.checkintime[i].workSec = rule.checkTimes.get(i).workSec;
                date.checkintime[i].offWorkSec = rule.checkTimes.get(i).offWorkSec;
            }
            serviceRule.fixExtraInfo = new WwAdminAttendance.FixCheckinRuleExtra();
            // All the periods go into a single date entry.
            serviceRule.fixExtraInfo.checkindate = new WwAdminAttendance.CheckinDate[]{date};
        }
        return serviceRule;
    }
}
