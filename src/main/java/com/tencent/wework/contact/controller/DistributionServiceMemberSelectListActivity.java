package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;

import unnamed.ActivityCallback;
import unnamed.SelectFactory;

/**
 * The select screen that picks the member who takes over customers: the common select screen with the parameters that createParams gives it.
 */
public class DistributionServiceMemberSelectListActivity extends CommonSelectActivity {

    /** The parameters of the rule member screen (multi-select from the items, the result to the callback). */
    public static CommonSelectFragment_CommonSelectParams createParams(IContactItem[] initItems, ActivityCallback callback) {
        // Both pickers share one set of params, so a change to the rule member screen's params
        // changes this one as well.
        return CustomerServiceRuleMemberSelectListActivity.createParams(initItems, callback);
    }
}
