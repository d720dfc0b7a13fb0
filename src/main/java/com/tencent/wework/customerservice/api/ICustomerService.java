package com.tencent.wework.customerservice.api;

import android.content.Context;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;

import unnamed.Callback3;
import unnamed.CustomerTagCallback;

/**
 * The customer service (external contacts) service.
 */
public interface ICustomerService {

    static ICustomerService get() {
        // Looks the service up through MK.service on every call.
        return MK.service(ICustomerService.class);
    }

    /** Tells the user the customer limit is reached; the callback gets whether they chose to expand it. */
    void showCustomerAtTheLimitToOperateDialog(Context context, String tips, Callback3<Boolean> resultCallback);

    /** Opens the user's own customer-service conversation from an operation entry of the scene. */
    void startMyCustomerServiceConversationFromOperationEntry(int scene);

    /** Looks the customer tags of the ids up in the scene; the callback gets them. */
    void getUserTagFullInfoByIdsAndScene(int scene, ArrayList<String> tagIds, CustomerTagCallback callback);

    /** Checks the list for tags of the same name and handles them, in place. */
    void handleTagSameName(ArrayList<CustomerTagItem> tags);

    /** Opens the screen that sends the link to the user's customers as a group message. */
    void startCustomerServiceCreatePersonalGroupSendMsgActivity(Context context, WwRichmessage.LinkMessage message,
            boolean fromShare, int scene);


    /** The corp has customer tags of its own. */
    boolean hasCorpTag();

    /** The login user has customer tags of their own. */
    boolean hasPersonTag();

    /** Opens the user's own customer-service conversation. */
    void startMyCustomerServiceConversation(int scene);

    /** Adds the customer-service screens, each with the report id that the app dock records for it. */
    void put_DrawerManager(java.util.HashMap<Class<? extends android.app.Activity>, Long> activityReportIds);

    /** Opens the customer-service main page. */
    void startCustomerServiceMainActivity(Context context);

    /** Whether the user is sent to the configured apply page instead of the customer-service pages. */
    boolean isCustomerServiceNeedShowTencentApplyH5();

    /** The screen that manages the customer-service staff's groups. */
    Class<?> getEnterpriseCustomerServerGroupManageActivityClass();

    /** The intent that opens the staff group screen (activityClass) for the group, its parent and title. */
    android.content.Intent obtainIntent_EnterpriseCustomerServerGroupManageActivity(Context context, Class<?> activityClass,
            Object group, Object parent, String title);

    /** Counts a use of the staff manage page under the key. */
    void setReportItem_EnterpriseCustomerServerManageFragment(int id, String key, int value);

    /** Whether the user may forward a message to their customers as a group send. */
    boolean isFowardGroupSendPersonalEnable();

    /** The names of the tags that the local cache holds, as many as fit the width (in characters). */
    java.util.ArrayList<String> getCustomerTagNameFromLocalCache(
            java.util.ArrayList<com.tencent.wework.foundation.model.pb.WwUserLabelid.ContactCustomerLabelId> labelIds, int maxWidth);
}
