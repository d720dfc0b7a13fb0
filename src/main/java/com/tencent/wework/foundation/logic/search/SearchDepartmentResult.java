/*
 * Keeps a search's departments and builds a new PageIterator on each iterator call, so every pass
 * starts again at the first page.
 */
package com.tencent.wework.foundation.logic.search;

/** The departments a search found, in pages. */
public class SearchDepartmentResult {

    private final SearchedDepartment[] departments;

    public SearchDepartmentResult(SearchedDepartment[] departments) {
        this.departments = departments;
    }

    public PageIterator<SearchedDepartment> iterator() {
        return new PageIterator<>(departments);
    }
}
