package unnamed;

import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.model.Department;

class ParentDepartmentCacheCallback implements IGetParentDepartmentCallback {
    final DepartmentChildrenLoader val$this1;
    final Runnable val$task;

    ParentDepartmentCacheCallback(DepartmentChildrenLoader departmentChildrenLoader, Runnable runnable) {
        this.val$this1 = departmentChildrenLoader;
        this.val$task = runnable;
    }

    public void onResult(int errorCode, Department department) {
        // Failed lookups change nothing and schedule no push.
        if (errorCode == 0) {
            if (department != null) {
                CustomerManageEngine.getInstance().updateDepartmentCache(new Department[]{department});
            }
            // Debounced like ParentDepartmentCallback: several parent replies lead to one push 600
            // ms after the last.
            ThreadUtil.removeCallbacks(this.val$task);
            ThreadUtil.postDelayed(this.val$task, 600L);
        }
    }
}
