package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;

import unnamed.ActivityCallback;
import unnamed.SelectFactory;

/**
 * The select screen that picks the members that a customer-service rule assigns customers to: the common select screen with the parameters that createParams gives it.
 */
public class CustomerServiceRuleMemberSelectListActivity extends CommonSelectActivity {

    /** Multi-select parameters over the contacts, starting from the items, whose result goes to the callback. */
    public static CommonSelectFragment_CommonSelectParams createParams(IContactItem[] initItems, ActivityCallback callback) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.multiSelect = true;
        params.initItems = initItems;
        params.onSelectResult = callback;
        return params;
    }

    /** The intent of this screen with the parameters, for the customer operation of the owner group. */
    public static Intent createIntent(Context context, CommonSelectFragment_CommonSelectParams params, int operationType,
            Object ownerAdminGroup) {
        // SelectFactory builds the intent from the params, and setClass then points it at this
        // screen.
        Intent intent = SelectFactory.obtainIntent(context, params);
        intent.setClass(context, CustomerServiceRuleMemberSelectListActivity.class);
        // Only the operation type is put in the intent. ownerAdminGroup is not carried.
        intent.putExtra("select_extra_key_customer_operation_type", operationType);
        return intent;
    }
}
