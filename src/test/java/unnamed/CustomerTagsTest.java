/*
 * Checks the customer tag helper against the server stub. setUp clears the store, logs in, empties
 * the helper's tag-name cache, adds a corp group "Level" holding Gold and Silver, adds a personal
 * tag Friend, and then loads both kinds of group into one flat list, corp tags first. The tests
 * index into that list, so Gold is at 0, Silver at 1 and Friend at 2. Name lookups answer only
 * after the cache has been refreshed with the tags' ids, and corp names appear only once the
 * account's customer stat is set to staff.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/**
 * Customer tags: corp tag groups kept on the server, and the local cache of tag names that the customer rows
 * show (corp tags for customer-service staff only, and names up to a length).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTagsTest {

    /**
     * The helper is a shared instance, so its cache outlives a test unless setUp clears it.
     */
    private final CustomerTagManageHelper helper = CustomerTagManageHelper.getInstance();
    private List<CustomerTagItem> tags;

    @Before
    public void setUp() {
        ServerStore.clear();
        // Logs in before any helper call reaches the server stub.
        CustomerEngineTest.login(false);
        // Without this, names cached by an earlier test could answer the empty-cache check in the
        // first test.
        helper.clearCustomerTagLabelDataCache();
        CustomerCorpTagGroupItem group = new CustomerCorpTagGroupItem();
        group.groupName = "Level";
        group.tagList.add(tag("Gold"));
        group.tagList.add(tag("Silver"));
        // The tests read `tags` right after setUp with no waiting, so these callbacks are expected
        // to run before each call returns.
        helper.addCorpTagGroup(group, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String result) {
                assertEquals(0, errorCode);
            }
        });
        ArrayList<CustomerTagItem> personal = new ArrayList<>(Arrays.asList(tag("Friend")));
        // The callback ignores the result; a failure here would show up later as a tag count below
        // 3.
        helper.modifyCorpLabelPerson(personal, null, null, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String result) {
            }
        });
        tags = new ArrayList<>();
        // Corp groups are added before personal ones, which fixes the order of the flat list.
        helper.getCorpAndPersonalTagGroups(new CustomerTagManageHelper.TagGroupsCallback() {
            @Override
            public void onTagGroupsLoaded(List<CustomerCorpTagGroupItem> corpGroups, List<CustomerCorpTagGroupItem> personalGroups) {
                for (CustomerCorpTagGroupItem each : corpGroups) {
                    tags.addAll(each.tagList);
                }
                for (CustomerCorpTagGroupItem each : personalGroups) {
                    tags.addAll(each.tagList);
                }
            }
        }, false);
    }

    private static CustomerTagItem tag(String name) {
        CustomerTagItem item = new CustomerTagItem();
        item.mTagName = name;
        return item;
    }

    /**
     * Builds one label id per loaded tag in list order, carrying only the tag's id, which is the
     * key the name cache works by.
     */
    private ArrayList<WwUserLabelid.ContactCustomerLabelId> ids() {
        ArrayList<WwUserLabelid.ContactCustomerLabelId> ids = new ArrayList<>();
        for (CustomerTagItem each : tags) {
            WwUserLabelid.ContactCustomerLabelId id = new WwUserLabelid.ContactCustomerLabelId();
            id.labelId = each.id;
            ids.add(id);
        }
        return ids;
    }

    @Test
    public void theTagsOfTheGroupsAreCachedAndShownByName() {
        assertEquals(3, tags.size());
        // The tags exist on the server, but the lookup is still empty because only
        // `refreshTagLabelDataCache` fills the cache.
        assertTrue(helper.getCustomerTagNameFromLocalCache(ids(), 100).isEmpty());
        // A one-element array lets the anonymous callback hand its result back to the test.
        final boolean[] prepared = new boolean[1];
        helper.refreshTagLabelDataCache(ids(), new LabelUpdateCallback() {
            @Override
            public void onCachePrepared(boolean success) {
                prepared[0] = success;
            }
        });
        assertTrue(prepared[0]);
        // Before the stat is set, only the personal tag's name comes back.
        assertEquals(Arrays.asList("Friend"), helper.getCustomerTagNameFromLocalCache(ids(), 100));

        // The cache is not refreshed again, so the staff stat is read at lookup time.
        ServerStore.put(ServerStore.ACCOUNT, CustomerServiceToolService.CUSTOMER_STAT, CustomerServiceToolService.STAT_STAFF);
        assertEquals(Arrays.asList("Gold", "Silver", "Friend"), helper.getCustomerTagNameFromLocalCache(ids(), 100));
        // The names total 4 + 6 = 10 characters for Gold and Silver, and Friend would add 6 more;
        // with a limit of 14 only the first two come back, while a limit of 100 keeps all three.
        assertEquals(Arrays.asList("Gold", "Silver"), helper.getCustomerTagNameFromLocalCache(ids(), 14));
    }

    @Test
    public void sameNamedCorpTagsGetTheirGroupNames() {
        // A new list, but holding the same item objects, so the renaming also changes the items in
        // `tags`.
        ArrayList<CustomerTagItem> list = new ArrayList<>(tags);
        CustomerTagItem twin = tag("Gold");
        // The twin is placed in another group, Region, so the two Gold tags can be told apart only
        // by their group names.
        twin.labelType = 1;
        twin.parentName = "Region";
        list.add(twin);
        helper.handleTagSameName(list);
        // Both same-named tags get a "group:name" form, while Friend's name is unique and stays as
        // it is.
        assertEquals("Level:Gold", list.get(0).mTagName);
        assertEquals("Region:Gold", twin.mTagName);
        assertEquals("Friend", list.get(2).mTagName);
    }
}
