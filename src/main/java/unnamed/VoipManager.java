package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import serverstub.ServerStore;

/**
 * The voice rooms' members as the server tells them: a room's {@link GroupInfo} is the server's entry of kind
 * {@link #VOICE_GROUP} under the group id. Keeps, per group, the sync sequence and whether this client switched
 * the room to phone (PSTN).
 */
public class VoipManager {

    public static final String VOICE_GROUP = "voiceGroup";

    /** A voice room as the server knows it. */
    public static class GroupInfo {
        public final List<String> members = new ArrayList<>();
        public final List<String> talkingMembers = new ArrayList<>();
        public final List<String> pstnMembers = new ArrayList<>();
        public String phoneNumber;
        public String phoneCode;
        public String shareUrl;
        /** Why this client left the room (-1 while in it); removed when others took it out. */
        public int selfExitReason = -1;
        public boolean selfRemoved;
    }

    private static final VoipManager INSTANCE = new VoipManager();

    private final Map<String, Integer> seqIds = new HashMap<>();

    public static VoipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Never null: a null or unknown group gives a fresh empty GroupInfo, so counts are 0 and texts
     * null.
     */
    private static GroupInfo group(String groupId) {
        GroupInfo info = groupId == null ? null : ServerStore.<GroupInfo>get(VOICE_GROUP, groupId);
        return info != null ? info : new GroupInfo();
    }

    public int getMemberCount(String groupId) {
        return group(groupId).members.size();
    }

    public boolean hasPstnMember(String groupId) {
        return !group(groupId).pstnMembers.isEmpty();
    }

    /** This client goes on in the room by phone. */
    public void switchToPstn(String groupId) {
        GroupInfo info = group(groupId);
        String self = AuthState.getPhone();
        // A null group or an unknown own phone changes nothing; a phone already listed is not
        // added again.
        if (groupId != null && self != null && !info.pstnMembers.contains(self)) {
            info.pstnMembers.add(self);
            // Put back because the info may be a fresh one that is not in the store yet.
            ServerStore.put(VOICE_GROUP, groupId, info);
        }
    }

    /** The number to dial into the room, with its password. */
    public String getSessionPhoneNumber(String groupId) {
        return group(groupId).phoneNumber;
    }

    public String getSessionPhoneNumberWithoutPasswd(String groupId) {
        return group(groupId).phoneCode;
    }

    public List<String> getTalkingMember(String groupId) {
        // A copy, so callers cannot change the stored list.
        return new ArrayList<>(group(groupId).talkingMembers);
    }

    public String getShareUrl(String groupId) {
        return group(groupId).shareUrl;
    }

    public boolean isSelfExited(String groupId) {
        // Any reason of 0 or more counts as exited; -1 means still in the room.
        return group(groupId).selfExitReason >= 0;
    }

    public int getSelfExitReason(String groupId) {
        return group(groupId).selfExitReason;
    }

    public boolean isSelfRemoved(String groupId) {
        return group(groupId).selfRemoved;
    }

    /** The next sequence number of the group's member sync. */
    public synchronized int getSeqId(String groupId) {
        // A group seen first gets 1, then 2, 3 and so on; kept in memory only, so a restart begins
        // at 1 again.
        Integer seq = seqIds.get(groupId);
        int next = seq == null ? 1 : seq + 1;
        seqIds.put(groupId, next);
        return next;
    }
}
