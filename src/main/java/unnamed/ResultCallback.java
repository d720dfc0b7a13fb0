/*
 * Callback for an action's start, completion with a result, error or cancel.
 */
package unnamed;

public interface ResultCallback<T> {
    void onComplete(T result);

    void onError(int errorCode, Throwable error);

    void onCancel();

    void onStart();
}
