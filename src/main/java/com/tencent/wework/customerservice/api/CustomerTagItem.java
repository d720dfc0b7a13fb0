package com.tencent.wework.customerservice.api;

/** A tag put on customers. */
public class CustomerTagItem {

    public String mTagName;
    public int tagType;
}
