package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchUserResult;

/** Told the users a search found. */
public interface ISearchUserCallback {
    /**
     * Unlike ISearchUserCallback2, this has no error message.
     */
    void onResult(int errorCode, SearchUserResult result);
}
