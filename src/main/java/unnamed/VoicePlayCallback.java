/*
 * Callback for voice playback start, stop, error and completion events.
 */
package unnamed;

public interface VoicePlayCallback {

    void onStart();

    void onStop();

    void onError();

    void onCompletion();
}
