/*
 * Builds one corp tag group, Level with tag Gold, through CustomerTagManageHelper, stores four
 * contacts and marks three of them as customers. It then checks the tag's customer chooser both
 * through the screens and through CustomerTagFilter directly. setUp's order matters: the tag is
 * added before getCorpAndPersonalTagGroups reads its id into gold, and gold must exist before Wang
 * gets it and before the label cache is refreshed with it. openChooser goes from the main page's
 * tags tab to the chooser. rows and names read the chooser list as SelectableItem main texts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.wework.choosecontact.controller.CommonChooseActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.controller.CustomerServiceMainActivity;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import serverstub.Corp;
import serverstub.ServerStore;

/**
 * The customer chooser of a tag (CustomerTagPresenter over CustomerTagFilter) as the main page's "Tags" tab opens
 * it, with its filter and sort controls, and the filter's rules: customers only, the untagged filter, the sorts by
 * corp and by add time; a customer that the main page lists opens its detail with its tags.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTagChooseTest {

    /**
     * The Gold tag's label id; it stays null unless the tag groups callback runs before setUp uses
     * it below.
     */
    private WwUserLabelid.ContactCustomerLabelId gold;

    @Before
    public void setUp() {
        ServerStore.clear();
        CustomerEngineTest.login(false);
        // staff see the corp's tags on their customers
        ServerStore.put(ServerStore.ACCOUNT, CustomerServiceToolService.CUSTOMER_STAT, CustomerServiceToolService.STAT_STAFF);
        CustomerTagManageHelper helper = CustomerTagManageHelper.getInstance();
        // The helper is shared through getInstance, so its label cache is cleared first so that no
        // tag data from an earlier test remains.
        helper.clearCustomerTagLabelDataCache();
        CustomerCorpTagGroupItem group = new CustomerCorpTagGroupItem();
        group.groupName = "Level";
        CustomerTagItem tag = new CustomerTagItem();
        tag.mTagName = "Gold";
        group.tagList.add(tag);
        // The add result is ignored; the tag's id is read back from the loaded groups below
        // instead.
        helper.addCorpTagGroup(group, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String result) {
            }
        });
        helper.getCorpAndPersonalTagGroups(new CustomerTagManageHelper.TagGroupsCallback() {
            @Override
            public void onTagGroupsLoaded(List<CustomerCorpTagGroupItem> corpGroups, List<CustomerCorpTagGroupItem> personalGroups) {
                gold = new WwUserLabelid.ContactCustomerLabelId();
                // The first tag of the first corp group is taken as the Gold tag added above.
                gold.labelId = corpGroups.get(0).tagList.get(0).id;
            }
        }, false);
        ServerStore.put(ServerStore.CORP, 30L, new Corp(30, "Acme", "Acme"));
        // Wang (a messenger user, no corp) has the tag, Li (Acme) has none, Zhou keeps no tag data at all;
        // Sun is an outside contact but no customer.
        customer(601, "Wang", 0, User.USER_TYPE_WEIXIN_XID, gold);
        // Li is given an extras record with no labels, while Zhou, made below without customer,
        // has no extras at all.
        customer(602, "Li", 30, User.USER_TYPE_CIRCLE_CORP_FRIEND);
        CustomerEngineTest.user(603, "Zhou", 31, User.USER_TYPE_CIRCLE_CORP_FRIEND);
        CustomerEngineTest.user(604, "Sun", 31, User.USER_TYPE_CIRCLE_CORP_FRIEND);
        // Marks 601 to 603 as customers; Sun (604) is left out, and the chooser is expected to
        // leave Sun out too.
        ContactService.getService().MarkClient(new long[]{601, 602, 603}, new IMarkClientCallback() {
            @Override
            public void onResult(int errorCode, String[] ids, String message) {
            }
        });
        // Fills the label cache for Gold now that Wang carries it.
        helper.refreshTagLabelDataCache(new ArrayList<>(Arrays.asList(gold)), null);
    }

    /**
     * Gives the user an extras record holding exactly the given label ids; with no labels the
     * array is empty.
     */
    private static void customer(long vid, String name, long corpId, int userType, WwUserLabelid.ContactCustomerLabelId... labels) {
        User user = CustomerEngineTest.user(vid, name, corpId, userType);
        user.getInfo().extras = new WwUser.UserExtras();
        user.getInfo().extras.labelIds = labels;
    }

    private static List<String> names(List<? extends SelectableItem> items) {
        List<String> names = new ArrayList<>();
        for (SelectableItem item : items) {
            names.add(item.getMainContent().toString());
        }
        return names;
    }

    /** The chooser that the main page's "Tags" tab opens for its first tag. */
    private static CommonChooseActivity openChooser() {
        CustomerServiceMainActivity.Params params = new CustomerServiceMainActivity.Params();
        // The tags list is then read as the fifth child of the main page's root layout, and its
        // first entry must be Gold.
        params.tab = 4;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerServiceMainActivity.start(host, params);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CustomerServiceMainActivity main = Robolectric.buildActivity(CustomerServiceMainActivity.class, intent).setup().get();
        LinearLayout root = (LinearLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ListView tags = (ListView) root.getChildAt(4);
        assertEquals("Gold", tags.getAdapter().getItem(0));

        // Clicking the first tag makes the main page start the chooser, which is then built from
        // that intent.
        tags.performItemClick(null, 0, 0);
        Intent chooserIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonChooseActivity.class.getName(), chooserIntent.getComponent().getClassName());
        return Robolectric.buildActivity(CommonChooseActivity.class, chooserIntent).setup().get();
    }

    private static List<SelectableItem> rows(ListView list) {
        List<SelectableItem> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((SelectableItem) list.getAdapter().getItem(i));
        }
        return rows;
    }

    @Test
    public void theTagsTabOpensTheChooserOfTheTagsCustomers() {
        CommonChooseActivity chooser = openChooser();
        ListView list = (ListView) chooser.findViewById(R.id.common_choose_list);
        List<SelectableItem> rows = rows(list);
        // All three customers are listed by name whether tagged or not, Sun is absent, and Wang's
        // row at index 1 carries Gold.
        assertEquals(Arrays.asList("Li", "Wang", "Zhou"), names(rows));
        assertEquals(Arrays.asList("Gold"), ((SortedContactItem) rows.get(1)).getTags());

        // Picking the first row and confirming finishes the chooser.
        list.getAdapter().getView(0, null, list).performClick();
        chooser.findViewById(R.id.common_choose_confirm).performClick();
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void aTappedCustomerOpensItsDetailWithItsCorpAndTags() {
        // Li now has Gold and is a customer of the test's own account; the detail rows showing
        // Gold at position 1 and Acme at position 2 fit Li's tag and corp.
        customer(602, "Li", 30, User.USER_TYPE_CIRCLE_CORP_FRIEND, gold);
        CustomerEngineTest.customer(602, CustomerEngineTest.ME, 100);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerServiceMainActivity.start(host, new CustomerServiceMainActivity.Params());
        CustomerServiceMainActivity main = Robolectric.buildActivity(CustomerServiceMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        LinearLayout root = (LinearLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);

        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = detail.findViewById(R.id.contact_detail_list);
        assertTrue(SelectScreenTest.shows(rows.getAdapter().getView(1, null, rows), "Gold"));
        assertTrue(SelectScreenTest.shows(rows.getAdapter().getView(2, null, rows), "Acme"));
    }

    @Test
    public void theChoosersFilterAndSortControlsListTheCustomersAgain() {
        CommonChooseActivity chooser = openChooser();
        ListView list = (ListView) chooser.findViewById(R.id.common_choose_list);
        // The filter dialog's second option leaves only Li, the one customer that keeps tag data
        // without any tag.
        chooser.findViewById(R.id.common_choose_filter).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Li"), names(rows(list)));

        // The sort dialog's second option is the corp sort, so Li's row now shows the corp name
        // Acme.
        chooser.findViewById(R.id.common_choose_sort).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Acme"), names(rows(list)));
    }

    @Test
    public void theFilterKeepsUntaggedCustomersAndTheSortGoesByCorp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<List<String>> loads = new ArrayList<>();
        final List<Integer> changes = new ArrayList<>();
        // A filter built directly for request code 1 and the Gold tag. The callback treats items
        // == null as a change notice: it records the result code and reloads at once, so every
        // dialog choice adds one entry to changes and one to loads.
        final CustomerTagFilter filter = new CustomerTagFilter(activity, null, R.string.customer_tag_choose_title, 1, gold, "Gold", null);
        final DataLoadCallback<ContactItemWrapper> callback = new DataLoadCallback<ContactItemWrapper>() {
            @Override
            public void onDataLoaded(int resultCode, ContactItemWrapper folder, List<ContactItemWrapper> items,
                    List<ContactItemWrapper> extra, boolean allSelected, boolean isFlatten, List<String> titles) {
                if (items == null) {
                    changes.add(resultCode);
                    filter.loadDataList(null, null, null, 0, this);
                } else {
                    loads.add(names(items));
                }
            }
        };
        // loads[0]: the first load, with all three customers sorted by name.
        filter.loadDataList(null, null, null, 0, callback);
        assertEquals(Arrays.asList("Li", "Wang", "Zhou"), loads.get(0));

        // loads[1]: filter option 1, untagged only.
        filter.handleFilterClick(activity, null, null, callback);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Li"), loads.get(1));

        // loads[2] is the unfiltered reload after filter option 0; the sort choice that follows
        // gives loads[3].
        filter.handleFilterClick(activity, null, null, callback);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        filter.handleAllItemSelected(activity, null, null, null, callback);
        // requestCode 1 offers the add-time sort first: by add time, by corp, by name
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        // the messenger user with no corp first, then the corps (a row shows its corp's name), the corp-less last
        assertEquals(Arrays.asList("Wang", "Acme", "Zhou"), loads.get(3));

        // Li gets add time 300 and Zhou 200, while Wang keeps none and is expected last.
        ServerStore.<User>get(ServerStore.USER, 602L).getInfo().createTime = 300;
        ServerStore.<User>get(ServerStore.USER, 603L).getInfo().createTime = 200;
        filter.handleAllItemSelected(activity, null, null, null, callback);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        // the latest added first
        assertEquals(Arrays.asList("Li", "Zhou", "Wang"), loads.get(4));
        // Four notices for four dialog choices, so none was doubled or dropped; the two sort
        // choices, at positions 1 and 0, are reported as 2 and 3.
        assertEquals(Arrays.asList(1, 0, 2, 3), changes);
    }
}
