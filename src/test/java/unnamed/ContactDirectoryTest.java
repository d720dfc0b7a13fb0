/*
 * Drives the enterprise directory loads and the contact detail screen against ServerStore. Before
 * each load or screen, a test fills the store with a logged-in account and with departments and
 * users made by the department and user helpers. ContactDataHelper loads report through the
 * collect callback, which appends display names to names and keeps the last id array in loadedIds.
 * Screen tests follow the intent each screen starts, build it with Robolectric, and read rows
 * through titles and texts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.EnterpriseContactActivity;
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
import org.robolectric.annotation.GraphicsMode;

import serverstub.ServerStore;

/**
 * The enterprise directory (ContactDataHelper through DepartmentService on the server's store, on the directory
 * screen of the launcher's entry) and the contact detail screen with its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDirectoryTest {

    /**
     * Display names of every item given to collect, in arrival order, kept across loads until a
     * test clears them.
     */
    private final List<String> names = new ArrayList<>();
    /**
     * Id array from the last answered load; it stays null until a callback arrives, which lets a
     * test tell an unanswered load from an empty one.
     */
    private long[] loadedIds;

    @Before
    public void setUp() {
        // Clearing first and then storing VID 1 and LOGGED_IN true gives each test a logged-in
        // account; a test that needs a logged-out one overwrites LOGGED_IN.
        ServerStore.clear();
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
    }

    /**
     * Stores a department under its id with the given parent; the tests make the root its own
     * parent (id 1, parent 1), and that is the one loadRootDepartments lists.
     */
    static Department department(long id, long parentId, String name) {
        WwDepartment.Department info = new WwDepartment.Department();
        info.remoteId = id;
        info.parentDepartmentRemoteId = parentId;
        info.name = name;
        Department department = new Department(info);
        ServerStore.put(ServerStore.DEPARTMENT, id, department);
        return department;
    }

    /**
     * Places the user in exactly one department at the given display order, and stores both the
     * user and its DepartmentService department-id list, so lookups by user and by department both
     * find it.
     */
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

    /**
     * The department argument is ignored; ids is kept as given, and for a root load that is null.
     */
    private final ContactLoadCallback collect = (department, items, ids) -> {
        for (IContactItem item : items) {
            names.add(item.getDisplayName(false).toString());
        }
        loadedIds = ids;
    };

    @Test
    public void aDepartmentListsItsLeadersThenItsUsersThenItsSubDepartments() {
        // Sales (10) holds Wang at display order 0, Li at order 5 and the sub-department Sales
        // East; the expected list is Li, Wang, then Sales East, so users come before
        // sub-departments.
        Department sales = department(10, 1, "Sales");
        department(1, 1, "Acme");
        department(11, 10, "Sales East");
        user(100, "Wang", 10, 0);
        user(101, "Li", 10, 5);
        ContactDataHelper.loadDepartmentContacts(sales, false, collect);
        assertEquals(List.of("Li", "Wang", "Sales East"), names);

        names.clear();
        // Only Acme, the department that is its own parent, is listed; Sales (parent 1) is not,
        // and the ids handed back are null rather than an empty array.
        ContactDataHelper.loadRootDepartments(false, collect);
        assertEquals(List.of("Acme"), names);
        assertNull(loadedIds);
    }

    @Test
    public void anUnknownDepartmentListsNothingAndALoggedOutAccountIsNotAnswered() {
        // A department with no users and no sub-departments is still answered, with an empty id
        // array rather than null.
        ContactDataHelper.loadDepartmentContacts(department(20, 1, "Empty"), false, collect);
        assertEquals(List.of(), names);
        assertEquals(0, loadedIds.length);

        // After logging out, loadedIds is reset to null so the assertNull below proves the
        // callback was not called at all.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, false);
        loadedIds = null;
        ContactDataHelper.loadDepartmentContacts(department(21, 1, "Other"), false, collect);
        assertNull(loadedIds);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDetailScreenShowsTheUserThatTheContactServiceOpensWithItsRows() {
        // Corp id 7 matches the corpid given to Wang below.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 7L);
        department(10, 1, "Sales");
        WwUser.User wang = user(100, "Wang", 10, 0).getInfo();
        wang.corpid = 7;
        wang.mobile = "13800000000";
        Activity host = Robolectric.setupActivity(Activity.class);
        // The contact service only starts the detail screen; Robolectric records the started
        // intent without launching it, so the test builds the activity from that intent itself.
        IContact.get().startContactDetailActivity(host, 4, 0, 100L);
        Intent opened = shadowOf(host).getNextStartedActivity();
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, opened).setup().get();
        assertEquals("Wang", ((TextView) detail.findViewById(R.id.contact_detail_name)).getText().toString());
        ListView rows = detail.findViewById(R.id.contact_detail_list);
        // Two rows: the phone row at position 0 and the department row at position 1.
        assertEquals(2, rows.getAdapter().getCount());
        View phone = rows.getAdapter().getView(0, null, rows);
        assertTrue(texts(phone).contains("13800000000"));
        // the row is high enough for its number's line
        int height = phone.getLayoutParams().height;
        // Measures and lays out the row 480 px wide at exactly its own layout height. This gives
        // the summary view a real height to compare with one line of text, and lets the title's
        // line count be checked at that width.
        phone.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        phone.layout(0, 0, 480, height);
        TextView number = phone.findViewById(android.R.id.summary);
        assertTrue(number.getHeight() >= number.getLineHeight());
        assertEquals(1, ((TextView) phone.findViewById(android.R.id.title)).getLineCount());
        assertTrue(texts(rows.getAdapter().getView(1, null, rows)).contains("Sales"));
    }

    @Test
    public void theDetailScreenShowsTheGeneralNumberWhereTheCorpLetsItShow() {
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 7L);
        // The corp record for id 7 has generalNumberEnabled set, matching the account's corp id
        // and Wang's corpid.
        serverstub.Corp corp = new serverstub.Corp(7L, "Acme", "Acme");
        corp.generalNumberEnabled = true;
        ServerStore.put(ServerStore.CORP, 7L, corp);
        department(10, 1, "Sales");
        WwUser.User wang = user(100, "Wang", 10, 0).getInfo();
        wang.corpid = 7;
        wang.generalNumber = "4008001234";
        // Built straight from createIntent with the app context, without going through the contact
        // service.
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                ContactDetailActivity.createIntent(AppContext2.context, 4, 0, 100L)).setup().get();
        ListView rows = detail.findViewById(R.id.contact_detail_list);
        List<String> shown = new ArrayList<>();
        // Texts from every row are gathered because the test does not fix which row holds the
        // general number.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            shown.addAll(texts(rows.getAdapter().getView(i, null, rows)));
        }
        // On failure the message lists every text that was shown.
        assertTrue(shown.toString(), shown.contains("4008001234"));
    }

    @Test
    public void theContactsEntryListsTheRootThenADepartmentAndATappedUserOpensTheDetail() {
        // Wang sits directly in the root Acme, and Sales is Acme's child, so Acme's screen should
        // list Wang before Sales.
        department(1, 1, "Acme");
        department(10, 1, "Sales");
        user(100, "Wang", 1, 0);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher's list is the first child of the content view, and the Contacts entry is
        // clicked at its index in the ENTRIES key order.
        ListView entries = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(entries).performItemClick(new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Contacts"));
        Activity root = open(launcher);
        ListView list = root.findViewById(android.R.id.list);
        assertEquals(List.of("Acme"), titles(list));

        // Clicking the Acme row starts the next screen, which open builds as an
        // EnterpriseContactActivity.
        list.getAdapter().getView(0, null, list).performClick();
        Activity acme = open(root);
        list = acme.findViewById(android.R.id.list);
        assertEquals(List.of("Wang", "Sales"), titles(list));

        // Clicking the user row starts the detail screen with Wang's id in EXTRA_USER_ID; only the
        // intent is checked and the screen is not built.
        list.getAdapter().getView(0, null, list).performClick();
        Intent detail = shadowOf(acme).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(100L, detail.getLongExtra(ContactDetailActivity.EXTRA_USER_ID, 0));
    }

    /** The screen that the activity started last. */
    private static Activity open(Activity from) {
        // Takes the next intent that the activity started and builds it as an
        // EnterpriseContactActivity, whatever component the intent names.
        Intent opened = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(EnterpriseContactActivity.class, opened).setup().get();
    }

    /** The rows' names, as the list shows them. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only the first non-empty text inside the row's R.id.content view is taken as its
            // title.
            titles.add(texts(row.findViewById(R.id.content)).get(0));
        }
        return titles;
    }

    /** The texts that the view and the views in it show. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Walks the view tree depth first. A TextView with empty text adds nothing, and a view
        // that is neither a TextView nor a ViewGroup adds nothing. For example, a row holding an
        // empty subtitle and a filled title yields only the title.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
