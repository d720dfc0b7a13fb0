/*
 * Checks MonthReportRepository and StatisticsRepository against data placed in the server store
 * under AttendanceService keys built by reportKey. Each load call hands its result to answer(),
 * which appends it to answers, so results are read back by call order: index 0 is the first load
 * in the test, and so on. setUp clears the store and sets the account vid to 1688, which the month
 * overview key includes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/** The month reports: the month's overview, a member's days, the admin's rows and a member's departments. */
@RunWith(RobolectricTestRunner.class)
public class MonthReportRepositoryTest {

    /**
     * Results of every callback in call order. JUnit creates a new instance for each test, so each
     * test starts with an empty list.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        ServerStore.clear();
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
    }

    /**
     * Has the shape of a Kotlin Function1 callback returning Unit.INSTANCE, so this::answer fits
     * every load method here.
     */
    private Unit answer(Object answer) {
        answers.add(answer);
        return Unit.INSTANCE;
    }

    @Test
    public void anEmptyVacationListBecomesThreeZeroItemsAndMissingSectionsEmptyOnes() {
        // Only workstatis is filled, and vacationstatis has no item list; otworkstatis is never
        // set.
        WwAttendanceCgi.GetMonthSummaryOverviewResp summary = new WwAttendanceCgi.GetMonthSummaryOverviewResp();
        summary.vacationstatis = new WwAttendanceCgi.MonthVacationStatis();
        summary.workstatis = new WwAttendanceCgi.MonthWorkStatis();
        summary.workstatis.totalnormal = 20;
        // Keyed by year, month and the logged-in vid 1688 that setUp stores.
        ServerStore.put(AttendanceService.MONTH_SUMMARIES, AttendanceService.reportKey(2024, 12, 1688L), summary);
        MonthReportRepository.INSTANCE.loadMonthReportStat(2024, 12, false, this::answer);
        WwAttendanceCgi.GetMonthSummaryOverviewResp shown = (WwAttendanceCgi.GetMonthSummaryOverviewResp) answers.get(0);
        assertEquals(20, shown.workstatis.totalnormal);
        // otworkstatis was never set yet reads as 0, so the repository is expected to fill missing
        // sections with empty ones.
        assertEquals(0, shown.otworkstatis.workdayotduration);
        WwAttendanceCgi.MonthVacationItem[] items = shown.vacationstatis.itemlist;
        // With no vacation items, three default items come back with ids 20000, 40000 and 30000
        // and time types 2, 1 and 0, in that order, and the last one carries the detail text "0".
        assertArrayEquals(new int[]{20000, 40000, 30000}, new int[]{items[0].id, items[1].id, items[2].id});
        assertArrayEquals(new int[]{2, 1, 0}, new int[]{items[0].timetype, items[1].timetype, items[2].timetype});
        assertEquals("0", items[2].strdetail);

        WwAttendanceCgi.MonthVacationItem leave = new WwAttendanceCgi.MonthVacationItem();
        leave.id = 7;
        // The stored summary is changed in place and the second load reads it again; a non-empty
        // list is expected back as is, with no default items added.
        summary.vacationstatis.itemlist = new WwAttendanceCgi.MonthVacationItem[]{leave};
        MonthReportRepository.INSTANCE.loadMonthReportStat(2024, 12, false, this::answer);
        items = ((WwAttendanceCgi.GetMonthSummaryOverviewResp) answers.get(1)).vacationstatis.itemlist;
        assertEquals(1, items.length);
        assertEquals(7, items[0].id);
    }

    @Test
    public void aMembersDaysComeForTheTypesIdAndTheAdminsRowsSortBy20UnlessGiven() {
        WwAttendanceModel.StatisticsDayDisplayData day = new WwAttendanceModel.StatisticsDayDisplayData();
        day.dayTitle = "Mon".getBytes();
        // The day is stored for vid 5 with 2 and 7 in the key. The request below uses 5, 2 and 7
        // and finds it; loadStaffMonthDetail passes 1 in place of 2 and so matches nothing.
        ServerStore.put(AttendanceService.STAFF_MONTH_DETAILS, AttendanceService.reportKey(2024, 12, 5L, 2, 0, 7, 0),
                new WwAttendanceModel.StatisticsDayDisplayData[]{day});
        StatisticsRepository.INSTANCE.requestData(new MonthReportDetailRequest(2024, 12, 5, 2, 7), this::answer,
                null);
        MonthReportRepository.INSTANCE.loadStaffMonthDetail(2024, 12, 5, 1, 7, this::answer);
        assertEquals("Mon", new String(((WwAttendanceModel.StatisticsDayDisplayData[]) answers.get(0))[0].dayTitle));
        // The unmatched load answers with an empty array, not null.
        assertEquals(0, ((WwAttendanceModel.StatisticsDayDisplayData[]) answers.get(1)).length);

        WwAttendanceModel.AdminStatisticsDayDisplayData row = new WwAttendanceModel.AdminStatisticsDayDisplayData();
        row.userVid = 5;
        // This key ends in 20, while the call passes 0 in that place; as the test name states, the
        // repository is expected to use 20 when no value is given.
        ServerStore.put(AttendanceService.ADMIN_MONTH_DETAILS, AttendanceService.reportKey(2024, 12, 3, 0, 0, 9,
                new long[]{2}, 1, 20), new WwAttendanceModel.AdminStatisticsDayDisplayData[]{row});
        MonthReportRepository.loadAdminMonthDetail$default(MonthReportRepository.INSTANCE, 2024, 12, new long[]{2}, 3,
                9, 1, 0, (kotlin.jvm.functions.Function1<AdminMonthReportDetailResp, Unit>) this::answer, 0x40, null);
        AdminMonthReportDetailResp page = (AdminMonthReportDetailResp) answers.get(2);
        assertEquals(5, page.getDataArray()[0].userVid);
        // With the one stored row, the page's next offset is expected to be 0.
        assertEquals(0, page.getNextOffset());
    }

    @Test
    public void aMembersDepartmentsComeAsOneText() {
        WwUser.User info = new WwUser.User();
        info.remoteId = 5;
        for (long id = 1; id <= 2; id++) {
            WwDepartment.Department department = new WwDepartment.Department();
            department.remoteId = id;
            department.name = id == 1 ? "Sales" : "Support";
            ServerStore.put(ServerStore.DEPARTMENT, id, new Department(department));
        }
        // The user's department ids are stored as 2, 1, and the joined text keeps that order,
        // "Support, Sales", instead of sorting by id.
        ServerStore.put(DepartmentService.USER_DEPARTMENTS, 5L, new long[]{2, 1});
        MonthReportRepository.INSTANCE.loadDepartNames(new User(info), this::answer);
        assertEquals("Support, Sales", answers.get(0));
    }
}
