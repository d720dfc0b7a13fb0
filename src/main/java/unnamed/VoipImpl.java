package unnamed;

import com.tencent.wecall.talkroom.model.TalkRoomService;
import com.tencent.wework.api.Service;
import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.voip.api.IVoiceMsg;
import com.tencent.wework.voip.api.IVoip;

import serverstub.ServerStore;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The call service's side in this app: the voice-message files and their recorder (VoiceMessages), entering an open
 * talk (a talk room of the talk-room SDK, AudioSettings), and whether a call is going on.
 */
public class VoipImpl implements IVoip, Service {

    /**
     * Shared by all instances, so two names made in the same millisecond still differ.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    /**
     * Written only by acquireLocked; getType hands it out only while a call is going on.
     */
    private volatile int lockedType;
    /**
     * Set when an open talk is entered and cleared by acquireLocked; non-null marks the call as an
     * open talk.
     */
    private volatile String openTalkTicket;

    @Override
    public boolean checkVoip(boolean showTip) {
        // showTip is not used; this only reports whether a call is going on.
        return isWorking();
    }

    /** The server here holds no audio settings for devices, so the engine keeps its own. */
    @Override
    public void updateAdapterConfig() {
    }

    @Override
    public Promise<Void, String, Void> enterOpenTalk(Object context, final String code, final String ticket) {
        final DeferredObject<Void, String, Void> entered = new DeferredObject<>();
        // A new controller for every entry, on the application context.
        final SpeakerSwitch room = TalkRoomFactory.createController(AppContext2.context, AppContext2.context.getPackageName());
        room.init(String.valueOf(IAccount.get().getVid()));
        boolean sent = room.acceptInvite(code, new ActionCallback() {
            @Override
            public void onAccepted() {
                // The ticket is stored only once the room is entered, so a failed entry leaves
                // isHWOpenTalk false.
                if (room.startCall(code, null, 0, false, null)) {
                    openTalkTicket = ticket;
                    entered.resolve(null);
                } else {
                    entered.reject("enter room fail");
                }
            }

            @Override
            public void onRejected() {
                entered.reject("invite rejected");
            }
        });
        // A request that could not be sent rejects the promise here.
        if (!sent) {
            entered.reject("talk room sdk not ready");
        }
        return entered.promise();
    }

    @Override
    public boolean isWorking() {
        return TalkRoomController.getTalkRoomService().isWorking();
    }

    @Override
    public boolean acquireLocked(int businessType) {
        // Refused while a call is going on, so the running call's type and ticket stay as they
        // are.
        if (isWorking()) {
            return false;
        }
        lockedType = businessType;
        // A new lock is a plain call until enterOpenTalk sets a ticket.
        openTalkTicket = null;
        return true;
    }

    @Override
    public int getType() {
        // 0 when no call is going on, whatever type was locked last.
        return isWorking() ? lockedType : 0;
    }

    @Override
    public boolean isHWOpenTalk() {
        return isWorking() && openTalkTicket != null;
    }

    @Override
    public String getEnterOpenTalkTicket() {
        return isWorking() ? openTalkTicket : null;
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
        // The counter starts again with the process; the time part keeps names of different runs
        // apart.
        return "voice_" + System.currentTimeMillis() + "_" + SEQUENCE.incrementAndGet() + ".spx";
    }

    /**
     * The file of the name in the voice folder, the download folder of the name (where a page's downloadVoice saves
     * it too, so that playVoice plays it); null for no name.
     */
    @Override
    public String getVoiceMsgFilePath(String name) {
        if (name == null) {
            return null;
        }
        return com.tencent.wework.msg.api.IFileDownload.get().getDownloadFilePath(name);
    }

    @Override
    public void startRecord(String name, AudioConfig.RECMODE mode, VoiceRecordCallback callback) {
        // A null name gives a null path, which goes to the recorder as it is.
        startRecord_RecordEngine(getVoiceMsgFilePath(name), callback, mode);
    }

    @Override
    public void startRecord_RecordEngine(String path, VoiceRecordCallback callback, AudioConfig.RECMODE mode) {
        IVoiceMsg.get().startRecord(path, mode, callback);
    }

    @Override
    public boolean isStopRecordState() {
        // True whenever the recorder is not recording, also before any recording has started.
        return !IVoiceMsg.get().isRecording();
    }

    @Override
    public void stopRecord() {
        IVoiceMsg.get().stopRecord();
    }

    /** The store's setting "autoStartCmpConfig". */
    @Override
    public VoipProto.TripleStringMessage getAutoStartCmpConfig() {
        return serverstub.ServerStore.get(serverstub.ServerStore.SETTING, "autoStartCmpConfig");
    }

    /** Setting (kind {@link ServerStore#SETTING}) of the most members a group call may have (Number). */
    public static final String VOIP_MAX_SIZE = "voipMaxSize";

    /** The server's setting; no limit while none is stored. */
    @Override
    public int getVoipMaxSize() {
        Number size = ServerStore.get(ServerStore.SETTING, VOIP_MAX_SIZE);
        // A stored 8 allows 8 members; a fractional Number is cut by intValue, and no setting
        // means Integer.MAX_VALUE.
        return size == null ? Integer.MAX_VALUE : size.intValue();
    }

    @Override
    public void startVoiceMsgPlay(String fileId, String fileName, long size, int encryptSize, String aesKey,
            long conversationId, long messageId, long subId, final int contentType, byte[] encryptKey,
            byte[] randomKey, byte[] sessionId, byte[] md5, boolean speaker, final VoicePlayCallback2 callback) {
        // Sent before the fetch, so it fires even when the file turns out to be missing.
        callback.onPrepare();
        String path = com.tencent.wework.msg.api.IFileDownload.get().fetchFile(fileId, fileName, size, aesKey);
        final android.media.MediaPlayer player = new android.media.MediaPlayer();
        try {
            if (path == null) {
                // A missing file takes the same path as one that fails to prepare: the player is
                // released and onError is sent.
                throw new java.io.IOException("voice file not found: " + fileId);
            }
            player.setDataSource(path);
            player.prepare();
        } catch (java.io.IOException | RuntimeException e) {
            // Released here because this player never reaches the completion listener that
            // releases it otherwise.
            player.release();
            callback.onError(-1, 0L, 0L, contentType);
            return;
        }
        // Both callbacks, with code 0, come only when playback reaches the end; the listener
        // releases the player itself.
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                mp.release();
                callback.onComplete(0, 0L, 0L, contentType);
                callback.onStop(0, 0L, 0L, contentType);
            }
        });
        player.start();
        // Sent only after start() returned.
        callback.onStart(0, 0L, 0L, contentType);
    }
}
