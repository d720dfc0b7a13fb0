package unnamed;

import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.model.Department;

class ParentDepartmentCallback implements IGetParentDepartmentCallback {
    final DepartmentChildrenCallback val$this0;
    final Runnable val$task;

    ParentDepartmentCallback(DepartmentChildrenCallback callListDepartmentView, Runnable runnable) {
        this.val$this0 = callListDepartmentView;
        this.val$task = runnable;
    }

    public void onResult(int errorCode, Department department) {
        // Failed lookups neither cache the parent nor schedule a rebuild.
        if (errorCode == 0) {
            if (department != null) {
                this.val$this0.val$departmentIndexCache.put(department.getRemoteId(), department);
            }
            // Cancel then re-post debounces: replies within 600 ms of each other cause one
            // rebuild, 600 ms after the last one.
            ThreadUtil.removeCallbacks(this.val$task);
            ThreadUtil.postDelayed(this.val$task, 600L);
        }
    }
}
