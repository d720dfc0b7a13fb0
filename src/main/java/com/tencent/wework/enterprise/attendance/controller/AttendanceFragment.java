/*
 * Builds the check-in screen in code as one vertical column: a server-time clock, today's last
 * check-in, this month's check-in count, a next-check picker and a new-rule button. onCreateView
 * must run first, because onViewCreated fills those views. onViewCreated reads the param stored by
 * newInstance, starts the event hub whose ticks call onTick, and starts two asynchronous engine
 * requests whose answers set the texts. The next-check states are copied from the service into the
 * engine before the first state is read. A rule returned from the rule screen goes to the service
 * in onActivityResult, and onDestroyView stops the hub.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.Calendar;

import unnamed.AppContext2;
import unnamed.AttendanceEngine;
import unnamed.AttendanceEventHub;
import unnamed.AttendanceStatsReporter;
import unnamed.AttendanceTextUtil;
import unnamed.NextCheckDialog;
import unnamed.R;
import unnamed.ToastUtil;

/**
 * The check-in screen's content: the server-time clock, ticked by the attendance hub; today's last check-in; the
 * number of check-ins this month; when there are several next checks, the choice among them; and, for a user who
 * manages check-in rules, a new rule made on {@link AttendanceRuleSettingTimeActivity}.
 */
public class AttendanceFragment extends Fragment implements Attendances.TickListener {

    /**
     * newInstance stores the param under this key, and onViewCreated casts it back, so the
     * fragment has to be built through newInstance.
     */
    public static final String ARG_PARAM = "param";
    /**
     * onActivityResult matches this code to the rule screen started from the new-rule button.
     */
    static final int REQUEST_NEW_RULE = 1;

    /** What the screen knows of the member's rule. */
    public static class RuleState {
        /** Whether the rule's check times changed since the screen showed them. */
        public boolean timeUpdated;
        /** Whether the member checks in with no rule. */
        public boolean noRulePunch;
    }

    public static class CheckinViewModel {
        public final RuleState rule = new RuleState();
    }

    public final CheckinViewModel viewModel = new CheckinViewModel();
    private AttendanceEventHub eventHub;
    private TextView clockView;
    private TextView lastCheckinView;
    private TextView monthView;
    private Button nextCheckButton;
    private Button newRuleButton;
    /**
     * Starts as the engine's first next-check state and is replaced by whatever the dialog in
     * showNextChecks picks.
     */
    private WwAttendanceModel.NextCheckState nextCheckState;

