/*
 * When run, makes the loader's presenter push its current list to its view.
 */
package unnamed;

class CallbackNotifyTask implements Runnable {
    final DepartmentChildrenLoader loader;

    CallbackNotifyTask(DepartmentChildrenLoader departmentChildrenLoader) {
        this.loader = departmentChildrenLoader;
    }

    public void run() {
        this.loader.this0.callback();
    }
}
