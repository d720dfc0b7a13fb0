/*
 * Process-wide singleton that lazily builds one AudioAdapterImpl, registers a DefaultAudioHost as
 * the shared static host, and then creates recorders for callers such as PcmRecorder from that
 * adapter.
 */
package unnamed;

/**
 * 管理AudioAdapter.
 */
public class AudioAdapterManager implements TpfEventListener {
    private AudioAdapter2 audioAdapter = null;

    /**
     * Created at most once and kept, so the host registered with the adapter stays the same
     * instance.
     */
    private DefaultAudioHost defaultHost = null;

    private AudioAdapterManager() {

    }

    /**
     * The field is volatile so the double-checked locking in getInstance gives other threads a
     * fully constructed instance.
     */
    private static volatile AudioAdapterManager instance = null;

    public static AudioAdapterManager getInstance() {
        if (instance == null) {
            synchronized (AudioAdapterManager.class) {
                if (instance == null) {
                    instance = new AudioAdapterManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first call builds the default adapter and registers DefaultAudioHost as the static host.
     * Later calls return that same adapter.
     */
    public AudioAdapter2 getAudioAdapter() {
        // Locking on the singleton stops concurrent first calls from building two adapters or
        // registering two hosts.
        synchronized (this) {
            Logger3.error("PbAudio.AdapterManager", "getAudioAdapter");
            if (audioAdapter == null) {
                Logger3.error("PbAudio.AdapterManager", "use default adapter!");
                AudioAdapter2 adapter = new AudioAdapterImpl();
                if (defaultHost == null) {
                    defaultHost = new DefaultAudioHost();
                }
                adapter.setHost(defaultHost);
                audioAdapter = adapter;
            }
            return audioAdapter;
        }

    }

    /**
     * Each call returns a new recorder from the shared adapter. The first call also performs the
     * host registration done in getAudioAdapter.
     */
    public AudioRecorder createRecorder(){
        return getAudioAdapter().createRecorder();
    }


    @Override
    public void onTPFEvent(String eventKey, int errType, int errCode, int eventType, Object event) {

    }

}
