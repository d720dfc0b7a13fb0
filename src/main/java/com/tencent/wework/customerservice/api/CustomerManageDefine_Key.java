package com.tencent.wework.customerservice.api;

/**
 * Names one customer of one follower: the customer's vid, the follower's vid, and the text id that the customer
 * caches file the pair under.
 */
public class CustomerManageDefine_Key {

    private final long customerId;
    private final long followerId;
    private String id;

    public CustomerManageDefine_Key(long customerId, long followerId) {
        this.customerId = customerId;
        this.followerId = followerId;
        this.id = customerId + "_" + followerId;
    }

    /** A key known only by its text id. */
    public CustomerManageDefine_Key(String id) {
        this(0, 0);
        this.id = id;
    }

    public static CustomerManageDefine_Key create(long customerId, long followerId) {
        return new CustomerManageDefine_Key(customerId, followerId);
    }

    public long getCustomerId() {
        return customerId;
    }

    public long getFollowerId() {
        return followerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CustomerManageDefine_Key && String.valueOf(id).equals(((CustomerManageDefine_Key) o).id);
    }

    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    @Override
    public String toString() {
        return "Key(" + customerId + ", " + followerId + ", " + id + ")";
    }
}
