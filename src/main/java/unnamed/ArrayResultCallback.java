package unnamed;

import android.app.Activity;

import java.util.Arrays;

/**
 * A callback of a picking screen whose results are items of one type: they are handed to onResult as an array of
 * that type.
 */
public abstract class ArrayResultCallback<T> {

    private final Class<T[]> arrayType;

    protected ArrayResultCallback(Class<T[]> arrayType) {
        this.arrayType = arrayType;
    }

    /** The screen's results (null: nothing picked). */
    public void onCallback(Activity activity, Object[] result) {
        dispatchResult(result);
    }

    protected void dispatchResult(Object[] result) {
        onResult(result == null ? null : Arrays.copyOf(result, result.length, arrayType));
    }

    /** The picked items. */
    protected abstract void onResult(T[] items);

    /** Told when the screen was left without a pick. */
    protected void onCancel() {
    }
}
