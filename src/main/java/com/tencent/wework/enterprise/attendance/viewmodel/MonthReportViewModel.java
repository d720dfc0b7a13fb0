package com.tencent.wework.enterprise.attendance.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.tencent.wework.foundation.model.pb.WwAttendanceCgi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.MonthReportRepository;

/** The month report screen's model: the month's overview of the enterprise (team) and of the login user. */
public class MonthReportViewModel extends ViewModel {

    private final MutableLiveData<WwAttendanceCgi.GetMonthSummaryOverviewResp> team = new MutableLiveData<>();
    private final MutableLiveData<WwAttendanceCgi.GetMonthSummaryOverviewResp> person = new MutableLiveData<>();

    public MutableLiveData<WwAttendanceCgi.GetMonthSummaryOverviewResp> teamOverviewData() {
        return team;
    }

    public MutableLiveData<WwAttendanceCgi.GetMonthSummaryOverviewResp> personOverviewData() {
        return person;
    }

    /** Loads the month's overview into the team's (isAdmin) or the user's data. */
    public void loadOverview(int year, int month, final boolean isAdmin) {
        MonthReportRepository.INSTANCE.loadMonthReportStat(year, month, isAdmin,
                new Function1<WwAttendanceCgi.GetMonthSummaryOverviewResp, Unit>() {
                    @Override
                    public Unit invoke(WwAttendanceCgi.GetMonthSummaryOverviewResp resp) {
                        (isAdmin ? team : person).setValue(resp);
                        return Unit.INSTANCE;
                    }
                });
    }
}
