/*
 * Holds one group phone call: the call notice (group id, room id, room key, member infos) plus a
 * working list of MultiPstnMember objects and a map from each member's key to a member.
 * Constructors fill the list from a parsed PstnMessage or from parallel arrays, and
 * rebuildMemberMap indexes it. Afterwards addAll and updateMemberMap keep the map current, merging
 * incoming members into existing entries with the same key. toPstnMessage copies missing area
 * codes from list members into the notice before wrapping it.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultiPstnRoom {
    /**
     * Public and replaced wholesale when a message is parsed.
     */
    public CallProtos.GroupCallNotice roomInfo;
    private List<MultiPstnMember> members;
    private Map<String, MultiPstnMember> roomMemberMap;
    /**
     * Left null by the first constructor.
     */
    private UserSceneType sceneType;

    /**
     * Stores the member infos only in the notice; the member list and map stay empty.
     */
    public MultiPstnRoom(String groupId, int roomId, long roomKey, CallProtos.MemberInfo[] memberInfos) {
        this.roomInfo = new CallProtos.GroupCallNotice();
        this.members = new ArrayList();
        this.roomMemberMap = new HashMap<>();
        this.roomInfo.groupId = groupId;
        this.roomInfo.members = memberInfos;
        this.roomInfo.roomid = roomId;
        this.roomInfo.roomkey = roomKey;
    }

    /**
     * If parsing throws, roomInfo keeps the empty notice created above and no members are added.
     */
    public MultiPstnRoom(PstnMessage pstnMessage, UserSceneType userSceneType) {
        this.roomInfo = new CallProtos.GroupCallNotice();
        this.members = new ArrayList();
        this.roomMemberMap = new HashMap<>();
        this.sceneType = userSceneType;
        try {
            this.roomInfo = CallProtos.GroupCallNotice.parseFrom(pstnMessage.nativeGetInfo());
            for (CallProtos.MemberInfo memberInfo : this.roomInfo.members) {
                MultiPstnMember multiPstnMember = new MultiPstnMember(memberInfo, this.sceneType);
                this.members.add(multiPstnMember);
            }
            rebuildMemberMap();
        } catch (NullPointerException e) {
            Logger.warn("MultiPstnRoom", "setRoomInfo null msg?");
        } catch (Throwable error) {
            Logger.warn("MultiPstnRoom", "setRoomInfo err: ", error);
        }
    }

    /**
     * All arrays are indexed by position up to ids.length, so each must be at least that long.
     * update() starts its lookups before setUserAttr stores the flags, and the notice's member
     * infos are not filled.
     */
    public MultiPstnRoom(long[] sourceTypes, long[] ids, String[] phones, String[] displayNames, long[] userAttrs, long[] extraAttrs, UserSceneType userSceneType) {
        this.roomInfo = new CallProtos.GroupCallNotice();
        this.members = new ArrayList();
        this.roomMemberMap = new HashMap<>();
        this.sceneType = userSceneType;
        for (int i = 0; i != ids.length; i++) {
            MultiPstnMember multiPstnMember = new MultiPstnMember(this.sceneType);
            multiPstnMember.setSourceType((int) sourceTypes[i]);
            multiPstnMember.setId(ids[i]);
            multiPstnMember.setPhone(phones[i]);
            multiPstnMember.setDisplayName(displayNames[i]);
            multiPstnMember.update();
            multiPstnMember.setUserAttr(userAttrs[i], extraAttrs[i]);
            this.members.add(multiPstnMember);
        }
        ensureSelfMember();
        rebuildMemberMap();
    }

    /**
     * Appends a type-1 member built from the login user when no listed member is that user, so
     * getSelfMember can find one.
     */
    private void ensureSelfMember() {
        boolean found;
        Iterator it = this.members.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = false;
                break;
            } else if (((MultiPstnMember) it.next()).isSelf()) {
                found = true;
                break;
            }
        }
        if (!found) {
            MultiPstnMember multiPstnMember = new MultiPstnMember(this.sceneType);
            multiPstnMember.setSourceType(1);
            multiPstnMember.updateFromUser(MK.service(IAccount.class).getLoginUser());
            this.members.add(multiPstnMember);
        }
    }

    /**
     * Clears and re-indexes the whole list; a later member with the same key replaces an earlier
     * one, and null entries are skipped.
     */
    private void rebuildMemberMap() {
        this.roomMemberMap.clear();
        for (MultiPstnMember multiPstnMember : this.members) {
            if (multiPstnMember != null) {
                this.roomMemberMap.put(multiPstnMember.getKey(), multiPstnMember);
                Logger.debug("MultiPstnRoom", "rebuildMemberMap K: ", multiPstnMember.getKey(), " V:", multiPstnMember);
            }
        }
    }

    /**
     * Duplicates are detected with MultiPstnMember.equals, so a member with the same vid or phone
     * is refused and false is returned.
     */
    public boolean addMember(MultiPstnMember multiPstnMember) {
        if (this.members.contains(multiPstnMember)) {
            return false;
        }
        return this.members.add(multiPstnMember);
    }

    /**
     * The map is updated even when addMember refused the member as a duplicate, so its data is
     * merged into the existing map entry.
     */
    public void addAll(List<MultiPstnMember> list) {
        if (list == null) {
            return;
        }
        for (MultiPstnMember multiPstnMember : list) {
            if (multiPstnMember != null) {
                Logger.debug("MultiPstnRoom", "addAll member: ", multiPstnMember);
                addMember(multiPstnMember);
                updateMemberMap(multiPstnMember);
            }
        }
    }

    /**
     * Fills only notice members that have a non-zero vid and an empty area code, taking the area
     * code of the first list member with the same vid.
     */
    public PstnMessage toPstnMessage() {
        try {
            for (CallProtos.MemberInfo memberInfo : this.roomInfo.members) {
                if (0 != memberInfo.vid && StringUtil2.isEmpty(memberInfo.areacode)) {
                    Iterator it = this.members.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            MultiPstnMember multiPstnMember = (MultiPstnMember) it.next();
                            if (memberInfo.vid == multiPstnMember.getVid()) {
                                memberInfo.areacode = multiPstnMember.getAreaCode();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // stop filling area codes and send what is there
        }
        return new PstnMessage(this.roomInfo);
    }

    public boolean containsMember(MultiPstnMember multiPstnMember) {
        return this.members.contains(multiPstnMember);
    }

    /**
     * Same notice object, or equal room id, room key and group id.
     */
    public boolean equals(Object obj) {
        boolean same = false;
        if (obj == null || !(obj instanceof MultiPstnRoom)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        MultiPstnRoom multiPstnRoom = (MultiPstnRoom) obj;
        CallProtos.GroupCallNotice groupCallNotice = this.roomInfo;
        CallProtos.GroupCallNotice groupCallNotice2 = multiPstnRoom.roomInfo;
        if (groupCallNotice == groupCallNotice2) {
            return true;
        }
        if (groupCallNotice == null || groupCallNotice2 == null) {
            return false;
        }
        if (this.roomInfo.roomid == multiPstnRoom.roomInfo.roomid) {
            if (this.roomInfo.roomkey == multiPstnRoom.roomInfo.roomkey) {
                same = this.roomInfo.groupId.equals(multiPstnRoom.roomInfo.groupId);
            }
        }
        return same;
    }

    public List<MultiPstnMember> getMembers() {
        // Returns the live list, so callers' changes bypass the map.
        return this.members;
    }

    public MultiPstnMember[] getMemberArray() {
        return MultiPstnMember.toArray(this.members);
    }

    /**
     * Room id in the high 32 bits, room key ORed into the low bits; example: room id 3 and key 5
     * give 12884901893.
     */
    public long getRoomUniqueId() {
        return (((long) this.roomInfo.roomid) << 32) | this.roomInfo.roomkey;
    }

    public MultiPstnMember getSelfMember() {
        for (MultiPstnMember multiPstnMember : this.members) {
            if (multiPstnMember.isSelf()) {
                return multiPstnMember;
            }
        }
        return null;
    }

    public boolean isValid() {
        // Requires a non-zero room id and room key and a non-empty group id.
        return this.roomInfo.roomid != 0 && 0 != this.roomInfo.roomkey && !TextUtils.isEmpty(this.roomInfo.groupId);
    }

    /**
     * Matches are collected first and removed after the loop, because removing from the list while
     * iterating it would throw ConcurrentModificationException; their map entries are dropped by
     * key.
     */
    public void removeByPhones(List<String> list) {
        if (list == null) {
            return;
        }
        for (String number : list) {
            if (number != null) {
                Logger.debug("MultiPstnRoom", "removeAll number: ", number);
                ArrayList arrayList = new ArrayList();
                for (MultiPstnMember multiPstnMember : this.members) {
                    if (StringUtil2.isSamePhone(number, multiPstnMember.getPhone())) {
                        arrayList.add(multiPstnMember);
                        roomMemberMap.remove(multiPstnMember.getKey());
                    }
                }
                members.removeAll(arrayList);
            }
        }
    }

    /**
     * The map keeps the first instance seen for a key; later members with that key are merged into
     * it and are not stored themselves.
     */
    public void updateMemberMap(MultiPstnMember multiPstnMember) {
        if (multiPstnMember == null) {
            return;
        }
        MultiPstnMember multiPstnMember2 = (MultiPstnMember) this.roomMemberMap.get(multiPstnMember.getKey());
        if (multiPstnMember2 == null) {
            this.roomMemberMap.put(multiPstnMember.getKey(), multiPstnMember);
            Logger.debug("MultiPstnRoom", "updateMemberMap K: ", multiPstnMember.getKey(), " V:", multiPstnMember);
            return;
        }
        multiPstnMember2.mergeFrom(multiPstnMember);
        Logger.debug("MultiPstnRoom", "updateMemberMap K: ", multiPstnMember2.getKey(), " V:", multiPstnMember2);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MultiPstnRoom groupId:").append(this.roomInfo.groupId).append(" roomId:").append(this.roomInfo.roomid).append(" roomKey: ").append(this.roomInfo.roomkey);
        return stringBuilder.toString();
    }
}
