package com.tencent.smtt.sdk;

/**
 * Stand-in for the web engine's page history: hands on to Android's own {@link android.webkit.WebBackForwardList}.
 */
public class WebBackForwardList {

    private final android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public int getCurrentIndex() {
        return list.getCurrentIndex();
    }

    public int getSize() {
        return list.getSize();
    }

    /** The entry at the index; null when Android's list has none there. */
    public WebHistoryItem getItemAtIndex(int index) {
        android.webkit.WebHistoryItem item = list.getItemAtIndex(index);
        return item == null ? null : new WebHistoryItem(item);
    }
}
