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
        return mInfo == null ? 0 : mInfo.remoteId;
    }
}
