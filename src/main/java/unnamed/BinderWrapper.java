package unnamed;

import android.os.IBinder;

/**
 * A wrapper around an IBinder that simply delegates equals and hashCode.
 */
class BinderWrapper implements WindowToken {

    private final IBinder binder;

    BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    /**
     * Equality follows the wrapped binder, which must not be null.
     */
    @Override
    public int hashCode() {
        return binder.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof BinderWrapper) && ((BinderWrapper) o).binder.equals(binder);
    }
}
