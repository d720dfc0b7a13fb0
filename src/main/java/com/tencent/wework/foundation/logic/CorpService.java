package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The corp's circle (the corps linked with it): the departments of the server's store that carry a circle id,
 * and the users in them.
 */
public class CorpService {

    private static final CorpService INSTANCE = new CorpService();

    public static CorpService getService() {
        return INSTANCE;
    }

    /**
     * A circleId of 0 means the department is in no circle.
     */
    static boolean inCircle(Department department) {
        return department != null && department.getInfo() != null && department.getInfo().circleId != 0;
    }

    /** The circle's top departments: those whose parent is not in the circle. */
    public Department[] GetCircleRootDepartmentList() {
        List<Department> roots = new ArrayList<>();
        for (Department department : ServerStore.<Department>list(ServerStore.DEPARTMENT)) {
            // The parent is looked up only for circle departments; the rest get 0.
            long parentId = inCircle(department) ? department.getInfo().parentDepartmentRemoteId : 0;
            // A department that is its own parent is a root. So is one whose parent is missing
            // from the store, because inCircle(null) is false.
            if (inCircle(department) && (parentId == department.getRemoteId()
                    || !inCircle(ServerStore.<Department>get(ServerStore.DEPARTMENT, parentId)))) {
                roots.add(department);
            }
        }
        return roots.toArray(new Department[0]);
    }

    public boolean IsExistInCircle(User user) {
        // True when the user has at least one circle department. A null user has none, so this is
        // false.
        return circleDepartmentsOf(user).length > 0;
    }

    /** The circle departments of the user of the id. */
    public void GetCircleDepartmentsForUser(long userId, IGetChildDepartmentsCallback callback) {
        // An unknown id gives a null user, and the callback then gets code 0 with an empty array.
        callback.onResult(0, circleDepartmentsOf(ServerStore.<User>get(ServerStore.USER, userId)));
    }

    private static Department[] circleDepartmentsOf(User user) {
        // Final so the lambda can add to it. Only departments reported before GetUserDepartments
        // returns end up in the result.
        final List<Department> found = new ArrayList<>();
        if (user != null) {
            DepartmentService.getDepartmentService().GetUserDepartments(user, (errorCode, departments) -> {
                for (Department department : departments) {
                    if (inCircle(department)) {
                        found.add(department);
                    }
                }
            });
        }
        return found.toArray(new Department[0]);
    }
}
