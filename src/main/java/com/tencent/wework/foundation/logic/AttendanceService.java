package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import serverstub.ServerStore;

/**
 * The attendance service of the native core, answered from the server's store: the members of a tag are the long[]
 * user ids of kind {@link #TAG_MEMBERS} under the tag id, those of a department the long[] of kind
 * {@link #DEPARTMENT_MEMBERS} under the department id.
 */
public class AttendanceService {

    public static final String TAG_MEMBERS = "tagMembers";
    public static final String DEPARTMENT_MEMBERS = "departmentMembers";
    /** The check-in rules (WwAdminAttendance.CheckinRule) that were added, by their number. */
    public static final String CHECKIN_RULES = "checkinRules";
    /** A member's check-ins (WwAttendance.CheckinData[]), under the member's vid. */
    public static final String CHECKINS = "checkins";
    /** A member's next checks of today (WwAttendanceModel.NextCheckState[]), under the member's vid. */
    public static final String NEXT_CHECKS = "nextChecks";
    /** A member's check-in rule (WwAttendance.ManageInfo), under the member's vid. */
    public static final String MANAGE_INFO = "attendanceManageInfo";
    /** The download url (String) of a stored picture, under its file id. */
    public static final String COS_PIC_URLS = "cosPicUrls";
    /**
     * Month reports, under their request's arguments joined by "/" (see {@link #reportKey}): a member's month
     * overview (WwAttendanceCgi.GetMonthSummaryOverviewResp, "year/month/vid", vid 0 for the admin's), a member's
     * days (WwAttendanceModel.StatisticsDayDisplayData[], "year/month/vid/type/workId/otId/shenId") and the admin's
     * rows (WwAttendanceModel.AdminStatisticsDayDisplayData[],
     * "year/month/type/workId/otId/shenId/[departments]/filter/sort").
     */
    public static final String MONTH_SUMMARIES = "monthSummaries";
    public static final String STAFF_MONTH_DETAILS = "staffMonthDetails";
    public static final String ADMIN_MONTH_DETAILS = "adminMonthDetails";

    /** The range (WwAttendanceCommon.CheckinRange) whose faces an admin collects, under the admin's vid. */
    /** The members' enrolled faces: the picture's path by vid. */
    public static final String USER_FACES = "attendanceFaces";
    /** The login user's part in managing check-in rules (setting; 0: none). */
    public static final String CHECKIN_MANAGE_IDENTITY = "checkinManageRuleIdentity";
    public static final String CHARGE_RANGE = "attendanceChargeRange";

    private static final AttendanceService INSTANCE = new AttendanceService();

    /** The range whose faces the login admin collects; an empty one when the admin has none. */
    public com.tencent.wework.foundation.model.pb.WwAttendanceCommon.CheckinRange getChargeRange() {
        // Keyed by the login user's vid; a new empty range is passed as the default.
        return ServerStore.get(CHARGE_RANGE, com.tencent.wework.login.api.IAccount.get().getVid(),
                new com.tencent.wework.foundation.model.pb.WwAttendanceCommon.CheckinRange());
    }

    public static AttendanceService getService() {
        return INSTANCE;
    }

    public interface IFetchVidsWithTagIdAndDepartmentIdCallback {
        void onResult(int errorCode, long[] vids);
    }

    /** The callback gets 0 and the ids of the users in any of the tags or departments, each once. */
    public void fetchVidsWithTagIDAndDepartmentID(long[] tagIds, long[] departmentIds,
            IFetchVidsWithTagIdAndDepartmentIdCallback callback) {
        // LinkedHashSet drops duplicates and keeps first-seen order, so a user in both a tag and a
        // department appears once, at the tag's place.
        Set<Long> vids = new LinkedHashSet<>();
        addMembers(vids, TAG_MEMBERS, tagIds);
        addMembers(vids, DEPARTMENT_MEMBERS, departmentIds);
        long[] result = new long[vids.size()];
        int i = 0;
        for (long vid : vids) {
            result[i++] = vid;
        }
        // Always 0; unknown tags or departments just add no one.
        callback.onResult(0, result);
    }

