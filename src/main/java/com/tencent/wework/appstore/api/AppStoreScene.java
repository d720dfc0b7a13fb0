package com.tencent.wework.appstore.api;

/** Where an app store screen was opened from (2 a message card, 4 a web page). */
public class AppStoreScene {
    /**
     * 0 until set; the class comment lists 2 and 4.
     */
    public int fromSource;
}
