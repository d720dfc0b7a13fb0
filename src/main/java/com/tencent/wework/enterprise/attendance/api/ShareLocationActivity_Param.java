package com.tencent.wework.enterprise.attendance.api;

import com.tencent.wework.msg.api.LocationDataItem;

import java.io.Serializable;

/** What the location picker starts with: the place offered, whether its pin may move and the accuracy asked. */
public class ShareLocationActivity_Param implements Serializable {

    /**
     * The pin may move unless a caller turns this off.
     */
    public boolean pinMoveable = true;
    public int accuracy;
    /**
     * Null unless the caller sets a place to start at.
     */
    public LocationDataItem defaultLocation;
}
