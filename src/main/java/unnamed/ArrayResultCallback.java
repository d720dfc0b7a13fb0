package unnamed;

import android.app.Activity;

import java.util.Arrays;

/**
 * A select screen's callback whose chosen items are of one type: the screen's results (the items, then the forward
 * mode) go to onSelectReulst as an array of that type; none (the user left without choosing) to onCancel.
 */
public abstract class ArrayResultCallback<T> implements ActivityCallback {

    private final Class<T[]> arrayType;
    private Activity activity;

    protected ArrayResultCallback(Class<T[]> arrayType) {
        this.arrayType = arrayType;
    }

    @Override
    public void onCallback(Activity activity, Object... result) {
        // Kept because dispatchResult takes no activity but has to pass one on.
        this.activity = activity;
        dispatchResult(result);
    }

    protected void dispatchResult(Object[] result) {
        // No results, or a first result that is not an array, counts as a cancel.
        if (result == null || result.length == 0 || !(result[0] instanceof Object[])) {
            onCancel();
            return;
        }
        Object[] items = (Object[]) result[0];
        // The forward mode is 0 when it is missing or is not an Integer.
        int forwardMode = result.length > 1 && result[1] instanceof Integer ? (Integer) result[1] : 0;
        // Copies into an array of arrayType; an item that is not a T throws ArrayStoreException
        // here.
        onSelectReulst(activity, Arrays.copyOf(items, items.length, arrayType), forwardMode);
    }

    /** The chosen items and the forward mode; true when they were handled. */
    public abstract boolean onSelectReulst(Activity activity, T[] items, int forwardMode);

    /** Told when the screen was left without a choice. */
    protected void onCancel() {
    }
}
