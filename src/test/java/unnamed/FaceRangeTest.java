/*
 * Tests the screen and repository that list the people in the logged-in admin's face-collection
 * range, read from the store by vid 1. Without the expand extra the screen shows members,
 * departments and tags as they are; with it, tags and departments turn into their members, each
 * listed once, and users marked with attr 4 are dropped. Rows are read as the strings of the
 * adapter's items after idling the main looper. The repository tests pass a Kotlin callback and
 * collect answers synchronously.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.attendance.controller.AttendanceRulePersonInChargeActivity;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverstub.ServerStore;

/** The people whose faces an admin collects: the admin's range, as it is or expanded into members. */
@RunWith(RobolectricTestRunner.class)
public class FaceRangeTest {

    @Before
    public void setUp() {
        // Vid 1 is the user whose range is stored under key 1L below.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        user(7, "Ann", 0);
        user(8, "Bob", 0);
        // Gone has attr 4 and is the member the expanded tag list leaves out.
        user(9, "Gone", 4);
        WwDepartment.Department sales = new WwDepartment.Department();
        sales.remoteId = 50;
        sales.name = "Sales";
        ServerStore.put(ServerStore.DEPARTMENT, 50, new Department(sales));
    }

    @After
    public void tearDown() {
        // The store is only cleared here, so setUp depends on the previous test's tearDown.
        ServerStore.clear();
    }

    private static void user(long id, String name, long attr) {
        WwUser.User info = new WwUser.User();
        info.remoteId = id;
        info.name = name;
        info.attr = attr;
        ServerStore.put(ServerStore.USER, id, new User(info));
    }

    private static List<String> rows(AttendanceRulePersonInChargeActivity screen) {
        // Idled first so a list filled by posted work is complete.
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter adapter = screen.findViewById(android.R.id.content) == null ? null
                : ((android.widget.ListView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content))
                .getChildAt(0)).getAdapter();
        List<String> rows = new ArrayList<>();
        // A missing adapter yields no rows rather than an exception.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // String.valueOf relies on each item's text being the person's, department's or tag's
            // name.
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    @Test
    public void theScreenListsTheAdminsRangeMembersThenDepartmentsThenTags() {
        WwAttendanceCommon.CheckinRange range = new WwAttendanceCommon.CheckinRange();
        range.vid = new long[]{7};
        range.partyId = new long[]{50};
        range.tagid = new long[]{3};
        // Tag names come in a parallel array to tagid.
        range.tags = new String[]{"Drivers"};
        ServerStore.put(AttendanceService.CHARGE_RANGE, 1L, range);
        AttendanceRulePersonInChargeActivity screen = Robolectric.buildActivity(AttendanceRulePersonInChargeActivity.class)
                .setup().get();
        // Order is members, then departments, then tags.
        assertEquals(java.util.Arrays.asList("Ann", "Sales", "Drivers"), rows(screen));
    }

    @Test
    public void expandedTagsGiveTheirMembersLessTheRemovedOnes() {
        WwAttendanceCommon.CheckinRange range = new WwAttendanceCommon.CheckinRange();
        range.tagid = new long[]{3};
        ServerStore.put(AttendanceService.CHARGE_RANGE, 1L, range);
        // Tag 3 holds users 8 and 9; only Bob remains because Gone is dropped.
        ServerStore.put(AttendanceService.TAG_MEMBERS, 3L, new long[]{8, 9});
        AttendanceRulePersonInChargeActivity screen = Robolectric.buildActivity(AttendanceRulePersonInChargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceRulePersonInChargeActivity.class)
                        .putExtra(AttendanceRulePersonInChargeActivity.EXTRA_EXPAND, true)).setup().get();
        assertEquals(java.util.Arrays.asList("Bob"), rows(screen));
    }

    @Test
    public void expandedDepartmentsGiveTheMembersOfEachOnce() {
        WwDepartment.Department support = new WwDepartment.Department();
        support.remoteId = 51;
        support.name = "Support";
        ServerStore.put(ServerStore.DEPARTMENT, 51, new Department(support));
        // Ann is in both departments and Bob in Support only.
        ServerStore.put(DepartmentService.USER_DEPARTMENTS, 7L, new long[]{50, 51});
        ServerStore.put(DepartmentService.USER_DEPARTMENTS, 8L, new long[]{51});
        WwAttendanceCommon.CheckinRange range = new WwAttendanceCommon.CheckinRange();
        range.partyId = new long[]{50, 51};
        ServerStore.put(AttendanceService.CHARGE_RANGE, 1L, range);
        AttendanceRulePersonInChargeActivity screen = Robolectric.buildActivity(AttendanceRulePersonInChargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceRulePersonInChargeActivity.class)
                        .putExtra(AttendanceRulePersonInChargeActivity.EXTRA_EXPAND, true)).setup().get();
        // Ann appears once though both departments hold her.
        assertEquals(java.util.Arrays.asList("Ann", "Bob"), rows(screen));
    }

    @Test
    public void anEmptyRangeExpandsToNothingAndParamsOfOneRangeAreEqual() {
        WwAttendanceCommon.CheckinRange range = new WwAttendanceCommon.CheckinRange();
        // An empty range still gets exactly one answer, with no items.
        List<FaceListResp> answers = expandedAnswers(range);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).getFaceItemList().isEmpty());

        // Params with the same range and flags are equal; changing the first flag makes them
        // differ.
        assertEquals(new FaceListParam(range, false, true), new FaceListParam(range, false, true));
        assertTrue(!new FaceListParam(range, false, true).equals(new FaceListParam(range, true, true)));
    }

    @Test
    public void aRangeOfADepartmentNoLongerThereExpandsToNothing() {
        WwAttendanceCommon.CheckinRange range = new WwAttendanceCommon.CheckinRange();
        // Department 60 is not in the store.
        range.partyId = new long[]{60};
        List<FaceListResp> answers = expandedAnswers(range);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).getFaceItemList().isEmpty());
    }

    /** The answers that an expanding request for the range gets. */
    private static List<FaceListResp> expandedAnswers(WwAttendanceCommon.CheckinRange range) {
        final List<FaceListResp> answers = new ArrayList<>();
        // A Kotlin Function1 must return Unit, hence Unit.INSTANCE.
        kotlin.jvm.functions.Function1<FaceListResp, kotlin.Unit> onData = result -> {
            answers.add(result);
            return kotlin.Unit.INSTANCE;
        };
        // Answers are read right after the call, so they must arrive synchronously.
        new FaceListRepository().requestData(new FaceListParam(range, true, true), onData, null);
        return answers;
    }
}
