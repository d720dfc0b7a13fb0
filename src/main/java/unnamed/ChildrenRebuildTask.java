/*
 * When run, rebuilds list items from the users, departments and index cache held by a
 * DepartmentChildrenCallback and gives its consumer a copy. Because it runs later, the rebuild can
 * use parents that the parent callbacks have since added to the index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class ChildrenRebuildTask implements Runnable {
    final DepartmentChildrenCallback childrenCallback;

    ChildrenRebuildTask(DepartmentChildrenCallback childrenCallback) {
        this.childrenCallback = childrenCallback;
    }

    public void run() {
        List<ContactListItem> newData = CustomerServerListPresenter.buildItemsFromUsersAndDepartments(this.childrenCallback.users, this.childrenCallback.allDepartments, this.childrenCallback.departmentIndexCache);
        if (this.childrenCallback.consumer != null) {
            this.childrenCallback.consumer.onDataChanged(new ArrayList(newData));
        }
    }
}
