/*
 * Shows this month's attendance overview cards, for the login user or, with the "admin" extra, for
 * the enterprise. The view model loads the overview, and the LiveData chosen by the same flag
 * feeds each non-null response to the card controller. The controller is released when the
 * activity is destroyed.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.viewmodel.MonthReportViewModel;
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi;

import java.util.Calendar;

import unnamed.MonthStatCardController;
import unnamed.R;

/**
 * The login user's (extra "admin": the enterprise's) attendance report of this month: the work, overtime and leave
 * cards that {@link MonthStatCardController} binds, from the month's overview.
 */
public class AttendanceMonthReportActivity extends SuperActivity {

    public static final String EXTRA_ADMIN = "admin";

    private MonthStatCardController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_month_report);
        boolean isAdmin = getIntent().getBooleanExtra(EXTRA_ADMIN, false);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. For example, on 15 March the array is {year,
        // 3, 15}.
        int[] ymd = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
        MonthReportViewModel viewModel = ViewModelProviders.of(this).get(MonthReportViewModel.class);
        View root = findViewById(R.id.attendance_month_report);
        controller = new MonthStatCardController(this, root, viewModel, isAdmin, ymd);
        (isAdmin ? viewModel.teamOverviewData() : viewModel.personOverviewData()).observe(this,
                new Observer<WwAttendanceCgi.GetMonthSummaryOverviewResp>() {
                    @Override
                    public void onChanged(WwAttendanceCgi.GetMonthSummaryOverviewResp resp) {
                        // A null value is skipped, so the cards keep what they show until a real
                        // response arrives.
                        if (resp != null) {
                            controller.bindOverview(resp);
                        }
                    }
                });
        // Observing starts before the load, and the observer is tied to this activity's lifecycle,
        // so the response reaches the controller once the activity is started.
        viewModel.loadOverview(ymd[0], ymd[1], isAdmin);
    }

    @Override
    protected void onDestroy() {
        // Releasing the controller before super keeps its teardown ahead of the activity's own.
        controller.release();
        super.onDestroy();
    }
}
