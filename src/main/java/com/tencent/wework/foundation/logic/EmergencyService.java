package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IEmergencyGetSendRangeCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/** The emergency notifications of the corp, answered from the server's store. */
public class EmergencyService {

    /** Account entries: the ids (long[]) of the users and of the departments that emergency notices may go to. */
    public static final String SEND_RANGE_USERS = "emergencySendRangeUsers";
    /**
     * Both entries hold long[]. A missing entry counts as an empty range.
     */
    public static final String SEND_RANGE_DEPARTMENTS = "emergencySendRangeDepartments";

    /**
     * The one shared instance. It holds no fields, so every call reads the store.
     */
    private static final EmergencyService INSTANCE = new EmergencyService();

    public static EmergencyService getService() {
        return INSTANCE;
    }

    /** The users and departments of the send range (those of the store). */
    public void FetchSendRange(IEmergencyGetSendRangeCallback callback) {
        List<User> users = new ArrayList<>();
        // Ids not in the store are dropped, and the order of the stored ids is kept.
        for (long id : ServerStore.get(ServerStore.ACCOUNT, SEND_RANGE_USERS, new long[0])) {
            User user = ServerStore.get(ServerStore.USER, id);
            if (user != null) {
                users.add(user);
            }
        }
        List<Department> departments = new ArrayList<>();
        for (long id : ServerStore.get(ServerStore.ACCOUNT, SEND_RANGE_DEPARTMENTS, new long[0])) {
            Department department = ServerStore.get(ServerStore.DEPARTMENT, id);
            if (department != null) {
                departments.add(department);
            }
        }
        callback.onResult(0, users.toArray(new User[0]), departments.toArray(new Department[0]));
    }
}
