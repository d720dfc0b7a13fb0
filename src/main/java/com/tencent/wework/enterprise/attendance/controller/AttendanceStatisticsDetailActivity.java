package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The detail of a month report card: the rows that {@link AttendanceMonthReportDetailFragment} lists for the
 * param (the enterprise's members for an admin, else the user's days).
 */
public class AttendanceStatisticsDetailActivity extends SuperActivity {

    /**
     * Key of the param both in the intent and in the fragment's arguments.
     */
    public static final String EXTRA_PARAM = "extra_param";

    /** The card (type 1 work, 2 overtime, 3 leave), its kind (subtype, 0: all) and whose report it is. */
    public static class Param implements Serializable {
        public int type;
        public int subtype;
        public boolean isMonthly;
        /** A second of the report's month. */
        public long date;
        public ArrayList<SubTypeData> subTypes = new ArrayList<>();
        public boolean enabled;
        /** The member of a personal report, with the year and month; vid 0: the admin's report. */
        public long vid;
        public String name = "";
        public int year;
        public int month;
    }

    public static Intent makeIntent(Context context, Param param) {
        return new Intent(context, AttendanceStatisticsDetailActivity.class).putExtra(EXTRA_PARAM, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Param param = (Param) getIntent().getSerializableExtra(EXTRA_PARAM);
        AttendanceMonthReportDetailFragment fragment = new AttendanceMonthReportDetailFragment();
        Bundle args = new Bundle();
        // A missing param becomes a fresh one (type 0, vid 0, empty name and kinds), so the
        // fragment always gets arguments.
        args.putSerializable(EXTRA_PARAM, param == null ? new Param() : param);
        fragment.setArguments(args);
        // commitNow puts the fragment in place before onCreate returns; it fills the whole content
        // view.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
