/*
 * Stores a fetched parent department in the engine's department cache and reposts the task 600 ms
 * later, first removing any pending post, so parents that arrive close together lead to a single
 * run. Non-zero error codes are ignored.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.model.Department;

class ParentDepartmentCacheCallback implements IGetParentDepartmentCallback {
    final DepartmentChildrenLoader loader;
    final Runnable task;

    ParentDepartmentCacheCallback(DepartmentChildrenLoader loader, Runnable task) {
        this.loader = loader;
        this.task = task;
    }

    public void onResult(int errorCode, Department department) {
        if (errorCode == 0) {
            if (department != null) {
                CustomerManageEngine.getInstance().updateDepartmentCache(new Department[]{department});
            }
            ThreadUtil.removeCallbacks(this.task);
            ThreadUtil.postDelayed(this.task, 600L);
        }
    }
}
