package com.tencent.wework.msg.api;

/** A place picked or shared in a conversation. */
public class LocationDataItem {

    public String name;
    public String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
