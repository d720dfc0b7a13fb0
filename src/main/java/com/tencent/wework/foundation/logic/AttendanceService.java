package com.tencent.wework.foundation.logic;

import java.util.LinkedHashSet;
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
}
