/*
 * A ResultCallback whose four methods all do nothing, so subclasses override only the callbacks
 * they need.
 */
package unnamed;

public class EmptyCallback<T> implements ResultCallback<T> {

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(int errorCode, Throwable t) {

    }

    @Override
    public void onComplete(T r) {

    }

}
