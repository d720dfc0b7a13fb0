/*
 * Callback that passes an error code and a SearchConversationResult from the search logic.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchConversationResult;

public interface ISearchConversationCallback {
    void onResult(int errorCode, SearchConversationResult result);
}
