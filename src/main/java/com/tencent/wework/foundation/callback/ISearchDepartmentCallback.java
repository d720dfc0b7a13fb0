package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchDepartmentResult;

/** Told the departments a search found. */
public interface ISearchDepartmentCallback {
    /**
     * The result arrives as a SearchDepartmentResult.
     */
    void onResult(int errorCode, SearchDepartmentResult result);
}
