package com.tencent.map.qywxgeolocation;

/**
 * Stand-in for the map vendor's location SDK: how often fixes are wanted and whether a cached fix may answer.
 */
public class TencentLocationRequest {

    long interval = 5000;
    boolean allowCache;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }
}
