package unnamed;

/**
 * Only re-pushes mData; list items are not rebuilt, so parent info shows only where items were
 * already built with it.
 */
class CallbackNotifyTask implements Runnable {
    final DepartmentChildrenLoader val$this1;

    CallbackNotifyTask(DepartmentChildrenLoader departmentChildrenLoader) {
        this.val$this1 = departmentChildrenLoader;
    }

    public void run() {
        this.val$this1.this0.callback();
    }
}