    /** As {@link #fetchVidsWithTagIDAndDepartmentID(long[], long[], IFetchVidsWithTagIdAndDepartmentIdCallback)}. */
    public void fetchVidsWithTagIDAndDepartmentID(long[] tagIds, long[] departmentIds, boolean refresh,
            IFetchVidsWithTagIdAndDepartmentIdCallback callback) {
        // refresh is ignored: the store answers the same either way.
        fetchVidsWithTagIDAndDepartmentID(tagIds, departmentIds, callback);
    }

    private static void addMembers(Set<Long> vids, String kind, long[] ids) {
        // A null id array adds nothing rather than failing.
        if (ids == null) {
            return;
        }
        for (long id : ids) {
            // An id the store lacks reads as an empty member array.
            for (long vid : ServerStore.get(kind, id, new long[0])) {
                vids.add(vid);
            }
        }
    }

    /** The login user's check-in rule, or null when the member has none. */
    public static WwAttendance.ManageInfo getManageInfo() {
        return ServerStore.get(MANAGE_INFO, IAccount.get().getVid());
    }

    /** Fetches the login user's check-in rule again; the callback gets 0, then {@link #getManageInfo()} has it. */
    public void RefreshManagerInfo(IQueryAttendanceManageInfoCallBack callback) {
        WwAttendance.ManageInfo info = getManageInfo();
        // The callback gets null data, not an error, when the member has no rule.
        callback.onResult(0, 0, info == null ? null : MessageNano.toByteArray(info));
    }

