/*
 * Edits the check-in rule carried in the intent. The screen stacks three RecyclerViews (times,
 * settings, summary) inside one NestedScrollView. Every edit changes the Rule object in place and
 * then calls refresh, which rebuilds all three item lists from the rule and marks bad work times.
 * Taps arrive through onItemClick, the weekday pick returns through onActivityResult, and OK hands
 * the edited rule back through AttendanceTextUtil.setRuleResult.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import unnamed.AttendanceTextUtil;
import unnamed.AttendanceWeekdayPicker;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.OnItemListener;
import unnamed.R;
import unnamed.RuleButtonItem;
import unnamed.RuleDateItem;
import unnamed.RuleDetailItem;
import unnamed.RuleEntryItem;
import unnamed.RuleHintItem;
import unnamed.RuleInfoAdapter;
import unnamed.RuleSettingsAdapter;
import unnamed.RuleTitleItem;
import unnamed.TimeRuleAdapter;

/**
 * Edits a check-in rule (the one that {@link Rule#writeToIntent} put in the intent): its summary
 * ({@link RuleInfoAdapter}), its settings ({@link RuleSettingsAdapter}: the holiday sync toggles, the days open the
 * weekday picker) and its times ({@link TimeRuleAdapter}: work times to add, set and remove, the rest, the days).
 * OK hands the edited rule back ({@link AttendanceTextUtil#setRuleResult}).
 */
public class AttendanceRuleSettingTimeActivity extends SuperActivity implements OnItemListener {

    /**
     * The request code of the weekday picker; onActivityResult accepts only this code with
     * RESULT_OK.
     */
    static final int REQUEST_WEEKDAYS = 1;

    /** A work time of the rule (type 1); the times are in seconds of the day. */
    public static class WorkTimeItem extends ListItem<Rule.CheckTime> {
        /**
         * The position of this work time in the rule and the number of work times when the row was
         * built, so a row can tell where it stands, such as whether it is the last one.
         */
        public final int index;
        public final int workTimeCount;
        public boolean startTimeError;
        public boolean endTimeError;

        WorkTimeItem(Rule.CheckTime time, int index, int workTimeCount) {
            super(1);
            this.data = time;
            this.index = index;
            this.workTimeCount = workTimeCount;
        }

        public int getStartTime() {
            return data.workSec;
        }

        public int getEndTime() {
            return data.offWorkSec;
        }
    }

    /** The rule's schedule cycle (type 2). */
    public static class RuleValueItem extends ListItem {
        public final WwAdminAttendance.SchCycle ruleValue;
        public boolean error;

        RuleValueItem(WwAdminAttendance.SchCycle ruleValue) {
            super(2);
            this.ruleValue = ruleValue;
        }
    }

    /** A date (type 5), in seconds; 0 or less is not set. */
    public static class DateItem extends ListItem<Integer> {
        public boolean error;

        DateItem(int seconds) {
            super(5);
            this.data = seconds;
        }
    }

    /** An address (type 6). */
    public static class TextItem extends ListItem<String> {
        public boolean error;

        TextItem(String text) {
            super(6);
            this.data = text;
        }
    }

    /** The days to check in, as text (type 8). */
    public static class SettingTextItem extends ListItem<String> {
        public boolean error;

        SettingTextItem(String text) {
            super(8);
            this.data = text;
        }
    }

    /** The rest in the working day (type 9). */
    public static class RestTimeItem extends ListItem<Rule> {
        public final boolean restEnabled;
        public final int restStartTime;
        public final int restEndTime;
        public final Rule rule;

        /**
         * Copies the rest fields when the row is built. The row is rebuilt by refresh after each
         * rest edit, so it does not go stale.
         */
        RestTimeItem(Rule rule) {
            super(9);
            this.rule = rule;
            this.restEnabled = rule.restEnabled;
            this.restStartTime = rule.restStartSec;
            this.restEndTime = rule.restEndSec;
        }
    }

