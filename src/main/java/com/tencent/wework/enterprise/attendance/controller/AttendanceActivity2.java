/*
 * Hosts the check-in screen's fragment in a plain frame whose id the fragment transaction targets.
 * The fragment gets the launching intent's parameter, or a default one when the intent carries
 * none.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;

import unnamed.R;

/** The check-in screen: holds the {@link AttendanceFragment}, told how the screen was opened. */
public class AttendanceActivity2 extends SuperActivity {

    public static final String EXTRA_PARAM = "param";

    public static Intent createIntent(Context context, AttendanceActivity2_Param param) {
        return new Intent(context, AttendanceActivity2.class).putExtra(EXTRA_PARAM, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame needs this fixed id so that the transaction below, and the fragment manager
        // after a recreate, can find the container.
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.attendance_content);
        setContentView(content);
        // After a recreate the fragment manager restores the fragment itself, so it is added only
        // on a fresh start; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            AttendanceActivity2_Param param = (AttendanceActivity2_Param) getIntent().getSerializableExtra(EXTRA_PARAM);
            // A missing extra becomes a default parameter (from 0, both flags false), so the
            // fragment never gets null.
            getSupportFragmentManager().beginTransaction().add(R.id.attendance_content,
                    AttendanceFragment.newInstance(param == null ? new AttendanceActivity2_Param() : param)).commit();
        }
    }
}
