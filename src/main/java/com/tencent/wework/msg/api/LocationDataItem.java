package com.tencent.wework.msg.api;

/** A place picked or shared in a conversation. */
public class LocationDataItem {
}
