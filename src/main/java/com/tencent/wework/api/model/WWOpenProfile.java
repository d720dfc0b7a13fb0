package com.tencent.wework.api.model;

/** A messenger contact's profile that an app opens in this one, by its profile code. */
public class WWOpenProfile extends WWBaseMessage {

    public String profileCode;
}
