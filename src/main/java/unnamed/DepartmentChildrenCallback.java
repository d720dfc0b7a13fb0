/*
 * Receives the departments fetched by id for loadCustomerServerList, adds them to the shared
 * departments set and publishes a rebuilt list to the consumer. For each fetched department whose
 * parent is missing from the engine's department cache, it then requests the parent. One
 * ParentDepartmentCallback with one ChildrenRebuildTask is shared by all those requests, so their
 * answers lead to a delayed rebuild from this object's fields.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwDepartment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class DepartmentChildrenCallback implements IGetChildDepartmentsCallback {
    final Collection allDepartments;
    final ContactListConsumer consumer;
    final CallLogKeyedIndex departmentIndexCache;
    final Collection users;

    DepartmentChildrenCallback(Collection departments, Collection users, CallLogKeyedIndex departmentIndexCache, ContactListConsumer consumer) {
        this.allDepartments = departments;
        this.users = users;
        this.departmentIndexCache = departmentIndexCache;
        this.consumer = consumer;
    }
    // 补充拉到的部门 刷新客服列表
    public void onResult(int errorCode, Department[] departments) {
        Collection allDepartments = this.allDepartments;
        Collection newDepartments = AppContext2.toCollection(departments);
        // This is the same set loadCustomerServerList and its user callback use, so later rebuilds
        // there include these departments.
        allDepartments.addAll(newDepartments); // getDepartments后 更新客服列表数据
        List<ContactListItem> newData = CustomerServerListPresenter.buildItemsFromUsersAndDepartments(this.users, this.allDepartments, this.departmentIndexCache);
        if (this.consumer != null) {
            this.consumer.onDataChanged(new ArrayList(newData));
        }
        Collection<Department> departmentsCaches = AppContext2.toCollection(departments);

        // 本回调结束后，三个变量都在另一个回调起再次被使用
        ParentDepartmentCallback parentDepartmentCallback = new ParentDepartmentCallback(this, new ChildrenRebuildTask(this));

        for (Department department : departmentsCaches) {
            if (department != null) {
                WwDepartment.Department dinfo = department.getInfo();
                // The check reads the engine cache, while the parents this finds are put into
                // departmentIndexCache by ParentDepartmentCallback.
                if (dinfo != null && CustomerManageEngine.getInstance().getDepartmentByDepartmentId(dinfo.parentDepartmentRemoteId) == null) {
                    DepartmentService.getDepartmentService().GetParentDepartment(department, parentDepartmentCallback);
                }
            }
        }
    }
}
