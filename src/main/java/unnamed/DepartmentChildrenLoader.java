/*
 * Receives the departments fetched by id for the presenter's loadDataFromIds, adds them to the
 * shared departments set, merges them into the presenter's list and pushes it. For each fetched
 * department whose parent is missing from the engine's department cache, it requests the parent.
 * All answers go through one ParentDepartmentCacheCallback, which stores them and schedules a
 * push.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwDepartment;

import java.util.Collection;

class DepartmentChildrenLoader implements IGetChildDepartmentsCallback {
    final Collection allDepartments;
    final CustomerServerListPresenter this0;

    DepartmentChildrenLoader(CustomerServerListPresenter presenter, Collection allDepartments) {
        this.this0 = presenter;
        this.allDepartments = allDepartments;
    }

    public void onResult(int errorCode, Department[] departments) {
        this.allDepartments.addAll(AppContext2.toCollection(departments));
        // Only the fetched departments are merged; a null users argument leaves users untouched.
        this.this0.updateData(null, AppContext2.toCollection(departments));
        this.this0.callback();
        Collection<Department> departmentsCaches = AppContext2.toCollection(departments);
        ParentDepartmentCacheCallback parentDepartmentCacheCallback = new ParentDepartmentCacheCallback(this, new CallbackNotifyTask(this));

        for (Department department : departmentsCaches) {
            if (department != null) {
                WwDepartment.Department dinfo = department.getInfo();
                if (dinfo == null) {
                    continue;
                }
                Department departmentCache = CustomerManageEngine.getInstance().getDepartmentByDepartmentId(dinfo.parentDepartmentRemoteId);
                if (departmentCache == null) {
                    DepartmentService.getDepartmentService().GetParentDepartment(department, parentDepartmentCacheCallback);
                }
            }
        }
    }
}
