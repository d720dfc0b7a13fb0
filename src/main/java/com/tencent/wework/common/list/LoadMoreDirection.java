package com.tencent.wework.common.list;

/** The end of a list that more rows are loaded at. */
public enum LoadMoreDirection {
    /**
     * Rows are added before the first one.
     */
    TOP,
    /**
     * Rows are added after the last one.
     */
    BOTTOM
}
