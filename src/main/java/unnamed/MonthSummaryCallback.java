/*
 * Converts raw month-summary bytes into a GetMonthSummaryOverviewResp whose three sections are
 * non-null, logs it, and passes it to the wrapped function. A parse failure is logged and replaced
 * by an empty response. The result code is never checked, so the function is called for any
 * result, whether or not parsing succeeded.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata
final class MonthSummaryCallback implements ICommonResultDataCallback {
    final Function1 callback;

    MonthSummaryCallback(Function1 callback) {
        this.callback = callback;
    }

    public final void onResult(int code, byte[] data) {
        WwAttendanceCgi.GetMonthSummaryOverviewResp monthSummaryOverviewResp;
        try {
            // The null check throws if parseFrom returns null, and that exception is caught below
            // like a parse error.
            WwAttendanceCgi.GetMonthSummaryOverviewResp parsed = WwAttendanceCgi.GetMonthSummaryOverviewResp.parseFrom(data);
            Intrinsics.checkExpressionValueIsNotNull(parsed, "GetMonthSummaryOverviewResp.parseFrom(data)");
            monthSummaryOverviewResp = parsed;
        } catch (Exception e) {
            monthSummaryOverviewResp = new WwAttendanceCgi.GetMonthSummaryOverviewResp();
            e.printStackTrace();
            Logger3.error("MonthReportRepository", e);
        }
        // Each missing section is replaced with a new empty instance, so later readers can
        // dereference workstatis, otworkstatis and vacationstatis directly.
        WwAttendanceCgi.MonthWorkStatis monthWorkStatis = monthSummaryOverviewResp.workstatis;
        if (monthWorkStatis == null) {
            monthWorkStatis = new WwAttendanceCgi.MonthWorkStatis();
        }
        monthSummaryOverviewResp.workstatis = monthWorkStatis;
        WwAttendanceCgi.MonthOTWorkStatis monthOTWorkStatis = monthSummaryOverviewResp.otworkstatis;
        if (monthOTWorkStatis == null) {
            monthOTWorkStatis = new WwAttendanceCgi.MonthOTWorkStatis();
        }
        monthSummaryOverviewResp.otworkstatis = monthOTWorkStatis;
        WwAttendanceCgi.MonthVacationStatis monthVacationStatis = monthSummaryOverviewResp.vacationstatis;
        if (monthVacationStatis == null) {
            monthVacationStatis = new WwAttendanceCgi.MonthVacationStatis();
        }
        monthSummaryOverviewResp.vacationstatis = monthVacationStatis;
        WwAttendanceCgi.MonthVacationItem[] vacationItems = monthSummaryOverviewResp.vacationstatis.itemlist;
        // Only a non-null, empty itemlist is swapped for the three default items; a null itemlist
        // is left as it is.
        if (vacationItems != null && vacationItems.length == 0) {
            monthSummaryOverviewResp.vacationstatis = MonthReportRepository.access$buildVacationStatis(MonthReportRepository.INSTANCE);
        }
        MonthReportRepository.INSTANCE.printMonthSummaryOverviewResp(monthSummaryOverviewResp);
        this.callback.invoke(monthSummaryOverviewResp);
    }
}
