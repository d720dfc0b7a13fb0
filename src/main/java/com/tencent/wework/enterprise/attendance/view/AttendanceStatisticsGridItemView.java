package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;

import com.tencent.wework.msg.views.CommonMemberGridItemView;

/** A member's cell of the attendance statistics' member grid: a member grid cell. */
public class AttendanceStatisticsGridItemView extends CommonMemberGridItemView {

    /**
     * Adds nothing to CommonMemberGridItemView beyond its own type.
     */
    public AttendanceStatisticsGridItemView(Context context) {
        super(context);
    }
}
