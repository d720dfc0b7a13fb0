package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The enterprise's organisation: departments by id, their parents and children, and the departments of users,
 * answered from the server's store. Departments are entries of kind {@link ServerStore#DEPARTMENT} under their
 * remote id, users of kind {@link ServerStore#USER}; a user's departments are the long[] of kind
 * {@link #USER_DEPARTMENTS} under the user's id, the main department first. Each callback gets 0 and what the store
 * holds (an empty array or null when it holds nothing).
 */
public class DepartmentService {

    /** Kind of the store entries holding a user's department ids (long[], the main department first). */
    public static final String USER_DEPARTMENTS = "userDepartments";
    /** Kind of the store entries marking a user (by id) as hidden in the organisation chart (Boolean). */
    public static final String HIDDEN_IN_ARCH = "hiddenInArch";
    /** Setting (kind {@link ServerStore#SETTING}) limiting the organisation chart that members see (Boolean). */
    public static final String LIMIT_DISPLAY_ORGANIZATION = "limitDisplayOrganization";

    private static final DepartmentService INSTANCE = new DepartmentService();

    public static DepartmentService getDepartmentService() {
        return INSTANCE;
    }

    public void getDepartmentsByIds(long[] departmentIds, IGetChildDepartmentsCallback callback) {
        callback.onResult(0, findDepartments(departmentIds));
    }

    public void GetParentDepartment(Department department, IGetParentDepartmentCallback callback) {
        callback.onResult(0, parentOf(department));
    }

    /** The department's parents, the nearest first, up to the root. */
    public void GetParentDepartmentsChain(Department department, IGetParentDepartmentsChainCallback callback) {
        List<Department> chain = new ArrayList<>();
        for (Department parent = parentOf(department); parent != null && !chain.contains(parent);
                parent = parentOf(parent)) {
            chain.add(parent);
        }
        callback.onResult(0, chain.toArray(new Department[0]));
    }

    /** The departments and users right under the department; force (fetching again) changes nothing here. */
    public void GetChildDepartmentsAndUsers(Department department, IGetChildDepartmentsAndUsersCallback callback,
            boolean force) {
        long id = department.getRemoteId();
        List<Department> children = new ArrayList<>();
        for (Department each : ServerStore.<Department>list(ServerStore.DEPARTMENT)) {
            if (each.getInfo() != null && each.getInfo().parentDepartmentRemoteId == id && each.getRemoteId() != id) {
                children.add(each);
            }
        }
        List<User> users = new ArrayList<>();
        for (User user : ServerStore.<User>list(ServerStore.USER)) {
            for (long departmentId : departmentIdsOf(user)) {
                if (departmentId == id) {
                    users.add(user);
                    break;
                }
            }
        }
        callback.onResult(0, children.toArray(new Department[0]), users.toArray(new User[0]));
    }

    public void GetUserDepartments(User user, IGetUserDepartmentsCallback callback) {
        callback.onResult(0, findDepartments(departmentIdsOf(user)));
    }

    public void GetMainDepartmentWithUser(User user, IGetMainDepartmentWithUserCallback callback) {
        long[] ids = departmentIdsOf(user);
        callback.onResult(0, ids.length == 0 ? null : ServerStore.<Department>get(ServerStore.DEPARTMENT, ids[0]));
    }

    public boolean IsUserHiddenInArch(User user) {
        return user != null && Boolean.TRUE.equals(ServerStore.get(HIDDEN_IN_ARCH, user.getRemoteId()));
    }

    public boolean IsLimitDisplayOrganization() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, LIMIT_DISPLAY_ORGANIZATION));
    }

    private static Department parentOf(Department department) {
        if (department == null || department.getInfo() == null) {
            return null;
        }
        long parentId = department.getInfo().parentDepartmentRemoteId;
        return parentId == department.getRemoteId() ? null
                : ServerStore.<Department>get(ServerStore.DEPARTMENT, parentId);
    }

    private static long[] departmentIdsOf(User user) {
        long[] ids = user == null ? null : ServerStore.<long[]>get(USER_DEPARTMENTS, user.getRemoteId());
        return ids == null ? new long[0] : ids;
    }

    private static Department[] findDepartments(long[] departmentIds) {
        List<Department> found = new ArrayList<>();
        if (departmentIds != null) {
            for (long id : departmentIds) {
                Department department = ServerStore.get(ServerStore.DEPARTMENT, id);
                if (department != null) {
                    found.add(department);
                }
            }
        }
        return found.toArray(new Department[0]);
    }
}
