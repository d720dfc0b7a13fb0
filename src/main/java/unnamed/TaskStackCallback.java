/*
 * Interface exposing a task id and a request to clear the back stack.
 */
package unnamed;

public interface TaskStackCallback {
    int getTaskId();

    void onRequestBackStackClear();
}
