package com.tencent.wework.customerservice.api;

/** A tag put on customers. */
public class CustomerTagItem {

    /**
     * Fields start at null or 0, and a labelType of 0 is neither kind below.
     */
    public String mTagName;
    public int tagType;
    public long id;
    /** 1 a corp (team) tag, which only customer-service staff see; 2 a personal tag. */
    public int labelType;
    public int addTime;
    /** Who made it: the corp or the user. */
    public long vid;
    public int deleted;
    /** The tag's group and its name. */
    public long parentId;
    public String parentName;
    public int businessType;
    public int order;
}
