package unnamed;

/**
 * Told whether the user confirmed a dialog, with what the dialog's input gave.
 */
public interface ConfirmCallback {

    void onResult(boolean confirmed, InputMessageResult result);

    /** The user confirmed, with no input. */
    default void onConfirm() {
        // The result is null here, so onResult must accept a null result.
        onResult(true, null);
    }
}
