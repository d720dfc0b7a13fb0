package com.tencent.wecall.talkroom.model;

import android.app.Activity;
import android.view.View;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AuthState;
import unnamed.CsCmdProtos;
import unnamed.Logger3;
import unnamed.RoomMemberCallback;
import unnamed.TalkRoomOptions;
import unnamed.TalkSdkEvents;
import unnamed.VoipExtraBundle;
import unnamed.VoipManager;

/**
 * Stand-in for the talk-room engine's service (outside code, a device-facing voice and video engine, not rebuilt).
 * It keeps the room that this client is in (group, room id and key, host, mute, speaker and video switches) and
 * tells its callbacks when it enters, creates or leaves a room and when a switch changes; no audio or video flows.
 */
public class TalkRoomService {

    public enum ENTER_FAIL_REASONS {
        OK, NO_GROUP, BUSY
    }

    /** Told of the room's decoded video frames (the stand-in has none). */
    public interface VideoFrameCallback {
    }

    /** The engine's session flags and status. */
    public static class Session {
        public int flags;

        public void setStatus(int status) {
        }
    }

    /** Collects how the room ended, for the call report. */
    public static class StatReporter {
        public void setExitStatus(int exitStatus) {
        }
    }

    /** Ends the call in progress. */
    public class CallController {
        public void endCall(int reason) {
            hangUp();
        }
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_TALKING = 2;

    public static int sNetworkType;

    private static TalkRoomService instance;
    private static int nextRoomId = 1;

    public int ErrorCode;
    public boolean audioEnabled = true;
    public final Session session = new Session();
    public final StatReporter statReporter = new StatReporter();

    private final List<TalkSdkEvents.TalkSdkCallback> callbacks = new CopyOnWriteArrayList<>();
    private final CallController callController = new CallController();
    private String groupId;
    private int roomId;
    private long roomKey;
    private int state = STATE_IDLE;
    private boolean host;
    private boolean mute;
    private boolean speakerOn;
    private boolean videoEnabled;

    public TalkRoomService() {
        instance = this;
    }

    public static TalkRoomService getInstance() {
        return instance;
    }

    /** A session failed its authentication: the call ends. */
    public static void onAuthFailed(int sessionId) {
        if (instance != null) {
            instance.hangUp();
        }
    }

    public static void bindShareButton(Activity activity, boolean visible, View.OnClickListener listener) {
    }

    public static void bindSwitchButton(Activity activity, boolean visible, View.OnClickListener listener) {
    }

