package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebLauncher;

import org.json.JSONObject;

/**
 * The web page of a rule group's schedules: a JS web page whose "wwapp.attendance.getSchedule" answers with the group,
 * whether it may be edited and the week schedule saved last. The screen waits until the page has asked.
 */
public class AttendanceScheduleJsWebActivity extends JsWebActivity {

    /**
     * Read back by getGroupId and isEdit; absent extras give 0 and false.
     */
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_IS_EDIT = "extra_is_edit";

    /** The week schedule saved last; none until a page saves one. */
    public static final class WeekScheduleHolder {
        private JSONObject weekScheduleSaveParam;

        public JSONObject getWeekScheduleSaveParam() {
            return weekScheduleSaveParam;
        }
    }

    /**
     * One holder for the whole process, shared by every instance of this screen.
     */
    public static final WeekScheduleHolder weekScheduleHolder = new WeekScheduleHolder();

    public static Intent createIntent(Context context, String title, String url, int groupId, boolean isEdit) {
        // setClass points the launcher's intent at this screen and keeps whatever the launcher put
        // in it.
        return JsWebLauncher.createIntent(context, title, url).setClass(context, AttendanceScheduleJsWebActivity.class)
                .putExtra(EXTRA_GROUP_ID, groupId).putExtra(EXTRA_IS_EDIT, isEdit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress stays up until onScheduleRequested runs; a page that never asks leaves it
        // showing.
        showProgress("");
    }

    public int getGroupId() {
        return getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
    }

    public boolean isEdit() {
        return getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
    }

    /** The page has asked for its schedule: the screen stops waiting. */
    public void onScheduleRequested() {
        dismissProgress();
    }
}
