package unnamed;

/**
 * Recording lifecycle events; start, pause and resume also carry a state value.
 */
public interface VoiceRecordCallback {
    void onStart(int state);
    void onStop();
    void onError();
    void onCompletion();
    void onPause(int state);
    void onResume(int state);
}
