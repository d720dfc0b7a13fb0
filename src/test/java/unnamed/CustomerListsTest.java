/*
 * Drives three customer list adapters on rows that hold only a customer id and a follower id. The
 * users and corps behind the rows come from ServerStore, as CustomerEngineTest's helpers store
 * them. Each test starts from a cleared store and a login. headers collects the non-empty section
 * headers in the adapter's data order, so it shows both which sections exist and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverstub.Corp;
import serverstub.ServerStore;

/**
 * The customer lists: sections by corp and by name with the "select all" row, and the list of customers to hand
 * over, where a follower's row picks all its customers.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerListsTest {

    /**
     * The application context from Robolectric, used by every adapter built in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ServerStore.clear();
        CustomerEngineTest.login(false);
    }

    /**
     * A row keyed by customer id and follower id; the same customer under two followers gives two
     * rows.
     */
    private static CustomerManageDefine_Customer row(long customerId, long followerId) {
        return new CustomerManageDefine_Customer(new CustomerManageDefine_Key(customerId, followerId));
    }

    private static List<String> headers(BaseListAdapter<CustomerManageDefine_Customer> adapter) {
        List<String> headers = new ArrayList<>();
        for (CustomerManageDefine_Customer customer : adapter.getDataList()) {
            // A row with an empty header does not start a section and is skipped.
            if (customer.getHeader().length() > 0) {
                headers.add(customer.getHeader().toString());
            }
        }
        return headers;
    }

    @Test
    public void corpSectionsGoByTheCorpNamesWithUnnamedWeChatCustomersUnderAStarFirst() {
        // Corp 40 is named Beta and 41 Acme, so sorting by name puts 41's section first even
        // though its id is higher.
        ServerStore.put(ServerStore.CORP, 40L, new Corp(40L, "Beta", "Beta"));
        ServerStore.put(ServerStore.CORP, 41L, new Corp(41L, "Acme", "Acme"));
        CustomerEngineTest.user(601, "Ying", 40, User.USER_TYPE_CORP_MEMBER);
        CustomerEngineTest.user(602, "Wu", 41, User.USER_TYPE_CORP_MEMBER);
        // Li is a messenger user with corp 0, and Ma belongs to corp 99, which has no stored
        // record.
        CustomerEngineTest.user(603, "Li", 0, User.USER_TYPE_WEIXIN_XID);
        CustomerEngineTest.user(604, "Ma", 99, User.USER_TYPE_CORP_MEMBER);
        CustomerCorpSortAdapter adapter = new CustomerCorpSortAdapter(context);
        adapter.setDataList(Arrays.asList(row(601, 1), row(602, 1), row(603, 1), row(604, 1)));
        List<String> headers = headers(adapter);
        assertEquals(4, headers.size());
        // Expected headers: the star section first, then A and B by corp name, then # last, which
        // fits Ma's corp that has no record.
        assertTrue(headers.get(0), headers.get(0).startsWith("\u2605"));
        assertEquals(Arrays.asList("A", "B", "#"), headers.subList(1, 4));
        // Four, one for each customer row given.
        assertEquals(4, adapter.getCustomerCount());
    }

    @Test
    public void nameSectionsRunFromAToZAndTheSelectAllRowFollowsTheSelection() {
        CustomerEngineTest.user(501, "Zhao", 30, User.USER_TYPE_CORP_MEMBER);
        CustomerEngineTest.user(502, "An", 30, User.USER_TYPE_CORP_MEMBER);
        CustomerPinyinSortAdapter adapter = new CustomerPinyinSortAdapter(context);
        // In edit mode, setDataList puts the select-all row first and sorts the customers by name,
        // so An comes before Zhao.
        adapter.setEditable(true);
        CustomerManageDefine_Customer zhao = row(501, 1);
        CustomerManageDefine_Customer an = row(502, 1);
        adapter.setDataList(Arrays.asList(zhao, an));
        assertEquals(Arrays.asList(adapter.getSelectAllCustomer(), an, zhao), adapter.getDataList());
        assertEquals(Arrays.asList("A", "Z"), headers(adapter));

        // The select-all row counts as selected only while every customer is selected. After An
        // alone it is not, after Zhao as well it is, and deselecting An clears it again.
        adapter.addCustomer(an);
        assertFalse(adapter.isSelected(adapter.getSelectAllCustomer()));
        adapter.addCustomer(zhao);
        assertTrue(adapter.isSelected(adapter.getSelectAllCustomer()));
        // Two entries, so the select-all row is not itself part of the selected collection.
        assertEquals(2, adapter.getSelectedCollection().size());
        adapter.deselect(an);
        assertFalse(adapter.isSelected(adapter.getSelectAllCustomer()));

        // Outside edit mode the list holds only the customers, still sorted by name.
        adapter.setEditable(false);
        adapter.setDataList(Arrays.asList(zhao, an));
        assertEquals(Arrays.asList(an, zhao), adapter.getDataList());
    }

    @Test
    public void aFollowersRowPicksAllItsCustomersAndUnpickingOneClearsIt() {
        EnterpriseDistributableCustomerListAdapter adapter = new EnterpriseDistributableCustomerListAdapter(context, null);
        CustomerManageDefine_Customer first = row(501, 7);
        CustomerManageDefine_Customer second = row(502, 7);
        CustomerManageDefine_Customer other = row(503, 8);
        adapter.setDataList(Arrays.asList(first, second, other));
        // Three customers under two followers give five items, 3 + 2: one follower row per
        // follower besides the customer rows.
        assertEquals(5, adapter.getCount());
        CustomerManageDefine_Customer follower = (CustomerManageDefine_Customer) adapter.getItemAt(0);
        assertEquals(CustomerManageDefine_Customer.ViewType.FOLLOWER_BATCH_SELCT_ITEM.ordinal(), follower.getViewType());

        CustomerManageDefine_Customer followerOf7 = follower.getFollowerId() == 7 ? follower : (CustomerManageDefine_Customer) adapter.getItemAt(3);
        // Selecting follower 7's row selects both of its customers and marks the row checked. Its
        // customers are then disabled for single picking, while follower 8's customer stays
        // enabled.
        adapter.selectCustomer(followerOf7);
        assertEquals(2, adapter.getSelectedCustomerCount());
        assertTrue(adapter.isCustomerChecked(followerOf7));
        assertFalse(adapter.isCustomerEnabled(first));
        assertTrue(adapter.isCustomerEnabled(other));

        // Deselecting one customer unchecks the follower row, leaves one selected and enables the
        // other customer of that follower again.
        adapter.deselectCustomer(first);
        assertFalse(adapter.isCustomerChecked(followerOf7));
        assertEquals(1, adapter.getSelectedCustomerCount());
        assertTrue(adapter.isCustomerEnabled(second));
    }
}
