package com.tencent.wework.customerservice.api;

import java.util.ArrayList;

/**
 * A group of customer tags: a corp's team group or a user's personal group, with its tags.
 */
public class CustomerCorpTagGroupItem {

    /** The group's id. */
    public long ownerId;
    /** Who made it: the corp or the user. */
    public long vid;
    public int addTime;
    public int deleted;
    public int labelType;
    public String groupName;
    public int businessType;
    public int order;
    public long parentId;
    /**
     * Starts as an empty list, so a new item can be filled without a null check.
     */
    public ArrayList<CustomerTagItem> tagList = new ArrayList<>();
}
