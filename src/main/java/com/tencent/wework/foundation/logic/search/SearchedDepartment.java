/*
 * Wraps one department that a search found; SearchDepartmentResult pages these out through
 * PageIterator.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Department;

/** A department a search found. */
public class SearchedDepartment {

    private final Department department;

    public SearchedDepartment(Department department) {
        this.department = department;
    }

    public Department getDepartment() {
        return department;
    }
}
