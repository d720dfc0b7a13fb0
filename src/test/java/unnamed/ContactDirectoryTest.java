package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/**
 * The enterprise directory's loads (ContactDataHelper through DepartmentService on the server's store).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDirectoryTest {

    private final List<String> names = new ArrayList<>();
    private long[] loadedIds;

    @Before
    public void setUp() {
        ServerStore.clear();
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
    }

    static Department department(long id, long parentId, String name) {
        WwDepartment.Department info = new WwDepartment.Department();
        info.remoteId = id;
        info.parentDepartmentRemoteId = parentId;
        info.name = name;
        Department department = new Department(info);
        ServerStore.put(ServerStore.DEPARTMENT, id, department);
        return department;
    }

    static User user(long id, String name, long departmentId, long dispOrder) {
        WwUser.User info = new WwUser.User();
        info.remoteId = id;
        info.name = name;
        WwUser.UserDepartmentInfo inDepartment = new WwUser.UserDepartmentInfo();
        inDepartment.partyid = departmentId;
        inDepartment.dispOrder = dispOrder;
        info.userDeptInfoList = new WwUser.UserDepartmentInfo[]{inDepartment};
        User user = new User(info);
        ServerStore.put(ServerStore.USER, id, user);
        ServerStore.put(DepartmentService.USER_DEPARTMENTS, id, new long[]{departmentId});
        return user;
    }

    private final ContactLoadCallback collect = (department, items, ids) -> {
        for (IContactItem item : items) {
            names.add(item.getDisplayName(false).toString());
        }
        loadedIds = ids;
    };

    @Test
    public void aDepartmentListsItsLeadersThenItsUsersThenItsSubDepartments() {
        Department sales = department(10, 1, "Sales");
        department(1, 1, "Acme");
        department(11, 10, "Sales East");
        user(100, "Wang", 10, 0);
        user(101, "Li", 10, 5);
        ContactDataHelper.loadDepartmentContacts(sales, false, collect);
        assertEquals(List.of("Li", "Wang", "Sales East"), names);

        names.clear();
        ContactDataHelper.loadRootDepartments(false, collect);
        assertEquals(List.of("Acme"), names);
        assertNull(loadedIds);
    }

    @Test
    public void anUnknownDepartmentListsNothingAndALoggedOutAccountIsNotAnswered() {
        ContactDataHelper.loadDepartmentContacts(department(20, 1, "Empty"), false, collect);
        assertEquals(List.of(), names);
        assertEquals(0, loadedIds.length);

        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, false);
        loadedIds = null;
        ContactDataHelper.loadDepartmentContacts(department(21, 1, "Other"), false, collect);
        assertNull(loadedIds);
    }

    @Test
    public void theDetailScreenShowsTheUserThatTheContactServiceOpens() {
        user(100, "Wang", 10, 0);
        Activity host = Robolectric.setupActivity(Activity.class);
        IContact.get().startContactDetailActivity(host, 4, 0, 100L);
        Intent opened = shadowOf(host).getNextStartedActivity();
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, opened).setup().get();
        assertEquals("Wang", ((TextView) detail.findViewById(R.id.contact_detail_name)).getText().toString());
    }
}
