package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchMessageResult;

/** Told the messages a search found. */
public interface ISearchMessageCallback {
    /**
     * The result arrives as a SearchMessageResult.
     */
    void onResult(int errorCode, SearchMessageResult result);
}
