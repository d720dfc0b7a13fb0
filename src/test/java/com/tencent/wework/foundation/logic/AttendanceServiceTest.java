/*
 * Tests fetching member vids for tag ids and department ids. The stored member lists of all the
 * tags and departments are merged into one array in which each vid appears once.
 */
package com.tencent.wework.foundation.logic;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import serverstub.ServerStore;

public class AttendanceServiceTest {

    @Test
    public void membersOfTheTagsAndDepartmentsComeOnceEach() {
        ServerStore.clear();
        ServerStore.put(AttendanceService.TAG_MEMBERS, 7, new long[]{1, 2});
        ServerStore.put(AttendanceService.TAG_MEMBERS, 8, new long[]{2, 3});
        ServerStore.put(AttendanceService.DEPARTMENT_MEMBERS, 5, new long[]{3, 4});

        // Tag 9 has no stored members and adds nothing. Vids 2 and 3 appear in two lists each but
        // only once in the result {1, 2, 3, 4}.
        AttendanceService.getService().fetchVidsWithTagIDAndDepartmentID(new long[]{7, 8, 9}, new long[]{5},
                (errorCode, vids) -> assertArrayEquals(new long[]{1, 2, 3, 4}, vids));
    }
}
