package com.tencent.wework.foundation.logic.search;

import java.util.Arrays;

/** A search's hits, handed out a page at a time. */
public class PageIterator<T> {

    /** The hits a page holds at most. */
    public static final int PAGE_SIZE = 50;

    private final T[] items;
    /**
     * This is the index of the first hit of the next page. It starts at 0.
     */
    private int next;

    public PageIterator(T[] items) {
        this.items = items;
    }

    public boolean hasNext() {
        return next < items.length;
    }

    /** The next page: up to {@link #PAGE_SIZE} hits. */
    public T[] nextPage() {
        // The last page may be short: 120 hits give pages of 50, 50 and 20. A call past the end
        // gives an empty page.
        int end = Math.min(items.length, next + PAGE_SIZE);
        T[] page = Arrays.copyOfRange(items, next, end);
        next = end;
        return page;
    }
}
