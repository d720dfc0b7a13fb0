package com.tencent.wework.customerservice.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys of the customers that a caller asks the customer engine to fetch.
 */
public class CustomerManageDefine_Customer_keys {

    private final List<CustomerManageDefine_Key> keys = new ArrayList<>();

    public CustomerManageDefine_Customer_keys(List<CustomerManageDefine_Key> keys) {
        // Null gives no keys. The caller's list is copied, not kept.
        if (keys != null) {
            this.keys.addAll(keys);
        }
    }

    public List<CustomerManageDefine_Key> getKeys() {
        // Returns the held list, not a copy; changes to it show in size().
        return keys;
    }

    public int size() {
        return keys.size();
    }
}
