package com.tencent.wework.customerservice.api;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CustomerRelationItem;
import unnamed.GroupMember;

/**
 * One customer of one follower as the customer lists show it: the pair's key, the relation info that the server
 * keeps for it (tags, remarks), and the times it was added and last updated. Rows are one object each, so two
 * followers of one customer give two rows; the title and picture come from the customer's user.
 */
public class CustomerManageDefine_Customer extends CustomerRelationItem {

    /** The kinds of row the customer lists show; a row's view type is its ordinal. */
    public enum ViewType {
        /**
         * Each constant's ordinal is a view type, so inserting or reordering constants renumbers
         * every row type after it.
         */
        CUSTOMER,
        SELECT_ALL_CUSTOMER,
        UNADD_CUSTOMER_ENTRY,
        FOLLOWER_BATCH_SELCT_ITEM
    }

    /** Whether each customer (by vid) is a friend both ways, as the online-status checks last answered. */
    public static final Map<Long, Boolean> onlineStatusMap = new HashMap<>();

    private final CustomerManageDefine_Key key;
    private WwCustomer.CustomerRelationInfo relationInfo;
    private long addTime;
    private long updateTime;

    /** A row that stands for no customer, such as the "select all" row. */
    public CustomerManageDefine_Customer() {
        // Customer id 0 makes getUser answer null without a lookup; the key's text id is "00".
        this(new CustomerManageDefine_Key(0, 0));
    }

    public CustomerManageDefine_Customer(CustomerManageDefine_Key key) {
        this.key = key;
    }

    /**
     * The copy shares other's key object, so setId on it shows in both. Of the base class's state,
     * only the description that setRelationInfo may set carries over.
     */
    public static CustomerManageDefine_Customer from(CustomerManageDefine_Customer other) {
        CustomerManageDefine_Customer customer = new CustomerManageDefine_Customer(other.getKey());
        customer.setRelationInfo(other.getRelationInfo());
        customer.addTime = other.addTime;
        customer.updateTime = other.updateTime;
        return customer;
    }

    public static ArrayList<CustomerRelationItem> toArrayList(List<? extends CustomerRelationItem> customers) {
        // Null gives an empty list. Either way the result is a new list, so changing it leaves the
        // argument alone.
        return customers == null ? new ArrayList<CustomerRelationItem>() : new ArrayList<CustomerRelationItem>(customers);
    }

    @Override
    public CustomerManageDefine_Key getKey() {
        return key;
    }

    @Override
    public long getCustomerId() {
        return key.getCustomerId();
    }

    /** The customer's vid. */
    @Override
    public long getId() {
        return key.getCustomerId();
    }

    public long getFollowerId() {
        return key.getFollowerId();
    }

    /** The follower who owns the customer. */
    public long getOwnerVid() {
        return key.getFollowerId();
    }

    @Override
    public WwCustomer.CustomerRelationInfo getRelationInfo() {
        return relationInfo;
    }

    /** Keeps the relation info and shows its description under the name. */
    @Override
    public void setRelationInfo(WwCustomer.CustomerRelationInfo relationInfo) {
        // Null info, or info without tag info, keeps the earlier description.
        this.relationInfo = relationInfo;
        if (relationInfo != null && relationInfo.curTagInfo != null) {
            setDescription(new String(relationInfo.curTagInfo.customerDesc));
        }
    }

    /** Reads the relation info from the server's bytes; bytes that don't read leave none. */
    public void setRelationData(byte[] data) {
        try {
            // Unlike setRelationInfo, this leaves the description as it was. A failed read clears
            // earlier info, so isTopped, isNeedConfirm and isConfirmed answer false.
            relationInfo = WwCustomer.CustomerRelationInfo.parseFrom(data);
        } catch (Exception e) {
            relationInfo = null;
        }
    }

    @Override
    public User getUser() {
        // Customer id 0 skips the lookup, and no member also gives no user.
        GroupMember member = getKey().getCustomerId() == 0 ? null : IConversation.get().getUser(getKey().getCustomerId());
        return member == null ? null : member.getUser();
    }

    /** The title set on the row, else the customer's name. */
    @Override
    public CharSequence getTitle() {
        CharSequence title = super.getTitle();
        // The user is looked up only when the title is empty; without a user the empty title is
        // returned.
        User user = title.length() > 0 ? null : getUser();
        return user == null ? title : user.getDisplayName();
    }

    @Override
    public String getImage() {
        User user = getUser();
        return user == null ? super.getImage() : user.getHeadUrl();
    }

    /** "@" and the customer's corp name, for customers of another corp; empty otherwise. */
    public CharSequence getTitleSuffix() {
        User user = getUser();
        // Weixin users get no suffix. A null or empty corp name gives "", and corp "X" gives "@X".
        String corpName = user == null || user.isWeixinXidUser() ? "" : IEnterpriseMgr.get().getCorpName(user.getCorpId());
        return corpName == null || corpName.isEmpty() ? "" : "@" + corpName;
    }

    /** The colour of the title's suffix. */
    public int getTitleSuffixColor() {
        return 0xFF4A90D9;
    }

    public int getTitleSuffixStyle() {
        return getTitleSuffixColor();
    }

    /** The text at the row's right. */
    public CharSequence getRightDesc() {
        return getSubDescription();
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /** When the customer was added, in seconds. */
    public long getTimeInSeconds() {
        return addTime;
    }

    /** When the relation was last updated, in seconds. */
    public long getLastUpdateTime() {
        return updateTime;
    }

    /** The order of the customer's follower among the followers, later additions first. */
    public int getSortIndex() {
        // The cast keeps the low 32 bits; second counts up to 2147483647 come through unchanged.
        return (int) addTime;
    }

    public boolean isTopped() {
        // With no relation info, this and the two checks below answer false.
        return relationInfo != null && relationInfo.isTop;
    }

    public boolean isNeedConfirm() {
        return relationInfo != null && relationInfo.needConfirm;
    }

    public boolean isConfirmed() {
        return relationInfo != null && relationInfo.confirmed;
    }
}
