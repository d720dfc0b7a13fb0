/*
 * Turns the raw result of an admin month-detail request into an AdminMonthReportDetailResp and
 * passes it to the wrapped Kotlin function, which is invoked once per result. A nonzero code, or
 * any exception during parsing or logging, yields a response with a null data array and next
 * offset -1.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

@Metadata
final class AdminMonthDetailCallback implements ICommonResultDataCallback2 {
    final Function1 callback;

    AdminMonthDetailCallback(Function1 callback) {
        this.callback = callback;
    }

    public final void onResult(int code, int nextOff, byte[] buffer) {
        boolean success = code == 0;
        AdminMonthReportDetailResp result;
        try {
            // Parsing runs before the code is checked, so a malformed buffer lands in the catch
            // block even when the code already signals failure.
            WwAttendanceModel.AdminStatisticsDayDisplayDataList dataList = WwAttendanceModel.AdminStatisticsDayDisplayDataList.parseFrom(buffer);
            if (success) {
                result = new AdminMonthReportDetailResp(dataList != null ? dataList.list : null, nextOff);
            } else {
                result = new AdminMonthReportDetailResp((WwAttendanceModel.AdminStatisticsDayDisplayData[]) null, -1);
            }
            MonthReportRepository.INSTANCE.printAdminMonthReportDetailResp(result);
        } catch (Exception e) {
            result = new AdminMonthReportDetailResp((WwAttendanceModel.AdminStatisticsDayDisplayData[]) null, -1);
            e.printStackTrace();
            Logger3.error("MonthReportRepository", e);
        }
        this.callback.invoke(result);
    }
}
