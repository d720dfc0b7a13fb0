package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchUserResult;

/** Told the users a search found, with the error's message. */
public interface ISearchUserCallback2 {
    /**
     * errorMessage sits between errorCode and result.
     */
    void onResult(int errorCode, String errorMessage, SearchUserResult result);
}
