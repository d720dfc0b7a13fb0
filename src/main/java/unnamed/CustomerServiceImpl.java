/*
 * Serves ICustomerService by passing each call to the customer-service pages, the customer engine,
 * the conversation and message services, or the CustomerTagManageHelper singleton. The class keeps
 * no state of its own, so its methods need no call order. The only work done here is small
 * translation: tag ids are turned from text into label ids, service-group ids are turned into
 * intent extras, and the conversation list is searched for the corp's own customer service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.api.Service;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.customerservice.controller.CustomerServiceCreateGroupSendMsgActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceMainActivity;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerServerGroupManageActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import serverstub.ServerStore;

/**
 * The customer service (external contacts), over the customer-service pages, the customer engine and the tag
 * helper.
 */
public class CustomerServiceImpl implements ICustomerService, Service {

    /** Tells that the customer limit is reached; an admin is offered the expansion page. The callback (may be null) gets the answer. */
    @Override
    public void showCustomerAtTheLimitToOperateDialog(Context context, String tips, Callback3<Boolean> resultCallback) {
        CustomerServerListPresenter.showCustomerAtTheLimitToOperateDialog(context, tips, resultCallback);
    }

    @Override
    public boolean isFowardGroupSendPersonalEnable() {
        return CustomerManageEngine.isFowardGroupSendPersonalEnable();
    }

    /** Opens the conversation with the corp's own customer service, when the store holds it. */
    @Override
    public void startMyCustomerServiceConversationFromOperationEntry(int scene) {
        // Scans the conversation list in order and opens the first inner customer-service
        // conversation; when there is none, nothing happens and the caller gets no signal.
        for (ConversationItem item : com.tencent.wework.msg.api.IConversation.get().getConversationList()) {
            if (item.isInnerCustomerService()) {
                com.tencent.wework.msg.api.IMsg.get().startActivityById_MessageListActivity(item.getId(), scene, null,
                        true, 0);
                return;
            }
        }
    }

    @Override
    public void startMyCustomerServiceConversation(int scene) {
        // Behaves exactly like the operation-entry start, with the scene passed through unchanged.
        startMyCustomerServiceConversationFromOperationEntry(scene);
    }

    /** Looks the tags (ids as text) up; the callback gets those found. */
    @Override
    public void getUserTagFullInfoByIdsAndScene(int scene, ArrayList<String> tagIds, final CustomerTagCallback callback) {
        // Each text id is parsed with Long.parseLong, so "12" becomes labelId 12; a non-numeric id
        // throws NumberFormatException before any lookup, and an empty list is looked up as an
        // empty list.
        ArrayList<WwUserLabelid.ContactCustomerLabelId> ids = new ArrayList<>();
        for (String tagId : tagIds) {
            WwUserLabelid.ContactCustomerLabelId id = new WwUserLabelid.ContactCustomerLabelId();
            id.labelId = Long.parseLong(tagId);
            ids.add(id);
        }
        CustomerTagManageHelper.getInstance().getUserTagFullInfoByIdsAndScene(scene, ids, new TagItemsCallback() {
            @Override
            public void onTagItemsLoaded(ArrayList<CustomerTagItem> tags) {
                // The caller's callback gets the helper's list unchanged, only when the helper
                // answers.
                callback.onCustomerTags(tags);
            }
        });
    }

    @Override
    public boolean hasCorpTag() {
        return CustomerTagManageHelper.getInstance().hasCorpTag();
    }

    @Override
    public boolean hasPersonTag() {
        return CustomerTagManageHelper.getInstance().hasPersonTag();
    }

    @Override
    public void handleTagSameName(ArrayList<CustomerTagItem> tags) {
        CustomerTagManageHelper.getInstance().handleTagSameName(tags);
    }

    @Override
    public void startCustomerServiceCreatePersonalGroupSendMsgActivity(Context context, WwRichmessage.LinkMessage message,
            boolean fromShare, int requestCode) {
        CustomerServiceCreateGroupSendMsgActivity.startForResult(context, message, requestCode);
    }

    @Override
    public void startCustomerServiceMainActivity(Context context) {
        // The main page opens with default Params.
        CustomerServiceMainActivity.start(context, new CustomerServiceMainActivity.Params());
    }

    /** The main page, under the customer app's id (the one CustomerManageEngine.isCustomerAppShown checks). */
    @Override
    public void put_DrawerManager(java.util.HashMap<Class<? extends android.app.Activity>, Long> activityReportIds) {
        // HashMap.put replaces any id already stored for the class.
        activityReportIds.put(CustomerServiceMainActivity.class, 10088L);
    }

    @Override
    public boolean isCustomerServiceNeedShowTencentApplyH5() {
        return CustomerServiceLauncher.isCustomerServiceNeedShowTencentApplyH5();
    }

    @Override
    public Class<?> getEnterpriseCustomerServerGroupManageActivityClass() {
        return EnterpriseCustomerServerGroupManageActivity.class;
    }

    /** The group and parent are service groups (their ids), or null for the groups the user administers. */
    @Override
    public Intent obtainIntent_EnterpriseCustomerServerGroupManageActivity(Context context, Class<?> activityClass,
            Object group, Object parent, String title) {
        Intent intent = new Intent(context, activityClass);
        // Only Long values become extras, so null or any other type leaves the extra out. The
        // activity then falls back from group to parent and finally to 0, the groups the user
        // administers. For example, group null with parent 5L loads groups under 5, and both null
        // loads 0.
        if (group instanceof Long) {
            intent.putExtra(EnterpriseCustomerServerGroupManageActivity.EXTRA_GROUP_ID, (Long) group);
        }
        if (parent instanceof Long) {
            intent.putExtra(EnterpriseCustomerServerGroupManageActivity.EXTRA_PARENT_ID, (Long) parent);
        }
        // The title is stored even when it is null; the activity sets a title only for a non-null
        // extra, so a null title keeps its default.
        return intent.putExtra(EnterpriseCustomerServerGroupManageActivity.EXTRA_TITLE, title);
    }

    @Override
    public void setReportItem_EnterpriseCustomerServerManageFragment(int id, String key, int value) {
        SS.reportItem(id, key, value);
    }

    @Override
    public ArrayList<String> getCustomerTagNameFromLocalCache(ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds, int maxWidth) {
        // The helper builds the names from its local cache, fitting them to maxWidth.
        return CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(labelIds, maxWidth);
    }
}