    static AttendanceFragment newInstance(AttendanceActivity2_Param param) {
        AttendanceFragment fragment = new AttendanceFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px, and at 1.5 it gives 24 px
        // (the cast truncates any fraction).
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        clockView = new TextView(context);
        lastCheckinView = new TextView(context);
        monthView = new TextView(context);
        nextCheckButton = new Button(context);
        nextCheckButton.setText(R.string.attendance_next_check);
        nextCheckButton.setOnClickListener(v -> showNextChecks());
        layout.addView(clockView);
        layout.addView(lastCheckinView);
        layout.addView(monthView);
        layout.addView(nextCheckButton);
        newRuleButton = new Button(context);
        newRuleButton.setId(R.id.attendance_new_rule);
        newRuleButton.setText(R.string.attendance_new_rule);
        newRuleButton.setOnClickListener(v -> {
            Intent intent = new Intent(context, AttendanceRuleSettingTimeActivity.class);
            // The rule screen starts from a blank rule written into the intent, and its answer
            // comes back to onActivityResult under REQUEST_NEW_RULE.
            Rule.writeToIntent(intent, new Rule("", 0, 0, 1));
            startActivityForResult(intent, REQUEST_NEW_RULE);
        });
        layout.addView(newRuleButton);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AttendanceActivity2_Param param = (AttendanceActivity2_Param) getArguments().getSerializable(ARG_PARAM);
        AttendanceStatsReporter.Companion.reportSignInEntry(param.from);
        AttendanceEngine engine = AttendanceEngine.getInstance();
        eventHub = new AttendanceEventHub(getContext());
        eventHub.addListener(this);
        // onTick is called once by hand right after the timer starts, so the clock shows the time
        // before the first tick arrives.
        eventHub.startTimer();
        onTick();
        // checkinTime is in seconds and is multiplied by 1000 for DateFormat's milliseconds; null
        // data shows the no-check-in text instead.
        engine.getLastCheckInData(data -> lastCheckinView.setText(data == null ? getString(R.string.attendance_no_checkin)
                : getString(R.string.attendance_last_checkin, DateFormat.format("HH:mm", data.checkinTime * 1000L))));
        // The month comes from server time, not the device clock; Calendar.MONTH counts from zero,
        // so March (2) is sent as 3.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(engine.getCurrentServerTime());
        engine.requestMonthRecord(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 0,
                (errorCode, data) -> monthView.post(() -> showMonthRecord(errorCode, data)));
        engine.setNextCheckStates(AttendanceService.getService().getNextCheckStates());
        nextCheckState = engine.getFirstNextCheckState();
        // The picker button is shown only when there is more than one next check to choose from.
        nextCheckButton.setVisibility(engine.hasMultipleNextStates() ? View.VISIBLE : View.GONE);
        // The new-rule button appears only for a user whose rule-manage identity is nonzero.
        newRuleButton.setVisibility(AttendanceService.getService().getCheckinManageRuleIndenity() != 0
                ? View.VISIBLE : View.GONE);
    }

    /**
     * A rule made on the rule screen is added to the service (refused when its members are in another rule); a refusal
     * is told in a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled rule screen, or any other request code, changes nothing.
        if (requestCode == REQUEST_NEW_RULE && resultCode == Activity.RESULT_OK) {
            AttendanceService.getService().AddAttendOption(Rule.toServiceRule(AttendanceTextUtil.ruleFromIntent(data), true),
                    true, (resultCode1, memberConflictIds, partyConflictIds, deviceOverflowIds) -> {
                        // Code 903 shows the conflict toast with the counts of conflicting members
                        // and parties, any other nonzero code shows a generic failure, and 0 shows
                        // nothing.
                        if (resultCode1 == 903) {
                            ToastUtil.show(AppContext2.getString(R.string.attendance_rule_member_conflict,
                                    memberConflictIds.length, partyConflictIds.length));
                        } else if (resultCode1 != 0) {
                            ToastUtil.showFailToast(R.string.attendance_operate_failed);
                        }
                    });
        }
    }

    private void showMonthRecord(int errorCode, byte[] data) {
        try {
            // A nonzero error code leaves the month text as it was; data that fails to parse
            // clears it.
            if (errorCode == 0) {
                monthView.setText(getString(R.string.attendance_month_checkins,
                        WwAttendance.CheckinDataList.parseFrom(data).list.length));
            }
        } catch (InvalidProtocolBufferNanoException e) {
            monthView.setText("");
        }
    }

    private void showNextChecks() {
        NextCheckDialog.showNextCheckDialog(getContext(), nextCheckState,
                AttendanceEngine.getInstance().getNextCheckStates(), (dialog, state) -> {
                    nextCheckState = state;
                    // The dialog is dismissed here, after the picked state has been stored.
                    dialog.dismiss();
                });
    }

    @Override
    public void onTick() {
        // Runs on each hub tick and once from onViewCreated, reading the engine's current server
        // time each time.
        clockView.setText(getString(R.string.attendance_server_time,
                DateFormat.format("HH:mm:ss", AttendanceEngine.getInstance().getCurrentServerTime())));
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer and dropping the listener before the view goes away keeps onTick from
        // writing into a discarded clockView.
        eventHub.stopTimer();
        eventHub.destory();
        eventHub.clearListeners();
        super.onDestroyView();
    }
}
