package com.tencent.wework.common.web;

/**
 * What the page-performance script is told of the page, as JSON: the enterprise, the user, the page's session,
 * its bridge, the network and the system (2: Android).
 */
public class JsWwPerfConfigData {

    public long ww_corpid;
    public long vid;
    public long appid;
    public int type;
    /**
     * Boxed, so it can be left null rather than 0.
     */
    public Integer network_type;
    public int system_type;
}
