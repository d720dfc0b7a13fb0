package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.wework.enterprise.attendance.model.Rule;

import unnamed.DateTimeUtil;
import unnamed.R;

/**
 * The rest row of the rule's time settings: a switch, and while it is on the rest's start and end. A viewer edits
 * them where the rule lets its rows be edited (flag 1).
 */
public class AttendanceRestTimeView extends LinearLayout {
    private final Switch restSwitch;
    private final TextView timeView;
    private View.OnClickListener switchChangeListener;

    public AttendanceRestTimeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16 dp in pixels; a density of 3 gives 48.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        restSwitch = new Switch(context);
        restSwitch.setId(2131303085);
        restSwitch.setText(R.string.attendance_rest_time);
        restSwitch.setPadding(padding, padding, padding, padding);
        // Each checked change is passed on as a click on the switch. The listener gets no new
        // state, so it must read it from the switch.
        restSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (switchChangeListener != null) {
                switchChangeListener.onClick(button);
            }
        });
        addView(restSwitch, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        timeView = new TextView(context);
        timeView.setId(2131303084);
        timeView.setPadding(padding, 0, padding, padding);
        addView(timeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Told of each change of the switch, as a click on it. */
    public void setSwitchChangeListener(View.OnClickListener listener) {
        switchChangeListener = listener;
    }

    /** Shows the rest (times in seconds of the day) without telling the listener. */
    public void setRestTime(boolean enabled, int startSec, int endSec, Rule rule) {
        // The listener is held aside while the switch is set, so a change made by code is not
        // reported as the viewer's. It is put back right after, and later changes reach it again.
        View.OnClickListener listener = switchChangeListener;
        switchChangeListener = null;
        restSwitch.setChecked(enabled);
        switchChangeListener = listener;
        // The times text is set even when it is hidden.
        timeView.setText(DateTimeUtil.formatHhMm(startSec) + "-" + DateTimeUtil.formatHhMm(endSec));
        timeView.setVisibility(enabled ? VISIBLE : GONE);
        // Without flag 1, both rows stay visible but cannot be changed.
        restSwitch.setEnabled(rule.hasFlag(1));
        timeView.setEnabled(rule.hasFlag(1));
    }
}
