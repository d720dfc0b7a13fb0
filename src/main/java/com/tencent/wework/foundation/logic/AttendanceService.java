package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;

import java.util.ArrayList;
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

    private static final AttendanceService INSTANCE = new AttendanceService();

    public static AttendanceService getService() {
        return INSTANCE;
    }

    public interface IFetchVidsWithTagIdAndDepartmentIdCallback {
        void onResult(int errorCode, long[] vids);
    }

    /** The callback gets 0 and the ids of the users in any of the tags or departments, each once. */
    public void fetchVidsWithTagIDAndDepartmentID(long[] tagIds, long[] departmentIds,
            IFetchVidsWithTagIdAndDepartmentIdCallback callback) {
        Set<Long> vids = new LinkedHashSet<>();
        addMembers(vids, TAG_MEMBERS, tagIds);
        addMembers(vids, DEPARTMENT_MEMBERS, departmentIds);
        long[] result = new long[vids.size()];
        int i = 0;
        for (long vid : vids) {
            result[i++] = vid;
        }
        callback.onResult(0, result);
    }

    /** As {@link #fetchVidsWithTagIDAndDepartmentID(long[], long[], IFetchVidsWithTagIdAndDepartmentIdCallback)}. */
    public void fetchVidsWithTagIDAndDepartmentID(long[] tagIds, long[] departmentIds, boolean refresh,
            IFetchVidsWithTagIdAndDepartmentIdCallback callback) {
        fetchVidsWithTagIDAndDepartmentID(tagIds, departmentIds, callback);
    }

    private static void addMembers(Set<Long> vids, String kind, long[] ids) {
        if (ids == null) {
            return;
        }
        for (long id : ids) {
            for (long vid : ServerStore.get(kind, id, new long[0])) {
                vids.add(vid);
            }
        }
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
        WwAttendanceCommon.CheckinRange range = rule.range == null ? new WwAttendanceCommon.CheckinRange() : rule.range;
        long[] memberConflicts = new long[0];
        long[] partyConflicts = new long[0];
        for (WwAdminAttendance.CheckinRule stored : rules) {
            if (checkConflict && stored.range != null) {
                memberConflicts = concat(memberConflicts, common(range.vid, stored.range.vid));
                partyConflicts = concat(partyConflicts, common(range.partyId, stored.range.partyId));
            }
        }
        if (memberConflicts.length > 0 || partyConflicts.length > 0) {
            callback.onResult(903, memberConflicts, partyConflicts, new long[0]);
            return;
        }
        ServerStore.put(CHECKIN_RULES, rules.size() + 1, rule);
        callback.onResult(0, new long[0], new long[0], new long[0]);
    }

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
        long[] result = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
