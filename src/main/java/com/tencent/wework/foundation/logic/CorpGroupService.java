package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The corp's groups (the corps it is grouped with): the departments of the server's store whose extras carry a
 * group id, and the users in them.
 */
public class CorpGroupService {

    private static final CorpGroupService INSTANCE = new CorpGroupService();

    public static CorpGroupService getService() {
        return INSTANCE;
    }

    /**
     * Null-safe at every level. A groupId of 0 means the department is in no group.
     */
    static boolean inGroup(Department department) {
        return department != null && department.getInfo() != null && department.getInfo().extras != null
                && department.getInfo().extras.groupId != 0;
    }

    /** The groups' top departments: those whose parent is in no group. */
    public Department[] GetCachedGroupRootList() {
        List<Department> roots = new ArrayList<>();
        for (Department department : ServerStore.<Department>list(ServerStore.DEPARTMENT)) {
            // The parent is looked up only for group departments; the rest get 0.
            long parentId = inGroup(department) ? department.getInfo().parentDepartmentRemoteId : 0;
            // A department that is its own parent is a root. So is one whose parent is missing
            // from the store, because inGroup(null) is false.
            if (inGroup(department) && (parentId == department.getRemoteId()
                    || !inGroup(ServerStore.<Department>get(ServerStore.DEPARTMENT, parentId)))) {
                roots.add(department);
            }
        }
        return roots.toArray(new Department[0]);
    }

    public boolean IsExistInGroup(User user) {
        // A one-element array, because the lambda can only capture an effectively final local.
        // Only what the callback reports before GetUserDepartments returns is counted.
        final boolean[] found = {false};
        if (user != null) {
            DepartmentService.getDepartmentService().GetUserDepartments(user, (errorCode, departments) -> {
                for (Department department : departments) {
                    // |= keeps true once set, so one group department is enough.
                    found[0] |= inGroup(department);
                }
            });
        }
        return found[0];
    }
}
