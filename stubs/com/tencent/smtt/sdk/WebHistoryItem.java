package com.tencent.smtt.sdk;

/**
 * Stand-in for the web engine's history entry: hands on to Android's own {@link android.webkit.WebHistoryItem}.
 */
public class WebHistoryItem {

    private final android.webkit.WebHistoryItem item;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        this.item = item;
    }

    public String getUrl() {
        return item.getUrl();
    }

    public String getTitle() {
        return item.getTitle();
    }
}
