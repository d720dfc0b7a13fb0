package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.view.View;

/**
 * A check-in time of an attendance rule in the rule editor; its states are plain, selected and not
 * selected.
 */
public class AttendanceRuleTimeItemView extends View {

    public AttendanceRuleTimeItemView(Context context) {
        super(context);
    }

    /**
     * Only holds State; the private constructor keeps it from being made.
     */
    public static final class Companion {

        private Companion() {
        }

        public enum State {
            Normal,
            Selected,
            NotSelected
        }
    }
}
