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
}
