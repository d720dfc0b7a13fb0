/*
 * Tests the contact and conversation select screens that SelectFactory and the ISelectFactory
 * service open from a plain host activity. Each test first seeds ServerStore with users, groups
 * and departments, then opens a screen. It takes the intent the host started and builds the named
 * screen activity from it under Robolectric. It drives the screen with item clicks, selectItem,
 * back presses or confirmSelection. It then checks what came back: the values the callback
 * recorded, the result code and intent, and the selection read through
 * getSelectedResultFromIntent. An empty Intent still yields the last selection, so the selection
 * is held outside the intent, under the TempDataStore key that the reader test fills.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.controller.AddMemberSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.controller.CreateConversationSelectActivity;
import com.tencent.wework.contact.controller.DepartmentSelectActivity;
import com.tencent.wework.contact.controller.EnterpriseAdministratorListActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.io.File;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import serverstub.ServerStore;

/**
 * The select screens as SelectFactory opens them through the ISelectFactory service registered at the start: the
 * list that the parameters name, its rows and checks, the choice, and the result to the callback, the store and the
 * result intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectScreenTest {

    /**
     * Plain activity that opens every screen in these tests; its shadow queues the intents it
     * started, which openedScreen and openedList take in order.
     */
    private Activity host;
    /**
     * One entry per callback call, in call order; each entry is the values array the callback got,
     * and index 0 of it holds the chosen items.
     */
    private final List<Object[]> results = new ArrayList<>();
    /**
     * Callback that only records its values, for the pickers that report through an
     * ActivityCallback.
     */
    private final ActivityCallback recorder = (activity, values) -> results.add(values);

    /**
     * Each test starts from an empty store with account vid 1 marked as logged in; group() lists
     * vid 1 as a member for the same reason.
     */
    @Before
    public void setUp() {
        ServerStore.clear();
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Stores the user under its id in ServerStore, so lookups by id during the test find it, and
     * returns a user item around the same User; a second call with the same id replaces the stored
     * user.
     */
    static ContactItem user(long id, String name) {
        WwUser.User info = new WwUser.User();
        info.remoteId = id;
        info.name = name;
        User user = new User(info);
        ServerStore.put(ServerStore.USER, id, user);
        return new ContactItem(ContactItem.TYPE_USER, user, false);
    }

    /** Whether the row (or a view in it) shows the text. */
    static boolean shows(View view, String text) {
        // Depth-first search: a TextView matches when its characters equal the text exactly
        // (contentEquals ignores spans), and a ViewGroup matches when any child at any depth does;
        // any other view, and a null view, gives false.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the next intent the host started (each call consumes one, so calls see successive
     * opens) and builds a CommonSelectActivity from it through create, start and resume; screens
     * of other classes go through openedList.
     */
    private CommonSelectActivity openedScreen() {
        Intent opened = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CommonSelectActivity.class, opened).setup().get();
    }

    @Test
    public void onePickerListsTheUsersAndHandsTheTappedOneBack() {
        // Two candidates, Ann (5) then Bob (6), with null as the second argument and the title
        // text passed.
        ISelectFactory.get().openOneUserPicker(host, null, "Pick an admin",
                new IContactItem[]{user(5, "Ann"), user(6, "Bob")}, recorder);
        CommonSelectActivity screen = openedScreen();
        ListView list = screen.findViewById(R.id.common_select_items);
        // One row per candidate in the order passed, so Bob is at position 1 and his row shows his
        // name.
        assertEquals(2, list.getCount());
        assertTrue(shows(list.getAdapter().getView(1, null, list), "Bob"));

        // Tapping position 1 picks Bob; this picker reports and finishes on the first tap, with no
        // confirm step.
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals(1, results.size());
        // The first value of the first callback call is the array of chosen items.
        IContactItem[] chosen = (IContactItem[]) results.get(0)[0];
        assertEquals(6, chosen[0].getItemId());
        assertTrue(screen.isFinishing());
        // Besides the callback, the choice is readable without the result intent, and the caller
        // gets RESULT_OK.
        assertEquals(6, ISelectFactory.get().getSelectedResultFromIntent(new Intent())[0].getItemId());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void multiSelectKeepsToItsLimitAndItsFixedItems() {
        ContactItem[] items = {user(5, "Ann"), user(6, "Bob"), user(7, "Cid"), user(8, "Dee")};
        // Opened with an empty preselection, 0, and 2 as both count arguments, plus the text the
        // screen toasts when a pick would go past the limit.
        SelectFactory.openMultiSelectWithLimit(host, new ContactItem[0], 0, 2, 2, "two at most",
                new SelectFactoryConstant.SelectCallback() {
                });
        CommonSelectActivity screen = openedScreen();
        // Ann (5) is made fixed after the screen is built; the assertions below show that
        // selectItem and isDisabledItem read selectParams when they are called.
        screen.selectParams.fixedItemIds = new long[]{5};
        screen.selectItem(items[0], true);
        screen.selectItem(items[1], true);
        // Ann and Bob fill the limit of 2, so Cid and Dee are refused and the latest toast is the
        // limit text.
        screen.selectItem(items[2], true);
        screen.selectItem(items[3], true);
        assertEquals("two at most", ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.getSelectedList().size());
        assertTrue(screen.isDisabledItem(items[0]));
        // Unselecting a fixed item is ignored, so Ann stays selected and the count stays at 2.
        screen.selectItem(items[0], false);
        assertTrue(screen.isSelected(items[0]));
    }

    @Test
    public void theInstallPickerOpensOnTheFoundDepartmentWhenItsUserIsGone() {
        // Only department 10 is stored; user 99, passed as the second id, is never stored.
        department(10, 0, "Sales");
        // Department 10 and user 99 are given as the ids to start from, with an empty text.
        ISelectFactory.get().openAppStoreInstallAppSelect(host, new long[]{10}, new long[]{99}, 0, 5, 5, "",
                new SelectFactoryConstant.SelectCallback() {
                });
        // Runs what the open call posted to the main looper before the started intent is taken.
        ShadowLooper.idleMainLooper();
        List<ContactItem> chosen = openedScreen().getSelectedList();
        // The unknown user is dropped and the screen opens with department 10 alone chosen.
        assertEquals(1, chosen.size());
        assertEquals(10, chosen.get(0).getItemId());
    }

    @Test
    public void leavingWithoutChoosingIsACancelForEachKindOfCallback() {
        // One-slot array, so the lambda can write the cancel flag out.
        final boolean[] canceled = new boolean[1];
        // Opened with 1103 and a SelectResultCallback whose cancel flag the lambda copies.
        ISelectFactory.get().openOnlyConversationSelectForActivity(host, 1103,
                (SelectFactoryConstant.SelectResultCallback) (activity, cancel, items) -> canceled[0] = cancel);
        CommonSelectActivity screen = openedScreen();
        // Back without a choice calls the callback with cancel true and sets RESULT_CANCELED; with
        // no selection held, isConversationSelected then answers null.
        screen.onBackPressed();
        assertTrue(canceled[0]);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(SelectFactory.isConversationSelected(new Intent()));

        // -1 means the handler was never called: back on the forward screen does not call a
        // CommonSelectResultHandler at all, unlike the SelectResultCallback above.
        final int[] forwardMode = {-1};
        ISelectFactory.get().openSelectForMsgForward(host, 1, 0L, 0L, "", "", "", new CommonSelectResultHandler() {
            @Override
            public boolean onSelectReulst(Activity activity, IContactItem[] contacts, int type) {
                forwardMode[0] = type;
                return true;
            }
        }, 2, null);
        CommonSelectActivity forward = openedScreen();
        forward.onBackPressed();
        assertEquals(-1, forwardMode[0]);
    }

    @Test
    public void forwardResultCarriesTheItemsAndTheForwardMode() {
        final int[] forwardMode = {-1};
        final IContactItem[][] received = new IContactItem[1][];
        // Forward select with mode 2 as the argument after the handler; the handler returns true.
        ISelectFactory.get().openSelectForMsgForward(host, 1, 0L, 0L, "", "", "", new CommonSelectResultHandler() {
            @Override
            public boolean onSelectReulst(Activity activity, IContactItem[] contacts, int type) {
                received[0] = contacts;
                forwardMode[0] = type;
                return true;
            }
        }, 2, null);
        CommonSelectActivity screen = openedScreen();
        // The forward screen is single select, so one selectItem completes the choice without
        // confirmSelection.
        assertFalse(screen.isMultiSelect());
        screen.selectItem(user(8, "Dee"), true);
        // The handler gets the mode passed at open (2) as its type, and Dee (8) as the only item.
        assertEquals(2, forwardMode[0]);
        assertArrayEquals(new long[]{8}, new long[]{received[0][0].getItemId()});
        Intent data = shadowOf(screen).getResultIntent();
        // The result intent carries the same mode, and isConversationSelected answers FALSE
        // because the only item is a user.
        assertEquals(2, ISelectFactory.get().getForwardOpTypeFromIntent(data));
        assertEquals(Boolean.FALSE, SelectFactory.isConversationSelected(data));
    }

    @Test
    public void resultReadersAndParametersFollowTheirRules() {
        // A null intent gives null, not an empty array.
        assertNull(ISelectFactory.get().getSelectedResultFromIntent(null));
        // A stored value under the result key that is not an item array reads as an empty array.
        TempDataStore.getInstance().put("extra_key_select_result", "not items");
        assertEquals(0, ISelectFactory.get().getSelectedResultFromIntent(new Intent()).length);
        ContactItem department = new ContactItem(ContactItem.TYPE_DEPARTMENT, new com.tencent.wework.foundation.model.Department(), false);
        ContactItem conversation = new ContactItem(ContactItem.TYPE_CONVERSATION, null, false);
        // A selection holding a conversation item answers TRUE, here with a department beside it.
        TempDataStore.getInstance().put("extra_key_select_result", new ContactItem[]{conversation, department});
        assertEquals(Boolean.TRUE, SelectFactory.isConversationSelected(new Intent()));

        // Two slots for toSelectItemIds to fill with id arrays.
        long[][] ids = new long[2][];
        java.util.Map<Long, IContactItem> departments = new java.util.HashMap<>();
        // Of two users and one department, only the department goes into the map, giving one
        // entry, and the second id slot comes back as an empty array.
        SelectFactory.toSelectItemIds(new IContactItem[]{user(5, "Ann"), department, user(6, "Bob")}, departments, null, ids);
        assertEquals(1, departments.size());
        assertEquals(0, ids[1].length);

        // Opened with 7 as the argument after the host.
        SelectFactory.openPstnCallSelect(host, 7);
        CommonSelectActivity pstn = openedScreen();
        assertFalse(pstn.isMultiSelect());
        // The PSTN screen is single select, with selectType 104 and star contacts shown.
        assertEquals(104, pstn.selectParams.selectType);
        assertTrue(pstn.selectParams.showStarContacts);
    }

    /**
     * Same as user(id, name), then sets the type on the item's user info, which the selection
     * checks below depend on.
     */
    private static ContactItem user(long id, String name, int userType) {
        ContactItem item = user(id, name);
        item.getUser().getInfo().userType = userType;
        return item;
    }

    // The rows and checks of the list (ConversationIdBase and its subclasses) on the screens SelectFactory opens.

    private <T extends CommonSelectActivity> ConversationIdBase openedList(Class<T> screenClass) {
        // Like openedScreen for any CommonSelectActivity subclass, returning the list's adapter;
        // the cast holds only where that screen's list uses a ConversationIdBase adapter.
        Intent opened = shadowOf(host).getNextStartedActivity();
        T screen = Robolectric.buildActivity(screenClass, opened).setup().get();
        return (ConversationIdBase) ((ListView) screen.findViewById(R.id.common_select_items)).getAdapter();
    }

    /**
     * Searches the latest dialog's whole window for the text; the text is also the failure
     * message, and a missing dialog fails the same way.
     */
    private static void assertDialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text, dialog != null && shows(dialog.getWindow().getDecorView(), text));
    }

    /**
     * Stores a group conversation whose id and remote id are both the given id, with one member
     * entry per vid passed, in order; restricted is copied as given.
     */
    static void group(long id, boolean restricted, long... members) {
        WwConversation.Conversation info = new WwConversation.Conversation();
        info.id = id;
        info.remoteId = id;
        info.type = ConversationImpl.TYPE_GROUP;
        info.restricted = restricted;
        info.members = new WwConversation.ConvMember[members.length];
        for (int i = 0; i < members.length; i++) {
            info.members[i] = new WwConversation.ConvMember();
            info.members[i].vid = members[i];
        }
        ServerStore.put(ServerStore.CONVERSATION, id, new Conversation(info));
    }

    @Test
    public void newConversationRefusesAWechatUserBesideOthersWhileWechatGroupsAreOff() {
        ContactItem ann = user(5, "Ann", User.USER_TYPE_CORP_MEMBER);
        ContactItem wei = user(6, "Wei", User.USER_TYPE_WEIXIN_XID);
        // The create intent is started through the host, so openedList takes it like the factory's
        // own opens.
        host.startActivity(SelectFactory.createNewConversationSelectIntent(host, 0, false, false));
        ConversationIdBase list = openedList(CreateConversationSelectActivity.class);

        // Ann, a corp member, is taken first; Wei, a USER_TYPE_WEIXIN_XID user, is then refused
        // beside her, so one item stays selected and the dialog explains why.
        list.setItemSelected(ann, true);
        list.setItemSelected(wei, true);

        assertEquals(1, list.getSelectedItems().size());
        assertDialogShows(AppContext2.getString(R.string.wechat_group_unverified_corp));
    }

    @Test
    public void groupMembersAreCheckedAgainstTheGroupsRules() {
        user(7, "Cas", User.USER_TYPE_CORP_MEMBER);
        ContactItem service = user(8, "Sam", User.USER_TYPE_INNER_CUSTOMER_SERVER);
        // Group 40 is restricted, with account 1 and Cas (7) as members.
        group(40, true, 1, 7);
        SelectFactory.openGroupSettingSelect(host, 1, 40, false, false, false, false, false);
        ConversationIdBase restricted = openedList(AddMemberSelectActivity.class);
        // Sam, an inner customer service user, is refused in the restricted group, leaving nothing
        // selected, and a dialog explains why.
        restricted.setItemSelected(service, true);
        assertTrue(restricted.getSelectedItems().isEmpty());
        assertDialogShows(AppContext2.getString(R.string.inner_customer_server_can_not_create_wechat_group));

        // A group with an outside (messenger) member takes no inner customer service staff, and no more members
        // than its limit.
        user(9, "Wei", User.USER_TYPE_WEIXIN_XID);
        // Group 41 is not restricted, but its members are account 1 and Wei (9), a
        // USER_TYPE_WEIXIN_XID user.
        group(41, false, 1, 9);
        // A member limit of 2, which the group's two members already reach.
        ServerStore.put(ServerStore.SETTING, MsgImpl.GROUP_MEMBER_MAX_LIMIT, 2);
        SelectFactory.openGroupSettingSelect(host, 1, 41, false, false, false, false, false);
        ConversationIdBase interflow = openedList(AddMemberSelectActivity.class);
        // Sam is refused here too, this time with the dialog string asserted below.
        interflow.setItemSelected(service, true);
        assertDialogShows(AppContext2.getString(2131828960));
        // With WECHAT_GROUP_SUPPORTED set, corp member Dee is still refused: the dialog text is
        // formatted with 2, the limit stored above, and nothing ends up selected.
        ServerStore.put(ServerStore.SETTING, MsgImpl.WECHAT_GROUP_SUPPORTED, true);
        interflow.setItemSelected(user(10, "Dee", User.USER_TYPE_CORP_MEMBER), true);
        assertDialogShows(AppContext2.getString(2131834003, 2));
        assertTrue(interflow.getSelectedItems().isEmpty());
    }

    @Test
    public void administratorsShowTheirDepartmentsBelowTheTopAndTheirJob() {
        // The chain is Corp (100, the top) to Sales (101) to East (102); Ann belongs to East and
        // her job is Lead.
        department(100, 0, "Corp");
        department(101, 100, "Sales");
        department(102, 101, "East");
        ContactItem ann = user(5, "Ann", User.USER_TYPE_CORP_MEMBER);
        WwUser.User info = ann.getUser().getInfo();
        info.job = "Lead";
        info.userDeptInfoList = new WwUser.UserDepartmentInfo[]{new WwUser.UserDepartmentInfo()};
        info.userDeptInfoList[0].partyid = 102;
        SelectFactory.openEnterpriseAdminSelect(host, null, "Admins", new ContactItem[]{ann}, null);
        ConversationIdBase list = openedList(EnterpriseAdministratorListActivity.class);
        // Ann's row is the last row of the list.
        int row = list.getCount() - 1;

        // The row is bound once and the looper runs for 1.5 s before the row is bound again and
        // read. The expected text "Sales/East/Lead" leaves out the top department Corp, lists the
        // rest of Ann's chain from below the top down to East, and ends with her job.
        list.getView(row, null, null);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        assertTrue(shows(list.getView(row, null, null), "Sales/East/Lead"));
    }

    /**
     * Stores a department under its remote id, linked to its parent's id; 0 as parent is used for
     * the top department.
     */
    private static void department(long id, long parent, String name) {
        WwDepartment.Department info = new WwDepartment.Department();
        info.remoteId = id;
        info.parentDepartmentRemoteId = parent;
        info.name = name;
        ServerStore.put(ServerStore.DEPARTMENT, id, new Department(info));
    }

    @Test
    public void selectAllTakesEveryFreeRowUnlessTheLimitStopsIt() {
        // Multi select opened with 3 as both count arguments, so at most three rows can be chosen.
        SelectFactory.openMultiSelectWithLimit(host, new ContactItem[0], 0, 3, 3, "three at most",
                new com.tencent.wework.contact.api.SelectFactoryConstant.SelectCallback() {
                });
        ConversationIdBase list = openedList(CommonSelectActivity.class);
        List<ContactItem> rows = new ArrayList<>();
        rows.add(user(5, "Ann", User.USER_TYPE_CORP_MEMBER));
        rows.add(user(6, "Bob", User.USER_TYPE_CORP_MEMBER));
        // Replaces the list's rows with Ann and Bob.
        list.refreshItems(rows, true);
        final List<ContactItem> batch = new ArrayList<>();

        // With a null filter, every free row is taken: both rows fit the limit of 3, the callback
        // gets them as one batch of two, and the call returns true.
        assertTrue(list.selectFiltered(null, true, (items, select) -> batch.addAll(items)));
        assertEquals(2, batch.size());
        assertTrue(list.hasSelectedOfTypes(null));

        // Two more rows make four, two of them already selected.
        rows.add(user(7, "Cid", User.USER_TYPE_CORP_MEMBER));
        rows.add(user(8, "Dee", User.USER_TYPE_CORP_MEMBER));
        list.refreshItems(rows, true);
        // Selecting all four rows would go past the limit of 3, so the call returns false, selects
        // nothing more and leaves the earlier two selected.
        assertFalse(list.selectFiltered(null, true, null));
        assertEquals(2, list.getSelectedItems().size());
        // For select type 104, getMaxCount gives 9 with true and 8 with false.
        assertEquals(9, ConversationIdBase.getMaxCount(104, true));
        assertEquals(8, ConversationIdBase.getMaxCount(104, false));
    }

    /**
     * Opens the launcher and taps the entry keyed "Select"; its position is that key's index in
     * ENTRIES' key order, and the launcher's list is the first child of its content view. Then
     * builds the CreateConversationSelectActivity from the intent the launcher started.
     */
    private static CreateConversationSelectActivity launchersSelect() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView entries = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(entries).performItemClick(new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Select"));
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(CreateConversationSelectActivity.class, opened).setup().get();
    }

    @Test
    public void theLaunchersSelectEntryListsTheRecentContacts() {
        // Corp 7 is the login's corp, and Ann (5) belongs to it; the recent selected users entry
        // holds one row, [5].
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 7L);
        user(5, "Ann").getUser().getInfo().corpid = 7;
        ServerStore.put(ServerStore.ACCOUNT, DepartmentService.RECENT_SELECTED_USERS, new long[][]{{5}});
        ListView list = launchersSelect().findViewById(R.id.common_select_items);
        // Ann shows on the list's last row.
        assertTrue(shows(list.getAdapter().getView(list.getCount() - 1, null, list), "Ann"));
    }

    @Test
    public void theLaunchersSelectWithoutRecentContactsPicksFromTheOrganizationsDepartments() {
        // Corp 7 is stored with its names, and it is the login's corp.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 7L);
        ServerStore.put(ServerStore.CORP, 7L, new serverstub.Corp(7L, "Acme", "Acme"));
        // Acme (10) is the top department, with Sales (20) under it and Ann in Sales, stored
        // through ContactDirectoryTest's helpers.
        ContactDirectoryTest.department(10, 0, "Acme");
        ContactDirectoryTest.department(20, 10, "Sales");
        ContactDirectoryTest.user(5, "Ann", 20, 0).getInfo().corpid = 7;
        CreateConversationSelectActivity screen = launchersSelect();
        ListView list = screen.findViewById(R.id.common_select_items);
        // With no recent users, the list has a single row, the Organization entry.
        assertEquals(1, list.getCount());
        assertTrue(shows(list.getAdapter().getView(0, null, list), "Organization"));

        // After two taps on row 0, Sales is the first row; two more taps reach and check Ann,
        // whose row view is kept.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0);
        assertTrue(shows(list.getAdapter().getView(0, null, list), "Sales"));
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0);
        View ann = list.getAdapter().getView(0, null, list);
        // Back goes up one level, so row 0 is Sales again.
        screen.onBackPressed();
        // the department's row, shown in the row that showed the checked Ann, is not checked
        View sales = list.getAdapter().getView(0, ann, list);
        assertTrue(shows(sales, "Sales"));
        assertFalse(((com.tencent.wework.contact.views.CommonListItemView) sales).getCheckBox().isChecked());
        // Confirming returns Ann (5), who stays chosen after going back, with RESULT_OK.
        screen.confirmSelection();

        assertEquals(5, ISelectFactory.get().getSelectedResultFromIntent(new Intent())[0].getItemId());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theCustomersEntryListsTheLoginUsersCustomersToPickFrom() {
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 7L);
        serverstub.Corp corp = new serverstub.Corp(7L, "Acme", "Acme");
        // allowOutFriend is set on corp 7 before it is stored.
        corp.allowOutFriend = true;
        ServerStore.put(ServerStore.CORP, 7L, corp);
        user(6, "Cai");
        // The MATCHED_CONTACT entry under 4 lists user 6, Cai.
        ServerStore.put(com.tencent.wework.foundation.logic.ContactService.MATCHED_CONTACT, 4, new long[]{6});
        SelectFactory.openImportantContactMultiSel(host, 1, null, recorder);
        CommonSelectActivity screen = openedScreen();
        ListView list = screen.findViewById(R.id.common_select_items);
        // The first row is the Customers entry; tapping it lists Cai on row 0, and tapping Cai
        // chooses her before the confirm.
        assertTrue(shows(list.getAdapter().getView(0, null, list), "Customers"));

        list.performItemClick(null, 0, 0);
        assertTrue(shows(list.getAdapter().getView(0, null, list), "Cai"));
        list.performItemClick(null, 0, 0);
        screen.confirmSelection();

        // The recorder got Cai (6) as the first chosen item.
        assertEquals(6, ((IContactItem[]) results.get(0)[0])[0].getItemId());
    }

    @Test
    public void aFileIsForwardedToPeopleChosenThroughTheForwardSelectsEntry() throws Exception {
        ContactItem ann = user(5, "Ann", User.USER_TYPE_CORP_MEMBER);
        // Group 40 has account 1 and Ann; a single chat with Ann is created next, so the forward
        // list has one chat of each kind.
        group(40, false, 1, 5);
        IConversation.get().createConversation(new User[]{ann.getUser()}, "", (code, chat, text) -> { });
        // A temp file with a few bytes of content, to be forwarded.
        File file = File.createTempFile("report", ".txt");
        java.nio.file.Files.write(file.toPath(), "report".getBytes());
        // The page that starts the forward select and receives its result.
        SuperActivity page = Robolectric.buildActivity(SuperActivity.class).setup().get();
        PickFlowsTest.Outcome outcome = new PickFlowsTest.Outcome();
        // Builds the picture menu's forward item through the factory held at dxw.pictureMenuSpec.
        // The params name the file, the page and the outcome callback, and sendToTarget hands them
        // back; clicking the item starts the forward select for a result.
        dxw.pictureMenuSpec.factory.create(params -> {
            params.path = file.getPath();
            params.activityRef = new ActivityCallbackRef<>(page);
            params.setCallback(outcome);
            params.sendToTarget();
        }).performItemClick();
        ShadowActivity.IntentForResult forwardIntent = shadowOf(page).getNextStartedActivityForResult();
        CommonSelectActivity forward = Robolectric.buildActivity(CommonSelectActivity.class, forwardIntent.intent)
                .setup().get();
        ListView list = forward.findViewById(R.id.common_select_items);
        // Row 0 is the contacts entry and row 1 the chats header, with the chats below.
        assertTrue(shows(list.getAdapter().getView(0, null, list), forward.getString(R.string.select_entry_contacts)));
        assertTrue(shows(list.getAdapter().getView(1, null, list), forward.getString(R.string.select_header_chats)));
        // chats without a name of their own: the group by the default name, the single chat by its other member
        assertTrue(shows(list.getAdapter().getView(2, null, list), AppContext2.getString(2131823887)));
        // Ann names the single chat.
        assertTrue(shows(list.getAdapter().getView(3, null, list), "Ann"));

        // Tapping the contacts entry starts a contact select for a result, where Ann is chosen and
        // confirmed. Robolectric delivers no activity results on its own, so each screen's result
        // is handed by hand to the one that started it, innermost first.
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult contactsIntent = shadowOf(forward).getNextStartedActivityForResult();
        CreateConversationSelectActivity contacts = Robolectric.buildActivity(CreateConversationSelectActivity.class,
                contactsIntent.intent).setup().get();
        contacts.selectItem(ann, true);
        contacts.confirmSelection();
        shadowOf(forward).receiveResult(contactsIntent.intent, shadowOf(contacts).getResultCode(),
                shadowOf(contacts).getResultIntent());
        shadowOf(page).receiveResult(forwardIntent.intent, shadowOf(forward).getResultCode(),
                shadowOf(forward).getResultIntent());

        // The outcome heard start and then complete, and the chat with Ann (remote id 5) holds a
        // file message at 1.
        assertEquals("[start, complete]", outcome.heard.toString());
        long chat = IConversation.get().getConversationItemByRemoteId(5).getId();
        assertEquals(MsgImpl.TYPE_FILE, IMsg.get().getMessageItem(chat, 1).getContentType());
    }

    @Test
    public void departmentScreenListsAndChoosesDepartmentsThroughItsOwnRows() {
        department(101, 0, "Sales");
        // A department item around the stored Sales, for the fragment to list.
        ContactItem sales = new ContactItem(ContactItem.TYPE_DEPARTMENT, ServerStore.get(ServerStore.DEPARTMENT, 101L), false);
        SelectFactory.openDepartmentSelect(host, 1, null, false, null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        DepartmentSelectActivity screen = Robolectric.buildActivity(DepartmentSelectActivity.class, opened).setup().get();
        // The fragment is given the Sales item directly, and updateData is called before the list
        // is read.
        CommonSelectFragment fragment = (CommonSelectFragment) screen.getSupportFragmentManager().findFragmentById(R.id.common_select_list);
        fragment.setContactItems(java.util.Collections.singletonList(sales));
        fragment.updateData();
        ListView list = screen.findViewById(R.id.common_select_items);
        assertTrue(shows(list.getAdapter().getView(0, null, list), "Sales"));

        // Tapping the row chooses Sales, so the screen's first selected item has id 101.
        list.performItemClick(null, 0, 0);

        assertEquals(101, screen.getSelectedList().get(0).getItemId());
    }
}
