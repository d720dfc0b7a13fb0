/*
 * Puts a fetched parent department into the caller's department index and reposts the rebuild task
 * 600 ms later, first removing any pending post, so parents that arrive close together lead to a
 * single rebuild. On a non-zero error code nothing happens.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.model.Department;

class ParentDepartmentCallback implements IGetParentDepartmentCallback {
    final DepartmentChildrenCallback childrenCallback;
    final Runnable task;

    ParentDepartmentCallback(DepartmentChildrenCallback childrenCallback, Runnable task) {
        this.childrenCallback = childrenCallback;
        this.task = task;
    }

    public void onResult(int errorCode, Department department) {
        if (errorCode == 0) {
            if (department != null) {
                this.childrenCallback.departmentIndexCache.put(department.getRemoteId(), department);
            }
            ThreadUtil.removeCallbacks(this.task);
            ThreadUtil.postDelayed(this.task, 600L);
        }
    }
}
