package com.tencent.wework.customerservice.views;

import android.content.Context;

import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.msg.api.IConversation;

import unnamed.GroupMember;

/**
 * The row of a follower in the list of customers to hand over: checking it picks all the follower's customers.
 */
public class EnterpriseDistributableFollowerItemView extends ContactListItemView {

    public EnterpriseDistributableFollowerItemView(Context context) {
        super(context);
        // Checkable from creation, since the row exists to be picked.
        setCheckable(true);
    }

    /** Shows the follower of the row's customer. */
    public void setData(CustomerManageDefine_Customer customer) {
        GroupMember follower = IConversation.get().getUser(customer.getFollowerId());
        // A follower that is not found shows its id as the title and no photo.
        setTitle(follower == null ? String.valueOf(customer.getFollowerId()) : follower.getDisplayName());
        setPhotoImage(follower == null ? "" : follower.getPhotoUrl(), 0);
    }
}
