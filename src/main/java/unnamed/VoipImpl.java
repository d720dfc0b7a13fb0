package unnamed;

import com.tencent.wecall.talkroom.model.TalkRoomService;
import com.tencent.wework.api.Service;
import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.voip.api.IVoiceMsg;
import com.tencent.wework.voip.api.IVoip;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The call service's side in this app: the voice-message files, and whether a call (a talk room of the talk-room
 * engine) is going on.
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
        return TalkRoomController.getTalkRoomService().isWorking();
    }

    @Override
    public boolean isSpeakerOn() {
        return TalkRoomController.getTalkRoomService().isSpeakerOn();
    }

    @Override
    public TalkRoomService getSpeakerSwitch() {
        return TalkRoomController.getTalkRoomService();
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
    public void startRecord(String name, AudioConfig.RECMODE mode, VoiceRecordCallback callback) {
        startRecord_RecordEngine(getVoiceMsgFilePath(name), callback, mode);
    }

    @Override
    public void startRecord_RecordEngine(String path, VoiceRecordCallback callback, AudioConfig.RECMODE mode) {
        IVoiceMsg.get().startRecord(path, mode, callback);
    }

    @Override
    public boolean isStopRecordState() {
        return !IVoiceMsg.get().isRecording();
    }

    @Override
    public void stopRecord() {
        IVoiceMsg.get().stopRecord();
    }
}
