/*
 * Single shared data source for the monthly report detail list. requestData forwards each
 * request's year, month, vid, type and subType to MonthReportRepository, which answers with an
 * array of daily display rows through the success callback; paging is not supported.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 月度报告数据详情列表
 * 考勤模块
 */
@Keep
public final class StatisticsRepository extends DataSource<MonthReportDetailRequest, WwAttendanceModel.StatisticsDayDisplayData[]> {
    /**
     * The only instance, since the constructor is private.
     */
    public static final StatisticsRepository INSTANCE = new StatisticsRepository();

    private StatisticsRepository() {
    }

    /**
     * Neither callback is invoked, so a paging request gets no answer.
     */
    public void loadMore(MonthReportDetailRequest monthReportDetailRequest, Object extra, Function1<? super WwAttendanceModel.StatisticsDayDisplayData[], Unit> callback, Function2<? super Integer, Object, Unit> errorCallback) {
        // 不支持加载更多
    }

    /**
     * Only the success callback is passed on; the error callback is not handed to
     * loadStaffMonthDetail.
     */
    public void loadStatistics(MonthReportDetailRequest monthReportDetailRequest, Function1<? super WwAttendanceModel.StatisticsDayDisplayData[], Unit> callback, Function2<? super Integer, Object, Unit> errorCallback) {
        MonthReportRepository.INSTANCE.loadStaffMonthDetail(monthReportDetailRequest.getYear(), monthReportDetailRequest.getMonth(), monthReportDetailRequest.getVid(), monthReportDetailRequest.getType(), monthReportDetailRequest.getSubType(), callback);
    }

    @Override
    public void loadMoreData(MonthReportDetailRequest request, Object extra, Function1 callback, Function2 errorCallback) {
        loadMore(request, extra, callback, errorCallback);
    }

    @Override
    public void requestData(MonthReportDetailRequest request, Function1 callback, Function2 errorCallback) {
        // Same behaviour as loadStatistics, exposed through the DataSource contract.
        loadStatistics(request, callback, errorCallback);
    }
}
