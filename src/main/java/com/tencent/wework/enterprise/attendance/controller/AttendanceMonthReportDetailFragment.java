/*
 * Fills a single text view with the rows of a month report card. The view depends on the Param
 * stored under EXTRA_PARAM in the fragment's arguments. With a member's vid, it asks
 * StatisticsRepository for that member's days and lists the name followed by one day title per
 * line. With vid 0, it asks MonthReportRepository for the admin view of the month taken from
 * param.date and lists "name: status" lines. Launcher builds such a Param for a member's
 * statistics detail screen.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.AdminMonthReportDetailResp;
import unnamed.AppContext2;
import unnamed.MonthReportDetailRequest;
import unnamed.MonthReportRepository;
import unnamed.R;
import unnamed.StatisticsRepository;
import unnamed.StringUtil2;

/**
 * The rows of a month report card: a member's days ({@link StatisticsRepository}), or for the admin the members
 * with their status ({@link MonthReportRepository#loadAdminMonthDetail}), one line each.
 */
public class AttendanceMonthReportDetailFragment extends Fragment {

    /** Opens a member's detail of the card for the month (subType null: all kinds). */
    public static final class Launcher {
        /**
         * Builds the detail screen's parameter with isMonthly set. A null subType becomes 0, which
         * is passed on to the repository requests as the subtype.
         */
        public static void start(Activity activity, int year, int month, int type, Integer subType,
                ArrayList<SubTypeData> subTypes, String name, long vid) {
            AttendanceStatisticsDetailActivity.Param param = new AttendanceStatisticsDetailActivity.Param();
            param.type = type;
            param.subtype = subType == null ? 0 : subType;
            param.isMonthly = true;
            param.subTypes = subTypes;
            param.name = name;
            param.vid = vid;
            param.year = year;
            param.month = month;
            AppContext2.startActivity(activity, AttendanceStatisticsDetailActivity.makeIntent(activity, param));
        }
    }

    /**
     * Both branches write their finished text here when their callback runs, so the view is empty
     * until the data arrives.
     */
    private TextView rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new TextView(getContext());
        rows.setId(R.id.attendance_report_rows);
        // The arguments must hold a Param under this key; a missing one fails in this cast path or
        // on the field reads below.
        AttendanceStatisticsDetailActivity.Param param = (AttendanceStatisticsDetailActivity.Param)
                getArguments().getSerializable(AttendanceStatisticsDetailActivity.EXTRA_PARAM);
        // A nonzero vid selects one member's days, and 0 selects the admin listing.
        if (param.vid != 0) {
            StatisticsRepository.INSTANCE.requestData(new MonthReportDetailRequest(param.year, param.month,
                    param.vid, param.type, param.subtype), new Function1<WwAttendanceModel.StatisticsDayDisplayData[], Unit>() {
                @Override
                public Unit invoke(WwAttendanceModel.StatisticsDayDisplayData[] days) {
                    // The member's name is the first line, and each day title goes on its own line
                    // after it. The titles are bytes, made text by utf8String.
                    StringBuilder text = new StringBuilder(param.name);
                    for (WwAttendanceModel.StatisticsDayDisplayData day : days) {
                        text.append('\n').append(StringUtil2.utf8String(day.dayTitle));
                    }
                    rows.setText(text);
                    return Unit.INSTANCE;
                }
            }, null);
        } else {
            Calendar month = Calendar.getInstance();
            // param.date is in seconds and Calendar wants milliseconds, hence the ×1000. Its year
            // and month (+1, since Calendar.MONTH counts from 0) pick the month.
            month.setTimeInMillis(param.date * 1000);
            MonthReportRepository.INSTANCE.loadAdminMonthDetail(month.get(Calendar.YEAR),
                    month.get(Calendar.MONTH) + 1, new long[0], param.type, param.subtype, 0, 20,
                    new Function1<AdminMonthReportDetailResp, Unit>() {
                        @Override
                        public Unit invoke(AdminMonthReportDetailResp resp) {
                            StringBuilder text = new StringBuilder();
                            // A response with no data array leaves the view empty rather than
                            // failing.
                            if (resp.getDataArray() != null) {
                                for (WwAttendanceModel.AdminStatisticsDayDisplayData row : resp.getDataArray()) {
                                    text.append(StringUtil2.utf8String(row.userName)).append(": ")
                                            .append(StringUtil2.utf8String(row.statusDetail)).append('\n');
                                }
                            }
                            rows.setText(text);
                            return Unit.INSTANCE;
                        }
                    });
        }
        return rows;
    }
}