    /** A tip (type 7). */
    public static class TipItem extends ListItem<String> {
        TipItem(String tip) {
            super(7);
            this.data = tip;
        }
    }

    /** The row that adds a work time (type 4). */
    static class AddItem extends ListItem {
        AddItem() {
            super(4);
        }
    }

    /**
     * The single Rule that every edit mutates and that OK returns; the three adapters only show
     * items built from it.
     */
    private Rule rule;
    private final RuleInfoAdapter infoAdapter = new RuleInfoAdapter();
    private final RuleSettingsAdapter settingsAdapter = new RuleSettingsAdapter();
    private final TimeRuleAdapter timeAdapter = new TimeRuleAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rule = AttendanceTextUtil.ruleFromIntent(getIntent());
        settingsAdapter.setRule(rule);
        // Whether the time rows can be edited is decided once, from the rule's flag 1.
        timeAdapter.setEditable(rule.hasFlag(1));
        timeAdapter.setListener(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The lists are stacked in this order: times, settings, summary.
        for (ItemAdapter adapter : new ItemAdapter[]{timeAdapter, settingsAdapter, infoAdapter}) {
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(adapter);
            // Nested scrolling is turned off and each list wraps its content, so the outer
            // NestedScrollView scrolls all three as one page.
            list.setNestedScrollingEnabled(false);
            layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            AttendanceTextUtil.setRuleResult(this, rule);
            finish();
        });
        layout.addView(ok);
        NestedScrollView scroll = new NestedScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
        refresh();
    }

    /** Shows the rule again in the three lists, marking the work times that end before they start or overlap. */
    private void refresh() {
        // Rebuilds from scratch rather than patching, so indexes and error marks always match the
        // rule's current work times.
        List<ListItem> times = new ArrayList<>();
        Rule.CheckTime[] checkTimes = rule.getCheckTimes();
        for (int i = 0; i < checkTimes.length; i++) {
            WorkTimeItem item = new WorkTimeItem(checkTimes[i], i, checkTimes.length);
            // A work time is marked when it starts before the previous one ends. For example,
            // 9:00–12:00 then 11:00–18:00 marks the second start, since 39600 < 43200. The first
            // time never gets this mark.
            item.startTimeError = i > 0 && checkTimes[i].workSec < checkTimes[i - 1].offWorkSec;
            // A work time is marked when its end is not after its start. A freshly added time,
            // whose start equals its end, is therefore marked until its end is set later.
            item.endTimeError = checkTimes[i].offWorkSec <= checkTimes[i].workSec;
            times.add(item);
        }
        // The add row, the rest row and the days text follow the work times, so the work time rows
        // are positions 0 to n−1. onItemClick relies on this.
        times.add(new AddItem());
        times.add(new RestTimeItem(rule));
        times.add(new SettingTextItem(rule.getTimeText()));
        timeAdapter.bindData(times);

        List<WwAttendanceModel.OpenDeviceInfo> devices = new ArrayList<>();
        RuleDetailItem devicesItem = new RuleDetailItem();
        // An empty device list is passed here, and again for the summary item.
        devicesItem.update(rule, rule.kqjDeviceIds.length > 0, false, false, false, devices, rule.hasLocations());
        RuleTitleItem title = new RuleTitleItem();
        title.setData(rule);
        List<ListItem> settings = new ArrayList<>();
        settings.add(title);
        settings.add(new RuleHintItem(rule.getName(), null));
        settings.add(rule.getRuleType() == 2 ? new RuleEntryItem.ScheduleEntry(rule.getSchedule(), null)
                : new RuleEntryItem.RuleDataEntry(rule, null));
        settings.add(new RuleDateItem(rule, this::pickWeekdays));
        settings.add(devicesItem);
        // This toggle flips holiday sync and rebuilds the lists so the button shows the new state.
        settings.add(new RuleButtonItem(rule, false, () -> {
            rule.syncHolidays = !rule.syncHolidays;
            refresh();
        }, null));
        settingsAdapter.bindData(settings);

        RuleDetailItem summary = new RuleDetailItem();
        summary.update(rule, rule.kqjDeviceIds.length > 0, false, false, false, devices, rule.hasLocations());
        summary.type = 1;
        List<ListItem> info = new ArrayList<>();
        info.add(summary);
        infoAdapter.bindData(info);

        // All three lists are redrawn, because an edit to one part of the rule can change items in
        // the other lists.
        timeAdapter.notifyDataSetChanged();
        settingsAdapter.notifyDataSetChanged();
        infoAdapter.notifyDataSetChanged();
    }

    private void pickWeekdays() {
        AttendanceWeekdayPicker.WeekdayHelper.showWeekdayPicker(this, REQUEST_WEEKDAYS, rule.workdays, null);
    }

    /** Picks a time of the day, keeping the day of the given time (seconds). */
    private void pickTime(int sec, IntConsumer picked) {
        new TimePickerDialog(this, (view, hour, minute) -> {
            // Keeps whole days and replaces only the time of day. For example, sec 90000 (one day
            // plus 1:00) opens the picker at 1:00; picking 9:30 gives 86400 + 32400 + 1800 =
            // 120600.
            picked.accept(sec / 86400 * 86400 + hour * 3600 + minute * 60);
            // The new value is stored before refresh runs, so the rebuilt rows and error marks
            // show it.
            refresh();
        }, sec / 3600 % 24, sec / 60 % 60, true).show();
    }

    @Override
    public void onItemClick(int position, View view, View itemView) {
        // the holder hands the tapped view first, then its row
        int id = view.getId();
        if (id == R.id.tv_add_rest_time) {
            Rule.CheckTime[] times = rule.getCheckTimes();
            // A new work time starts where the last one ends, or at 0 when there is none. It
            // starts with zero length.
            int start = times.length == 0 ? 0 : times[times.length - 1].offWorkSec;
            rule.checkTimes.add(new Rule.CheckTime(start, start));
            refresh();
        } else if (id == R.id.di6 || id == R.id.di_ || id == R.id.eln) {
            // Relies on the work time rows being the first positions of the time list, so the
            // adapter position is used as the index into rule.checkTimes.
            final Rule.CheckTime time = rule.checkTimes.get(position);
            if (id == R.id.di6) {
                pickTime(time.workSec, sec -> time.workSec = sec);
            } else if (id == R.id.di_) {
                pickTime(time.offWorkSec, sec -> time.offWorkSec = sec);
            } else {
                // Removing shifts the later work times down by one. The refresh that follows
                // renumbers the rows so positions stay in step.
                rule.checkTimes.remove(position);
                refresh();
            }
        } else if (id == 2131303085) {
            rule.restEnabled = ((CompoundButton) view).isChecked();
            refresh();
        } else if (id == 2131303084) {
            // The end is picked only after a start has been picked. The refresh after the start
            // shows the new start while the end dialog is still open.
            pickTime(rule.restStartSec, start -> {
                rule.restStartSec = start;
                pickTime(rule.restEndSec, end -> rule.restEndSec = end);
            });
        } else if (id == R.id.ed7) {
            pickWeekdays();
        }
    }

    @Override
    public boolean onItemLongClick(int position, View itemView, View view) {
        // Long presses are not consumed, so they fall through to the default handling.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WEEKDAYS && resultCode == RESULT_OK) {
            // The indexes come back from the text list screen under its EXTRA_SELECTED key and
            // pass through shiftWeekdaysForward before they become the rule's workdays.
            rule.workdays = AttendanceWeekdayPicker.WeekdayHelper.shiftWeekdaysForward(
                    data.getIntegerArrayListExtra(AttendanceCommonTextListActivity.EXTRA_SELECTED));
            refresh();
        }
    }
}
