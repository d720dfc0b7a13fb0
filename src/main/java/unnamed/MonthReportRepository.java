/*
 * Singleton entry point for monthly attendance reports: each load method logs its inputs, makes
 * one request to the attendance service or contact helper, and passes a callback adapter that
 * wraps the caller's Kotlin function. The adapters that receive bytes parse them, log the parsed
 * result through the print methods here via INSTANCE, and then invoke the function. A monthly
 * summary with an empty vacation item list gets a three-entry default built here. The repository
 * holds no fields besides INSTANCE, so it keeps no state between calls.
 */
package unnamed;

import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MonthReportRepository {

    private MonthReportRepository() {
    }

    /**
     * Shared instance that the callback adapters use for logging and for building the default
     * vacation statistics.
     */
    public static final MonthReportRepository INSTANCE = new MonthReportRepository();

    /**
     * Builds a placeholder vacation summary of three items, each with detail "0" and a name taken
     * from localized app resources; MonthSummaryCallback uses it when the server returns an empty
     * item list.
     */
    private final WwAttendanceCgi.MonthVacationStatis buildVacationStatis() {
        WwAttendanceCgi.MonthVacationStatis vacationStatis = new WwAttendanceCgi.MonthVacationStatis();
        WwAttendanceCgi.MonthVacationItem day = new WwAttendanceCgi.MonthVacationItem();
        day.id = 20000;
        day.strdetail = "0";
        day.timetype = 2;
        // Names are stored as UTF-8 bytes, matching the byte[] name field that
        // printMonthSummaryOverviewResp decodes with toUtf8String.
        day.name = StringUtil.utf8Bytes(AppContext2.getString(2131822428));

        WwAttendanceCgi.MonthVacationItem hour = new WwAttendanceCgi.MonthVacationItem();
        hour.id = 40000;
        hour.strdetail = "0";
        hour.timetype = 1;
        hour.name = StringUtil.utf8Bytes(AppContext2.getString(2131822005));

        WwAttendanceCgi.MonthVacationItem time = new WwAttendanceCgi.MonthVacationItem();
        time.id = 30000;
        time.strdetail = "0";
        time.timetype = 0;
        time.name = StringUtil.utf8Bytes(AppContext2.getString(2131822338));

        // The array keeps the order day, hour, time, and the print method walks itemlist in that
        // order.
        WwAttendanceCgi.MonthVacationItem[] itemlist = {day, hour, time};
        vacationStatis.itemlist = itemlist;
        return vacationStatis;
    }

    /**
     * Requests one staff member's daily statistics for a month; StaffMonthDetailCallback delivers
     * a non-null array, empty when the code signals failure, but does not call back at all when
     * parsing or logging throws.
     */
    public final void loadStaffMonthDetail(int year,
                                           int month,
                                           long vid,
                                           int type,
                                           Integer baseInfo,
                                           Function1<? super WwAttendanceModel.StatisticsDayDisplayData[], Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Only one of the three ids can be nonzero, chosen by type; the other two are sent as 0.
        int workId = 0;
        int otId = 0;
        int shenId = 0;
        try {
            // Example: type 2 with baseInfo 7 sends workId 0, otId 7, shenId 0; a null baseInfo or
            // a type outside 1 to 3 sends all three as 0.
            switch (type) {
                case 1:
                    workId = baseInfo != null ? baseInfo.intValue() : 0;
                    break;
                case 2:
                    otId = baseInfo != null ? baseInfo.intValue() : 0;
                    break;
                case 3:
                    shenId = baseInfo != null ? baseInfo.intValue() : 0;
                    break;
            }
            Logger3.verbose("MonthReportRepository", "type:" + type + " workId:" + workId + " otId:" + otId + " shenId:" + shenId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger3.verbose("MonthReportRepository", "loadAdminMonthDetail，year:" + year + " month:" + month + " vid:" + vid);
        // The adapter hands the function the parsed day array rather than raw bytes.
        AttendanceService.getService().getStaffMonthDetails(year, month, vid, type, workId, otId, shenId, new StaffMonthDetailCallback(callback));
    }

    /**
     * Requests the month overview; MonthSummaryCallback fills in missing sections so the function
     * receives a response with non-null workstatis, otworkstatis and vacationstatis.
     */
    public final void loadMonthReportStat(int year,
                                          int month,
                                          boolean isAdmin,
                                          Function1<? super WwAttendanceCgi.GetMonthSummaryOverviewResp, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Logger3.verbose("MonthReportRepository", "loadMonthReportStat，year:" + year + " month:" + month + " isAdmin:" + isAdmin);
        // isAdmin is forwarded unchanged; the same adapter handles both the admin and non-admin
        // responses.
        AttendanceService.getService().getMonthSummary(year, month, isAdmin, new MonthSummaryCallback(callback));
    }

    /**
     * Admin version of the detail load, limited to the given department ids and using the same
     * type-to-id mapping as loadStaffMonthDetail; filterCondition and sortCondition pass straight
     * through to the service.
     */
    public final void loadAdminMonthDetail(int year,
                                           int month,
                                           long[] selectDepartIdList,
                                           int type,
                                           Integer baseInfo,
                                           int filterCondition,
                                           int sortCondition,
                                           Function1<? super AdminMonthReportDetailResp, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(selectDepartIdList, "selectDepartIdList");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        int workId = 0;
        int otId = 0;
        int shenId = 0;
        try {
            switch (type) {
                case 1:
                    workId = baseInfo != null ? baseInfo.intValue() : 0;
                    break;
                case 2:
                    otId = baseInfo != null ? baseInfo.intValue() : 0;
                    break;
                case 3:
                    shenId = baseInfo != null ? baseInfo.intValue() : 0;
                    break;
            }
            Logger3.verbose("MonthReportRepository", "type:" + type + " workId:" + workId + " otId:" + otId + " shenId:" + shenId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger3.verbose("MonthReportRepository", "loadAdminMonthDetail，year:" + year + " month:" + month + " type:" + type);
        // Here the adapter goes fourth, before the ids, whereas getStaffMonthDetails takes it
        // last; keep this argument order when editing either call.
        AttendanceService.getService().getAdminMonthDetails(year, month, type, new AdminMonthDetailCallback(callback), workId, otId, shenId, selectDepartIdList, filterCondition, sortCondition);
    }

    /**
     * Looks up a user's department names as a single string and delivers it through
     * DepartNamesCallback.
     */
    public final void loadDepartNames(User user,
                                      Function1<? super String, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        ContactUserHelper.getDepartNames(user, new DepartNamesCallback(callback));
    }

    /**
     * Logs each day's title, detail and timestamp; dataList itself must be non-null, and a null
     * list logs only the headers.
     */
    public final void printStatisticsDayDisplayDataList(WwAttendanceModel.StatisticsDayDisplayDataList dataList) {
        StringBuilder sb = new StringBuilder();
        WwAttendanceModel.StatisticsDayDisplayData[] list = dataList.list;
        sb.append("StatisticsDayDisplayDataList:\n");
        sb.append(" list:\n");
        WwAttendanceModel.StatisticsDayDisplayData[] days = dataList.list;
        if (days != null) {
            for (WwAttendanceModel.StatisticsDayDisplayData it : days) {
                StringBuilder titleLine = new StringBuilder();
                titleLine.append("     dayTitle:");
                byte[] dayTitle = it.dayTitle;
                // Throws if a day has a null title or detail, which aborts the log; inside
                // StaffMonthDetailCallback that exception is caught there and the days are never
                // delivered.
                Intrinsics.checkExpressionValueIsNotNull(dayTitle, "it.dayTitle");
                titleLine.append(StringUtilsKt.toUtf8String(dayTitle));
                titleLine.append('\n');
                sb.append(titleLine.toString());
                StringBuilder detailLine = new StringBuilder();
                detailLine.append("     dayDetail:");
                byte[] dayDetail = it.dayDetail;
                Intrinsics.checkExpressionValueIsNotNull(dayDetail, "it.dayDetail");
                detailLine.append(StringUtilsKt.toUtf8String(dayDetail));
                detailLine.append('\n');
                sb.append(detailLine.toString());
                sb.append("     timestamp:" + it.timestamp + '\n');
            }
        }
        Logger3.verbose("MonthReportRepository", sb.toString());
    }

    /**
     * Logs the overview section by section; a missing section prints its numbers as "null" instead
     * of failing, so it can be called on responses whose sections are unfilled.
     */
    public final void printMonthSummaryOverviewResp(WwAttendanceCgi.GetMonthSummaryOverviewResp resp) {
        StringBuilder sb = new StringBuilder();
        sb.append("GetMonthSummaryOverviewResp:\n");
        sb.append(" workstatis:\n");
        StringBuilder normalLine = new StringBuilder();
        WwAttendanceCgi.MonthWorkStatis monthWorkStatis = resp.workstatis;
        // Example: a null workstatis produces the line " totalnormal:null:".
        normalLine.append(" totalnormal:" + (monthWorkStatis != null ? Integer.valueOf(monthWorkStatis.totalnormal) : null));
        normalLine.append(":\n");
        sb.append(normalLine.toString());
        StringBuilder exceptionLine = new StringBuilder();
        WwAttendanceCgi.MonthWorkStatis monthWorkStatis2 = resp.workstatis;
        exceptionLine.append(" totalexception:" + (monthWorkStatis2 != null ? Integer.valueOf(monthWorkStatis2.totalexception) : null));
        exceptionLine.append(":\n");
        sb.append(exceptionLine.toString());
        WwAttendanceCgi.MonthWorkStatis monthWorkStatis3 = resp.workstatis;
        if (monthWorkStatis3 != null) {
            WwAttendanceCgi.MonthExceptStatisItem[] itemlist = monthWorkStatis3.itemlist;
            if (itemlist != null) {
                for (WwAttendanceCgi.MonthExceptStatisItem it : itemlist) {
                    sb.append("     type:" + it.type + '\n');
                    sb.append("     detail:" + it.detail + '\n');
                    sb.append("     count:" + it.count + '\n');
                }
            }
        }
        sb.append(" otworkstatis:\n");
        StringBuilder workdayOtLine = new StringBuilder();
        WwAttendanceCgi.MonthOTWorkStatis monthOTWorkStatis = resp.otworkstatis;
        workdayOtLine.append("     workdayotduration:" + (monthOTWorkStatis != null ? Integer.valueOf(monthOTWorkStatis.workdayotduration) : null));
        workdayOtLine.append('\n');
        sb.append(workdayOtLine.toString());
        StringBuilder nonworkdayOtLine = new StringBuilder();
        WwAttendanceCgi.MonthOTWorkStatis monthOTWorkStatis2 = resp.otworkstatis;
        nonworkdayOtLine.append("     nonworkdayotduration:" + (monthOTWorkStatis2 != null ? Integer.valueOf(monthOTWorkStatis2.nonworkdayotduration) : null));
        nonworkdayOtLine.append('\n');
        sb.append(nonworkdayOtLine.toString());
        StringBuilder holidayOtLine = new StringBuilder();
        WwAttendanceCgi.MonthOTWorkStatis monthOTWorkStatis3 = resp.otworkstatis;
        holidayOtLine.append("     holidayotduration:" + (monthOTWorkStatis3 != null ? Integer.valueOf(monthOTWorkStatis3.holidayotduration) : null));
        holidayOtLine.append('\n');
        sb.append(holidayOtLine.toString());
        sb.append(" vacationstatis:\n");
        WwAttendanceCgi.MonthVacationStatis monthVacationStatis = resp.vacationstatis;
        if (monthVacationStatis != null) {
            WwAttendanceCgi.MonthVacationItem[] itemlist = monthVacationStatis.itemlist;
            if (itemlist != null) {
                for (WwAttendanceCgi.MonthVacationItem it : itemlist) {
                    sb.append("     id:" + it.id + '\n');
                    sb.append("     timetype:" + it.timetype + '\n');
                    StringBuilder nameLine = new StringBuilder();
                    nameLine.append("     name:");
                    byte[] name = it.name;
                    // Unlike the numeric fields above, a null name throws here rather than
                    // printing "null".
                    Intrinsics.checkExpressionValueIsNotNull(name, "it.name");
                    nameLine.append(StringUtilsKt.toUtf8String(name));
                    nameLine.append('\n');
                    sb.append(nameLine.toString());
                    sb.append("     strdetail:" + it.strdetail + '\n');
                }
            }
        }
        Logger3.verbose("MonthReportRepository", sb.toString());
    }

    /**
     * Logs the next offset and each row's name, status detail, department, normal flag and vid; a
     * null data array logs only the headers.
     */
    public final void printAdminMonthReportDetailResp(AdminMonthReportDetailResp resp) {
        StringBuilder sb = new StringBuilder();
        sb.append("AdminMonthReportDetailResp:" + '\n');
        sb.append(" nextOffset:" + resp.getNextOffset() + '\n');
        sb.append(" dataArray:" + '\n');
        WwAttendanceModel.AdminStatisticsDayDisplayData[] dataArray = resp.getDataArray();
        if (dataArray != null) {
            for (WwAttendanceModel.AdminStatisticsDayDisplayData item : dataArray) {
                // The byte fields go to toUtf8String with no null check first, unlike the other
                // print methods.
                sb.append("     userName:" + StringUtilsKt.toUtf8String(item.userName) + '\n');
                sb.append("     statusDetail:" + StringUtilsKt.toUtf8String(item.statusDetail) + '\n');
                sb.append("     userDepartment:" + StringUtilsKt.toUtf8String(item.userDepartment) + '\n');
                sb.append("     isStatusNormal:" + item.isStatusNormal + '\n');
                sb.append("     userVid:" + item.userVid + '\n');
            }
        }
        Logger3.verbose("MonthReportRepository", sb.toString());
    }

    /**
     * Static bridge through which MonthSummaryCallback reaches the private builder.
     */
    public static final WwAttendanceCgi.MonthVacationStatis access$buildVacationStatis(MonthReportRepository repository) {
        return repository.buildVacationStatis();
    }

    // Default-argument bridge: sortCondition falls back to 20 when its mask bit is set
    public static void loadAdminMonthDetail$default(MonthReportRepository repository, int year, int month, long[] selectDepartIdList, int type, Integer baseInfo, int filterCondition, int sortCondition, Function1 callback, int mask, Object marker) {
        // Counting year as bit 0x01, month as 0x02 and so on, 0x40 is the seventh parameter,
        // sortCondition; example: mask 0x40 turns any passed sortCondition into 20, while mask 0
        // keeps it.
        if ((mask & 0x40) != 0) {
            sortCondition = 20;
        }
        repository.loadAdminMonthDetail(year, month, selectDepartIdList, type, baseInfo, filterCondition, sortCondition, callback);
    }
}