    public void addCallback(TalkSdkEvents.TalkSdkCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(TalkSdkEvents.TalkSdkCallback callback) {
        callbacks.remove(callback);
    }

    public void setVideoFrameCallback(VideoFrameCallback callback) {
    }

    public void setOptions(TalkRoomOptions options) {
    }

    /** Answers the room's share link as the server keeps it (errorCode 1 when there is none). */
    public void requestShareUrl(ICommonStringCallback callback) {
        String url = groupId == null ? null : VoipManager.getInstance().getShareUrl(groupId);
        callback.onResult(url == null ? 1 : 0, url);
    }

    private void enter(String groupId, long roomKey, boolean host) {
        this.groupId = groupId;
        this.roomId = nextRoomId++;
        this.roomKey = roomKey;
        this.host = host;
        this.state = STATE_TALKING;
        for (TalkSdkEvents.TalkSdkCallback callback : callbacks) {
            callback.onEnterRoom(groupId, true, new CsCmdProtos.GroupDetail());
            callback.onConnected();
        }
    }

    public ENTER_FAIL_REASONS enterPvMergeRoom(Object context, String groupId, int maxCount, boolean video,
            CsCmdProtos.RouteInfo routeInfo, boolean canUseVideo) {
        if (groupId == null || groupId.isEmpty()) {
            return ENTER_FAIL_REASONS.NO_GROUP;
        }
        enter(groupId, roomKey, host);
        return ENTER_FAIL_REASONS.OK;
    }

    public ENTER_FAIL_REASONS enterSingleRoom(Object context, String groupId, int type) {
        return enterPvMergeRoom(context, groupId, 1, false, null, false);
    }

    /** Enters the group's multi-talk room; the client id of this member, or null when the group is missing. */
    public String enterMultiRoom(Object context, List<Integer> members, int delayMs, int type, String groupId,
            long roomKey, VoipExtraBundle extra, boolean isHost, CsCmdProtos.MeetingConfig config) {
        if (groupId == null || groupId.isEmpty() || state == STATE_TALKING) {
            return null;
        }
        enter(groupId, roomKey, isHost);
        return AuthState.getPhone();
    }

    public boolean createRoom(String groupId, int beauty, long auth, int width, int height) {
        this.groupId = groupId;
        this.host = true;
        for (TalkSdkEvents.TalkSdkCallback callback : callbacks) {
            callback.onCreateRoom(groupId, true);
        }
        return true;
    }

    public boolean checkInvite(boolean isCall, CsCmdProtos.RoomInfo roomInfo, RoomMemberCallback listener) {
        listener.onStatusCode(0);
        return true;
    }

    /** The invite data that a checked invite brought (none here). */
    public byte[] getInviteData() {
        return null;
    }

    public void exitGroup(String groupId, int code, int reason) {
        if (groupId == null || !groupId.equals(this.groupId)) {
            return;
        }
        state = STATE_IDLE;
        this.groupId = null;
        for (TalkSdkEvents.TalkSdkCallback callback : callbacks) {
            callback.onExitRoom(groupId, true);
        }
    }

    public void exitTalkRoom(String groupId, int roomId, long roomKey, boolean keep, Object extra, boolean notify,
            boolean pstn) {
        exitGroup(groupId, 0, 0);
    }

    public void exitTalkRoomWithCode(String groupId, int roomId, long roomKey, int code, boolean keep, Object extra) {
        exitGroup(groupId, code, 0);
    }

    public Object getExitExtra() {
        return null;
    }

    public Object getSingleExitExtra() {
        return null;
    }

    public void hangUp() {
        exitGroup(groupId, 0, 0);
    }

    public void release() {
        hangUp();
        callbacks.clear();
    }

    public CallController getCallController() {
        return callController;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getRoomKey() {
        return roomKey;
    }

    public int getState() {
        return state;
    }

    /** Asks for a member's large or small video (no video flows in the stand-in). */
    public void subscribeVideo(long vid, boolean bigVideo) {
        Logger3.d("TalkRoomService", "subscribeVideo ", vid, bigVideo);
    }

    public boolean isWorking() {
        return state == STATE_TALKING;
    }

    public boolean isConnected() {
        return isWorking();
    }

    public boolean isReconnecting() {
        return false;
    }

    public boolean isMultiTalk() {
        return isWorking();
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        for (TalkSdkEvents.TalkSdkCallback callback : callbacks) {
            callback.onMuteStateChange(mute);
        }
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void setSpeaker(boolean on) {
        this.speakerOn = on;
        for (TalkSdkEvents.TalkSdkCallback callback : callbacks) {
            callback.onSpeakerStateChange(on);
        }
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public void startVideo() {
        videoEnabled = true;
    }

    public void stopVideo() {
        videoEnabled = false;
    }

    public boolean isFrontCamera() {
        return false;
    }

    public boolean isMeetingTencentCloudImpl() {
        return false;
    }

    public void setSharing(boolean sharing) {
    }

    public void setRecording(boolean recording) {
    }

    public void setTalkReady(boolean ready) {
    }

    public void setConnectionState(boolean ignore, boolean connected) {
    }

    public void reportProperty(int property, boolean value) {
    }

    public void adjustVolume(boolean up, int flags) {
    }

    public int addMember(long uuid, boolean call) {
        return isWorking() ? 0 : -1;
    }

    public int setAudioRoute(boolean enable) {
        return 0;
    }

    public int SendVideo(int type, byte[] buf, int length, int width, int height, int rotation) {
        return videoEnabled ? 0 : -1;
    }

    public int SendVideoByteBuffer(int type, ByteBuffer buf, int length, int width, int height, int rotation) {
        return videoEnabled ? 0 : -1;
    }

    /** A room event the server pushed (its content is not read here). */
    public void onTalkRoomEvent(CsCmdProtos.TalkRoomEvent event) {
    }

    public void onTalkRoomStateEvent(CsCmdProtos.TalkRoomEvent event) {
    }
}
