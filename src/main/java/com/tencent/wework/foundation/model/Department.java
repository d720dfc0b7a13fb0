package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.model.pb.WwDepartment;

/** A department as the contact service hands it out: a wrapper around its {@link WwDepartment.Department} record. */
public class Department {

    private WwDepartment.Department mInfo;

    public Department() {
        this(new WwDepartment.Department());
    }

    public Department(WwDepartment.Department info) {
        mInfo = info;
    }

    public WwDepartment.Department getInfo() {
        return mInfo;
    }

    public void setInfo(WwDepartment.Department info) {
        mInfo = info;
    }

    public long getRemoteId() {
        // The id is 0 when there is no record.
        return mInfo == null ? 0 : mInfo.remoteId;
    }

    /**
     * This is a single static slot. A later set replaces the earlier department, which stays held
     * until then.
     */
    private static Department sCacheDepartment;

    /** Keeps the department for the screen that is opened next (a department can't go in an intent). */
    public static void setCacheDepartment(Department department) {
        sCacheDepartment = department;
    }

    /** The department that setCacheDepartment kept, or null. */
    public static Department getCacheDepartment() {
        return sCacheDepartment;
    }

    /** The number of departments right under this one, as the department service lists them. */
    public int getChildDepartmentsCount() {
        int[] count = new int[1];
        // The count is read right after the call. It is only set if the callback runs before
        // GetChildDepartments returns; otherwise it is 0.
        com.tencent.wework.foundation.logic.DepartmentService.getDepartmentService().GetChildDepartments(this,
                (errorCode, departments) -> count[0] = departments == null ? 0 : departments.length);
        return count[0];
    }

    /** A department of a circle of enterprises, or a virtual group department. */
    public boolean isCircleOrGroupDepartment() {
        // A missing record makes this false.
        return getInfo() != null && (getInfo().circleId != 0 || getInfo().isVirtualGroupDepartment);
    }
}
