/*
 * Registers the given host as the shared static host and returns a new AudioRecordChecker on each
 * createRecorder call.
 */
package unnamed;

public class AudioAdapterImpl implements AudioAdapter2 {
    @Override
    public void setHost(AudioHost host) {
        AudioHostProvider.setHost(host);
    }

    @Override
    public AudioRecorder createRecorder() {
        return new AudioRecordChecker();
    }
}