    /** The login user's check-ins of today (by the device's day), in the order they were made. */
    public Attendance[] GetCachedTodayAttendanceRecord() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Midnight today in the device's time zone, in seconds to match checkinTime.
        long start = day.getTimeInMillis() / 1000;
        List<Attendance> today = new ArrayList<>();
        // Both ends are inclusive, so the day spans start to start + 86399; vid 0 picks the login
        // user.
        for (WwAttendance.CheckinData data : checkinsBetween(start, start + 24 * 3600 - 1, 0)) {
            today.add(new Attendance(data));
        }
        return today.toArray(new Attendance[0]);
    }

    /** The login user's next checks of today, in order (none when the store holds none). */
    public List<WwAttendanceModel.NextCheckState> getNextCheckStates() {
        // Arrays.asList gives a fixed-size list, so add and remove throw.
        return Arrays.asList(ServerStore.get(NEXT_CHECKS, IAccount.get().getVid(),
                new WwAttendanceModel.NextCheckState[0]));
    }

    /**
     * The callback gets 0 and the member's check-ins from start to end (seconds, both included) as a
     * WwAttendance.CheckinDataList; vid 0 is the login user.
     */
    public void QueryAttendanceRecordWithTimeLimit(int start, int end, long vid, ICommonResultDataCallback callback) {
        WwAttendance.CheckinDataList record = new WwAttendance.CheckinDataList();
        record.list = checkinsBetween(start, end, vid).toArray(new WwAttendance.CheckinData[0]);
        callback.onResult(0, MessageNano.toByteArray(record));
    }

    private static List<WwAttendance.CheckinData> checkinsBetween(long start, long end, long vid) {
        List<WwAttendance.CheckinData> found = new ArrayList<>();
        // vid 0 stands for the login user; any other vid is read as given.
        for (WwAttendance.CheckinData data : ServerStore.get(CHECKINS, vid == 0 ? IAccount.get().getVid() : vid,
                new WwAttendance.CheckinData[0])) {
            // Inclusive at both ends; results keep the stored array's order.
            if (data.checkinTime >= start && data.checkinTime <= end) {
                found.add(data);
            }
        }
        return found;
    }

    /** The callback gets 0 and the picture's download url, or 1 and null when the store has none. */
    public void getCosPicDownloadUrlByFileid(String fileId, ICommonStringCallback callback) {
        String url = ServerStore.get(COS_PIC_URLS, fileId);
        // Code 1 here means the store has no url for the file id.
        callback.onResult(url == null ? 1 : 0, url);
    }

    /** The login user's part in managing check-in rules (0: none). */
    public int getCheckinManageRuleIndenity() {
        // Read from the settings kind by name, so the value is not kept per user.
        return ServerStore.get(ServerStore.SETTING, CHECKIN_MANAGE_IDENTITY, 0);
    }

    /** The member's enrolled face picture, or null when the member has none. */
    public String getUserFace(long vid) {
        return ServerStore.get(USER_FACES, vid);
    }

    /**
     * Enrols the picture as the member's face (replaces it when update): ret 0 and the face kept; 2 when the picture
     * can't be read; 3 when update finds no face to replace, or a new face finds one already (answered as
     * {@link com.tencent.wework.foundation.model.pb.WwAttendanceFaceRecg}'s add or update answer).
     */
    public void uploadUserFace(String path, long vid, long corpId, boolean update, ICommonResultDataCallback callback) {
        // A null path, or one that is not a regular file, answers 2 before the store is read.
        // Otherwise update must match whether a face is stored: an update with none, or an add
        // over one, answers 3.
        int ret = path == null || !new java.io.File(path).isFile() ? 2
                : update != ServerStore.has(USER_FACES, vid) ? 3 : 0;
        if (ret == 0) {
            // Only a result of 0 writes the store; a failure leaves any earlier face in place.
            ServerStore.put(USER_FACES, vid, path);
        }
        MessageNano rsp;
        if (update) {
            com.tencent.wework.foundation.model.pb.WwAttendanceFaceRecg.UpdateUserFaceRsp updated =
                    new com.tencent.wework.foundation.model.pb.WwAttendanceFaceRecg.UpdateUserFaceRsp();
            updated.ret = ret;
            rsp = updated;
        } else {
            com.tencent.wework.foundation.model.pb.WwAttendanceFaceRecg.AddUserFaceRsp added =
                    new com.tencent.wework.foundation.model.pb.WwAttendanceFaceRecg.AddUserFaceRsp();
            added.ret = ret;
            // Only the add answer carries the vid.
            added.vid = vid;
            rsp = added;
        }
        // The outer code is always 0; the outcome is in the message's ret.
        callback.onResult(0, MessageNano.toByteArray(rsp));
    }

    /** The store key of a month report request: its arguments joined by "/". */
    public static String reportKey(Object... arguments) {
        StringBuilder key = new StringBuilder();
        for (Object argument : arguments) {
            // No separator goes before the first argument. A long[] prints through Arrays.toString
            // and anything else through string conversion, so reportKey(7, 3, new long[]{1, 2})
            // gives "7/3/[1, 2]" and a null prints as "null".
            key.append(key.length() == 0 ? "" : "/")
                    .append(argument instanceof long[] ? Arrays.toString((long[]) argument) : argument);
        }
        return key.toString();
    }

    /** The callback gets 0 and the month's overview of the login user (of the enterprise for the admin). */
    public void getMonthSummary(int year, int month, boolean isAdmin, ICommonResultDataCallback callback) {
        WwAttendanceCgi.GetMonthSummaryOverviewResp summary = ServerStore.get(MONTH_SUMMARIES,
                reportKey(year, month, isAdmin ? 0 : IAccount.get().getVid()), new WwAttendanceCgi.GetMonthSummaryOverviewResp());
        callback.onResult(0, MessageNano.toByteArray(summary));
    }

    /** The callback gets 0 and the member's days of the month that the type and its id pick. */
    public void getStaffMonthDetails(int year, int month, long vid, int type, int workId, int otId, int shenId,
            ICommonResultDataCallback callback) {
        WwAttendanceModel.StatisticsDayDisplayDataList days = new WwAttendanceModel.StatisticsDayDisplayDataList();
        // The list a new message starts with is the default, so a missing key answers an empty
        // list.
        days.list = ServerStore.get(STAFF_MONTH_DETAILS, reportKey(year, month, vid, type, workId, otId, shenId),
                days.list);
        callback.onResult(0, MessageNano.toByteArray(days));
    }

    /** The callback gets 0, no next page (0) and the members' rows of the month that the arguments pick. */
    public void getAdminMonthDetails(int year, int month, int type, ICommonResultDataCallback2 callback, int workId,
            int otId, int shenId, long[] departmentIds, int filterCondition, int sortCondition) {
        WwAttendanceModel.AdminStatisticsDayDisplayDataList rows = new WwAttendanceModel.AdminStatisticsDayDisplayDataList();
        rows.list = ServerStore.get(ADMIN_MONTH_DETAILS, reportKey(year, month, type, workId, otId, shenId,
                departmentIds, filterCondition, sortCondition), rows.list);
        // The middle 0 says there is no next page, so the whole list comes in one answer.
        callback.onResult(0, 0, MessageNano.toByteArray(rows));
    }

    public interface IAttendOptionCallback {
        void onResult(int resultCode, long[] memberConflictIds, long[] partyConflictIds, long[] deviceOverflowIds);
    }

    /**
     * Adds the check-in rule to the store. When conflicts are checked, a rule whose members or departments are already
     * in a stored rule is refused with 903 and those ids; else the callback gets 0.
     */
    public void AddAttendOption(WwAdminAttendance.CheckinRule rule, boolean checkConflict, IAttendOptionCallback callback) {
        List<WwAdminAttendance.CheckinRule> rules = ServerStore.list(CHECKIN_RULES);
        // A rule with no range conflicts with nothing, since a new range holds no ids.
        WwAttendanceCommon.CheckinRange range = rule.range == null ? new WwAttendanceCommon.CheckinRange() : rule.range;
        long[] memberConflicts = new long[0];
        long[] partyConflicts = new long[0];
        for (WwAdminAttendance.CheckinRule stored : rules) {
            // Conflicts are gathered over all stored rules, so an id found in two stored rules is
            // listed twice.
            if (checkConflict && stored.range != null) {
                memberConflicts = concat(memberConflicts, common(range.vid, stored.range.vid));
                partyConflicts = concat(partyConflicts, common(range.partyId, stored.range.partyId));
            }
        }
        if (memberConflicts.length > 0 || partyConflicts.length > 0) {
            callback.onResult(903, memberConflicts, partyConflicts, new long[0]);
            return;
        }
        // Keyed by the count of stored rules plus 1, so the first rule is 1 and the third is 3.
        ServerStore.put(CHECKIN_RULES, rules.size() + 1, rule);
        // When conflicts are not checked, the rule is always added.
        callback.onResult(0, new long[0], new long[0], new long[0]);
    }

    /**
     * Whether the rule settings offer deleting the rule and choosing its managers: only for a rule that the server
     * holds (a stored rule of the same name).
     */
    public boolean showDeleteOrRuleManagerOptionInRuleSettings(WwAdminAttendance.CheckinRule rule) {
        for (WwAdminAttendance.CheckinRule stored : ServerStore.<WwAdminAttendance.CheckinRule>list(CHECKIN_RULES)) {
            // Matched by the name's bytes only, so any stored rule with an equal name counts.
            if (Arrays.equals(stored.groupname, rule.groupname)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the order of ids; an id that appears twice in ids appears twice in the result.
     */
    private static long[] common(long[] ids, long[] others) {
        List<Long> found = new ArrayList<>();
        for (long id : ids) {
            for (long other : others) {
                if (id == other) {
                    found.add(id);
                    break;
                }
            }
        }
        long[] result = new long[found.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = found.get(i);
        }
        return result;
    }

    private static long[] concat(long[] a, long[] b) {
        // With a = {1, 2} and b = {3}: copyOf gives {1, 2, 0}, then arraycopy fills in {1, 2, 3}.
        long[] result = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
