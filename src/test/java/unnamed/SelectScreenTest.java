package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import serverstub.ServerStore;

/**
 * The select screens as SelectFactory opens them through the ISelectFactory service registered at the start: the
 * list that the parameters name, the choice, and the result to the callback, the store and the result intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectScreenTest {

    private Activity host;
    private final List<Object[]> results = new ArrayList<>();
    private final ActivityCallback recorder = (activity, values) -> results.add(values);

    @Before
    public void setUp() {
        ServerStore.clear();
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static ContactItem user(long id, String name) {
        WwUser.User info = new WwUser.User();
        info.remoteId = id;
        info.name = name;
        User user = new User(info);
        ServerStore.put(ServerStore.USER, id, user);
        return new ContactItem(ContactItem.TYPE_USER, user, false);
    }

    private CommonSelectActivity openedScreen() {
        Intent opened = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CommonSelectActivity.class, opened).setup().get();
    }

    @Test
    public void onePickerListsTheUsersAndHandsTheTappedOneBack() {
        ISelectFactory.get().openOneUserPicker(host, null, "Pick an admin",
                new IContactItem[]{user(5, "Ann"), user(6, "Bob")}, recorder);
        CommonSelectActivity screen = openedScreen();
        ListView list = screen.findViewById(R.id.common_select_items);
        assertEquals(2, list.getCount());
        assertEquals("Bob", list.getItemAtPosition(1).toString());

        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals(1, results.size());
        IContactItem[] chosen = (IContactItem[]) results.get(0)[0];
        assertEquals(6, chosen[0].getItemId());
        assertTrue(screen.isFinishing());
        assertEquals(6, ISelectFactory.get().getSelectedResultFromIntent(new Intent())[0].getItemId());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void multiSelectKeepsToItsLimitAndItsFixedItems() {
        ContactItem[] items = {user(5, "Ann"), user(6, "Bob"), user(7, "Cid"), user(8, "Dee")};
        SelectFactory.openMultiSelectWithLimit(host, new ContactItem[0], 0, 2, 2, "two at most",
                new SelectFactoryConstant.SelectCallback() {
                });
        CommonSelectActivity screen = openedScreen();
        screen.selectParams.fixedItemIds = new long[]{5};
        screen.selectItem(items[0], true);
        screen.selectItem(items[1], true);
        screen.selectItem(items[2], true);
        screen.selectItem(items[3], true);
        assertEquals("two at most", ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.getSelectedList().size());
        assertTrue(screen.isDisabledItem(items[0]));
        screen.selectItem(items[0], false);
        assertTrue(screen.isSelected(items[0]));
    }

    @Test
    public void leavingWithoutChoosingIsACancelForEachKindOfCallback() {
        final boolean[] canceled = new boolean[1];
        ISelectFactory.get().openOnlyConversationSelectForActivity(host, 1103,
                (SelectFactoryConstant.SelectResultCallback) (activity, cancel, items) -> canceled[0] = cancel);
        CommonSelectActivity screen = openedScreen();
        screen.onBackPressed();
        assertTrue(canceled[0]);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(SelectFactory.isConversationSelected(new Intent()));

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
        ISelectFactory.get().openSelectForMsgForward(host, 1, 0L, 0L, "", "", "", new CommonSelectResultHandler() {
            @Override
            public boolean onSelectReulst(Activity activity, IContactItem[] contacts, int type) {
                received[0] = contacts;
                forwardMode[0] = type;
                return true;
            }
        }, 2, null);
        CommonSelectActivity screen = openedScreen();
        assertFalse(screen.isMultiSelect());
        screen.selectItem(user(8, "Dee"), true);
        assertEquals(2, forwardMode[0]);
        assertArrayEquals(new long[]{8}, new long[]{received[0][0].getItemId()});
        Intent data = shadowOf(screen).getResultIntent();
        assertEquals(2, ISelectFactory.get().getForwardOpTypeFromIntent(data));
        assertEquals(Boolean.FALSE, SelectFactory.isConversationSelected(data));
    }

    @Test
    public void resultReadersAndParametersFollowTheirRules() {
        assertNull(ISelectFactory.get().getSelectedResultFromIntent(null));
        TempDataStore.getInstance().put("extra_key_select_result", "not items");
        assertEquals(0, ISelectFactory.get().getSelectedResultFromIntent(new Intent()).length);
        ContactItem department = new ContactItem(ContactItem.TYPE_DEPARTMENT, new com.tencent.wework.foundation.model.Department(), false);
        ContactItem conversation = new ContactItem(ContactItem.TYPE_CONVERSATION, null, false);
        TempDataStore.getInstance().put("extra_key_select_result", new ContactItem[]{conversation, department});
        assertEquals(Boolean.TRUE, SelectFactory.isConversationSelected(new Intent()));

        long[][] ids = new long[2][];
        java.util.Map<Long, IContactItem> departments = new java.util.HashMap<>();
        SelectFactory.toSelectItemIds(new IContactItem[]{user(5, "Ann"), department, user(6, "Bob")}, departments, null, ids);
        assertEquals(1, departments.size());
        assertEquals(0, ids[1].length);

        SelectFactory.openPstnCallSelect(host, 7);
        CommonSelectActivity pstn = openedScreen();
        assertFalse(pstn.isMultiSelect());
        assertEquals(104, pstn.selectParams.selectType);
        assertTrue(pstn.selectParams.showStarContacts);
    }
}
