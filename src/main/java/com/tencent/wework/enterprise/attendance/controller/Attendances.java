package com.tencent.wework.enterprise.attendance.controller;

import android.view.View;

import com.tencent.wework.common.views.CommonItemView;

/** Helpers of the attendance screens. */
public final class Attendances {

    private Attendances() {
    }

    /** Rows of the attendance rule settings: what a tap does, and whether the viewer may edit the row. */
    public static final class AttendanceViewHelper {

        private AttendanceViewHelper() {
        }

        /** A tap on the row runs the action; a null action leaves the row without one. */
        public static void setAction(CommonItemView view, final Runnable action) {
            view.setOnClickListener(action == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            });
        }

        /** An editable row takes taps, a read-only one ignores them; set after the row's action. */
        public static void setEditable(CommonItemView view, boolean editable) {
            view.setClickable(editable);
        }
    }
}
