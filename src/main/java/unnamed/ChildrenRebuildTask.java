package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the whole list from the shared sets and pushes it, picking up parents added to the
 * index since the last push.
 */
class ChildrenRebuildTask implements Runnable {
    final DepartmentChildrenCallback val$this0;

    ChildrenRebuildTask(DepartmentChildrenCallback callListDepartmentView) {
        this.val$this0 = callListDepartmentView;
    }

    public void run() {
        List<ContactListItem> newData = CustomerServerListPresenter.buildItemsFromUsersAndDepartments(this.val$this0.val$users, this.val$this0.val$departments, this.val$this0.val$departmentIndexCache);
        if (this.val$this0.val$consumer != null) {
            this.val$this0.val$consumer.onDataChanged(new ArrayList(newData));
        }
    }
}
