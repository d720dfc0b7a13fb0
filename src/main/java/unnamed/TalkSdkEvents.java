/*
 * Holds the talk-room engine's callback interface in a class that cannot be instantiated; a
 * listener implements TalkSdkCallback to hear of room creation, entering and exit, member changes,
 * connection and network level, mute and speaker switches, and errors.
 */
package unnamed;

import java.util.List;

import unnamed.CallProtos.MemberInfo;

/**
 * The events of the talk-room engine's service.
 */
public final class TalkSdkEvents {

    /**
     * Private so that no instance is made; the class only holds the nested interface.
     */
    private TalkSdkEvents() {
    }

    /** Told of the room's events: entering, members, connection, switches and errors. */
    public interface TalkSdkCallback {
        void onRoomStatus(TalkRoomContext.VideoFrameResult result);
        void onSelfHoldOnEnd();
        /**
         * Carries one member's info; onSingleMemberChange below carries a list of members with the
         * same group id and flag.
         */
        void onMemberChange(String groupId, MemberInfo info, boolean isEnter);
        void onSingleMemberChange(String groupId, List<MultiTalkMember> memberList, boolean isEnter);
        void onCheckInviteSucc(byte[] data);
        void onSelfHoldOnBegin();
        void onUserJoined(String picUrl, long userId, boolean isSelf);
        void onUserLeft(long userId);
        void onMySysCallEnd(boolean success);
        void onNetLevelChange(int role, int status, boolean expand);
        void onUserStatusChanged(long sender, int index);
        void onConnected();
        void onUserRoleChanged(long sender, int index);
        void onInitSeccess();
        void onRecvRemoteTouchEvent(CsCmdProtos.Location2 location2);
        void onStateChanged(int errType);
        void onFollowLive(String s, int index, int volume);
        void onOpeningChannel(int status);
        void onCreateRoom(String groupId, boolean success);
        void onCreateDuplicatedRoom(String groupId, boolean success);
        void onErr(int err);
        void onExitRoom(String groupId, boolean success);
        void onMuteStateChange(boolean isMute);
        void onSpeakerStateChange(boolean isOpen);
        void onModifyGroupInfo(String partUrl, int retCode);
        /**
         * Unlike the create and exit callbacks, this also passes the group's detail along with the
         * group id and result flag.
         */
        void onEnterRoom(String groupId, boolean createRes, CsCmdProtos.GroupDetail groupDetail);
    }
}
