package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import serverstub.SyncServer;
import serverstub.VoiceServer;

import com.google.protobuf.nano.MessageNano;

/**
 * The voice-room SDK's link to its server: it sends each scene's command and hands the answer back on the main
 * thread; a command the server does not answer, nor its retries, ends with errType 2, errCode -1. The server is
 * the stand-in {@link VoiceServer}. It also keeps the session that activation and key refreshes give.
 */
public class RequestSender {

    private static final RequestSender INSTANCE = new RequestSender();
    private static boolean ipv6DualStrategy;

    private final AtomicInteger taskIds = new AtomicInteger();
    private boolean enabled;
    private boolean foreground;
    private boolean started;
    private boolean refreshing;
    private int uuid;
    private String sessionKey;
    private String sessionTicket;
    private String certPublicKey;
    private int certVersion;

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    /** The header of a command request: who sends it. */
    public static CsCmdProtos.RequestHeader buildRequestHeader() {
        CsCmdProtos.RequestHeader header = new CsCmdProtos.RequestHeader();
        header.uuid = INSTANCE.getUuid();
        return header;
    }

    public static void setIPV6DualStrategy(boolean dualStack) {
        ipv6DualStrategy = dualStack;
    }

    public void setEnableNetworkLib(boolean enabled) {
        this.enabled = enabled;
    }

    public void onForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void start() {
        started = true;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public synchronized void setSession(int uuid, String sessionKey, String sessionTicket) {
        this.uuid = uuid;
        this.sessionKey = sessionKey;
        this.sessionTicket = sessionTicket;
    }

    public synchronized int getUuid() {
        return uuid;
    }

    /** The session was activated: requests may go out under it. */
    public void onActivated() {
        refreshing = false;
    }

    public void onKeyRefreshed() {
        refreshing = false;
    }

    public void onConfigUpdated() {
        Logger3.d("RequestSender", "onConfigUpdated");
    }

    public synchronized void updateCert(String publicKey, int version) {
        this.certPublicKey = publicKey;
        this.certVersion = version;
    }

    /** Sends the scene's command unless the network library is off (then -1); returns the task id. */
    public int send(final NetSceneBase scene, final SceneCallback callback) {
        if (!enabled || !started) {
            return -1;
        }
        ThreadUtil.post(new Runnable() {
            private int retriesLeft = scene.getRetryCount();

            @Override
            public void run() {
                byte[] answer = VoiceServer.answer(scene.getCmdId(), scene.getReqData());
                if (answer == null && retriesLeft-- > 0) {
                    ThreadUtil.post(this);
                    return;
                }
                scene.onAnswer(answer == null ? -1 : 0, answer);
                if (callback != null) {
                    callback.onSceneEnd(answer == null ? 2 : 0, answer == null ? -1 : 0, answer == null ? "no answer" : "", scene);
                }
                if (answer != null) {
                    NetSceneDispatcher.getInstance().notifyScene(scene);
                }
            }
        });
        return taskIds.incrementAndGet();
    }

    /**
     * Sends the command's request to the server ({@link SyncServer}) unless the network library is off (then -1);
     * the listener hears the answer on the main thread, with the task id as its error type. Returns the task id.
     */
    public int send(final SyncResponseListener listener, int channel, final String cmdId, final MessageNano request) {
        if (!enabled || !started) {
            return -1;
        }
        final int taskId = taskIds.incrementAndGet();
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                byte[] answer = SyncServer.answer(cmdId, MessageNano.toByteArray(request));
                listener.onResponse(cmdId, taskId, answer == null ? -1 : 0, answer);
            }
        });
        return taskId;
    }

    /** As {@link #send}; the options and flags (trying even while the session refreshes) change nothing here. */
    public int sendWithOptions(Object options, SyncResponseListener listener, int channel, String cmdId,
            MessageNano request, int flags) {
        return send(listener, channel, cmdId, request);
    }
}
