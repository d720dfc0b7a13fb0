/*
 * Parses a staff member's daily statistics from the service result and passes the day array to the
 * wrapped function, substituting an empty array for a failure code or a missing list. Parsed data
 * is logged through MonthReportRepository before delivery.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata
final class StaffMonthDetailCallback implements ICommonResultDataCallback {
    final Function1 callback;

    StaffMonthDetailCallback(Function1 callback) {
        this.callback = callback;
    }

    public final void onResult(int code, byte[] data) {
        boolean success = code == 0;
        if (success) {
            try {
                WwAttendanceModel.StatisticsDayDisplayDataList monthList = WwAttendanceModel.StatisticsDayDisplayDataList.parseFrom(data);
                MonthReportRepository monthReportRepository = MonthReportRepository.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(monthList, "data");
                monthReportRepository.printStatisticsDayDisplayDataList(monthList);
                this.callback.invoke(monthList.list != null ? monthList.list : new WwAttendanceModel.StatisticsDayDisplayData[0]);
            } catch (Exception e) {
                e.printStackTrace();
                Logger3.error("MonthReportRepository", e);
            }
        } else {
            this.callback.invoke(new WwAttendanceModel.StatisticsDayDisplayData[0]);
        }
    }
}
