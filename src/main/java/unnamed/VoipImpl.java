package unnamed;

import com.tencent.wework.api.Service;
import com.tencent.wework.voip.api.IVoip;

import serverstub.ServerStore;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The call service's side in this app: the voice-message files. The call engine itself (the native voice and video
 * engine) is not part of this app, so no call is ever going on and no recorder is running.
 */
public class VoipImpl implements IVoip, Service {

    /** Folder, under the app's files, of the voice message files. */
    public static final String VOICE_DIR = "voice";

    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    @Override
    public boolean checkVoip(boolean showTip) {
        return isWorking();
    }

    @Override
    public boolean isWorking() {
        return false;
    }

    /** A name no other voice message of this run has: the time, a sequence number and the Speex extension. */
    @Override
    public String createSpxMsgName() {
        return "voice_" + System.currentTimeMillis() + "_" + SEQUENCE.incrementAndGet() + ".spx";
    }

    /** The file of the name in the voice folder; null for no name. */
    @Override
    public String getVoiceMsgFilePath(String name) {
        if (name == null) {
            return null;
        }
        return new File(new File(AppContext2.context.getFilesDir(), VOICE_DIR), name).getPath();
    }

    @Override
    public void stopRecord() {
    }

    /** Setting (kind {@link ServerStore#SETTING}) of the most members a group call may have (Number). */
    public static final String VOIP_MAX_SIZE = "voipMaxSize";

    /** The server's setting; no limit while none is stored. */
    @Override
    public int getVoipMaxSize() {
        Number size = ServerStore.get(ServerStore.SETTING, VOIP_MAX_SIZE);
        return size == null ? Integer.MAX_VALUE : size.intValue();
    }
}
