package unnamed;

/**
 * Recording lifecycle events; start, pause and resume also carry a state value.
 */
public interface VoiceRecordCallback {
    void onStart(int state);
    void onStop();
    void onError();
    void onCompletion();
    default void onPause(int state) {
    }

    default void onResume(int state) {
    }

    /** The input level of the last frames. */
    default void onLevelChanged(int level) {
    }

    /** How long has been recorded, in ms. */
    default void onProgressChanged(int progress) {
    }

    default void onRecordProgress(int i) {
    }

    default void onRecordStatus(int i) {
    }
}
