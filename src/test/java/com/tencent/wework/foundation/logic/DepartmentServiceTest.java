package com.tencent.wework.foundation.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;

import org.junit.Before;
import org.junit.Test;

import serverstub.ServerStore;

public class DepartmentServiceTest {

    private final DepartmentService service = DepartmentService.getDepartmentService();
    private Department root;
    private Department sales;
    private Department team;

    private static Department department(long id, long parentId) {
        WwDepartment.Department info = new WwDepartment.Department();
        info.remoteId = id;
        info.parentDepartmentRemoteId = parentId;
        Department department = new Department(info);
        ServerStore.put(ServerStore.DEPARTMENT, id, department);
        return department;
    }

    @Before
    public void setUp() {
        ServerStore.clear();
        root = department(1, 0);
        sales = department(2, 1);
        team = department(3, 2);
    }

    @Test
    public void departmentsByIdsAreThoseTheStoreHolds() {
        service.getDepartmentsByIds(new long[]{3, 9, 1}, (errorCode, departments) -> {
            assertEquals(0, errorCode);
            assertArrayEquals(new Department[]{team, root}, departments);
        });
    }

    @Test
    public void parentsRunFromTheNearestToTheRootAndTheRootHasNone() {
        service.GetParentDepartmentsChain(team, (errorCode, departments) ->
                assertArrayEquals(new Department[]{sales, root}, departments));
        service.GetParentDepartment(team, (errorCode, parent) -> assertEquals(sales, parent));
        service.GetParentDepartment(root, (errorCode, parent) -> assertNull(parent));
    }

    @Test
    public void childrenAndUsersAreTheDepartmentsAndUsersUnderIt() {
        WwUser.User info = new WwUser.User();
        info.remoteId = 20;
        User member = new User(info);
        ServerStore.put(ServerStore.USER, 20, member);
        ServerStore.put(ServerStore.USER, 21, new User(new WwUser.User()));
        ServerStore.put(DepartmentService.USER_DEPARTMENTS, 20, new long[]{2});

        service.GetChildDepartmentsAndUsers(sales, (errorCode, departments, users) -> {
            assertArrayEquals(new Department[]{team}, departments);
            assertArrayEquals(new User[]{member}, users);
        });
        service.GetMainDepartmentWithUser(member, (errorCode, department) -> assertEquals(sales, department));
    }
}
