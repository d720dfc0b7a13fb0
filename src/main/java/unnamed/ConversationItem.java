package unnamed;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.List;

/** A conversation as the lists show it: a wrapper around the conversation's record. */
public class ConversationItem implements IConversationItem {

    private final Conversation mConversation;

    /**
     * The record is kept as given. A null record is allowed; the getters then read an empty one.
     */
    public ConversationItem(Conversation conversation) {
        mConversation = conversation;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    /**
     * With no conversation or no record, each call builds a fresh empty record. The getters then
     * return its defaults instead of throwing, and nothing set on that record is kept.
     */
    private WwConversation.Conversation info() {
        return mConversation == null || mConversation.getInfo() == null
                ? new WwConversation.Conversation() : mConversation.getInfo();
    }

    /**
     * getId and getLocalId give the same value, the record's id.
     */
    public long getId() {
        return info().id;
    }

    public long getLocalId() {
        return info().id;
    }

    public long getRemoteId() {
        return info().remoteId;
    }

    public int getConversationType() {
        return info().type;
    }

    /** The group's record (its room), or null for a single conversation. */
    public Conversation getRoomInfo() {
        // Any type but single, including an unknown type, returns the record.
        return getConversationType() == ConversationImpl.TYPE_SINGLE ? null : mConversation;
    }

    public boolean isExternalCustomerService() {
        return info().isExternalCustomerService;
    }

    /** Whether one of the members is a user of the messenger (xid). */
    public boolean hasWechatMember() {
        for (WwConversation.ConvMember member : info().members) {
            if (User.isWeixinXidUser(member.vid)) {
                return true;
            }
        }
        return false;
    }

    /** A conversation of the corp's own members: neither an external conversation nor an external group. */
    public boolean isInternal() {
        // True only when neither external flag is set.
        return !isExternalConversation() && !isExternalGroup();
    }

    /** The whole staff's group conversation. */
    public boolean isWholeStaffGroup() {
        return info().wholeStaff;
    }

    public boolean isWholeStaffConversation() {
        return isWholeStaffGroup();
    }

    /** A group conversation with members of other enterprises. */
    public boolean isExternalGroup() {
        return info().externalGroup;
    }

    public boolean isExternalGroupConversation() {
        return isExternalGroup();
    }

    /** A single conversation with a member of another enterprise. */
    public boolean isExternalConversation() {
        return info().external;
    }

    public boolean isAppConversation() {
        return info().app;
    }

    public boolean isSystemConversation() {
        return info().system;
    }

    public boolean isRobotConversation() {
        return info().robot;
    }

    public boolean isInnerCustomerService() {
        return info().innerCustomerService;
    }

    public boolean isDismissed() {
        return info().dismissed;
    }

    /** Whether the conversation is hidden from the lists; includeFolded counts a folded one as hidden too. */
    public boolean isHidden(boolean includeFolded) {
        // && binds before ||. Hidden alone is enough; folded counts only with includeFolded.
        return info().hidden || includeFolded && info().folded;
    }

    public boolean isFolded() {
        return info().folded;
    }

    public boolean isDisabled() {
        return info().disabled;
    }

    /** Whether a select screen may list the conversation. */
    public boolean isSelectable() {
        return !info().unselectable;
    }

    /** A group whose members the enterprise restricts. */
    public boolean isRestricted() {
        return info().restricted;
    }

    /** A group being created, not yet on the server. */
    public boolean isNewGroup() {
        return info().newGroup;
    }

    /** The id of the messenger group that the conversation is joined with. */
    public String getWechatGroupId() {
        return info().wechatGroupId;
    }

    public long getCreatorId() {
        return info().creatorId;
    }

    public int getMemberCount() {
        // A null member array counts 0.
        return info().members == null ? 0 : info().members.length;
    }

    /** The members' user ids. */
    public List<Long> getMemberRemoteIds() {
        List<Long> ids = new ArrayList<>();
        for (WwConversation.ConvMember member : info().members) {
            ids.add(member.vid);
        }
        return ids;
    }

    /** The ids of users invited who have not joined yet. */
    public List<Long> getPendingMemberIds() {
        List<Long> ids = new ArrayList<>();
        // Each id is copied into a new list, so changing the list leaves the record as it is.
        for (long id : info().pendingMembers) {
            ids.add(id);
        }
        return ids;
    }

    public boolean isGroupSubAdmin(long userId) {
        // Linear scan. False when the record lists no sub-administrators.
        for (long id : info().subAdmins) {
            if (id == userId) {
                return true;
            }
        }
        return false;
    }

    /** The group's sub-administrators that the conversation service knows. */
    public List<GroupMember> getSubAdmins() {
        List<GroupMember> admins = new ArrayList<>();
        for (long id : info().subAdmins) {
            // Ids the service cannot resolve are left out, so the list can be shorter than
            // subAdmins.
            GroupMember member = IConversation.get().getUser(id);
            if (member != null) {
                admins.add(member);
            }
        }
        return admins;
    }

    /** Loads the members' users into the conversation service's cache before they are listed. */
    public void prepareMembers(Conversation conversation, WwConversation.ConvMember[] members) {
        // The members' ids, in array order. The scene is built from this conversation's id. The
        // callback ignores the result, since only the cache refresh is wanted.
        List<Long> ids = new ArrayList<>();
        for (WwConversation.ConvMember member : members) {
            ids.add(member.vid);
        }
        IConversation.get().updateUsers(ids, new UserSceneType(getId()), (code, users) -> { });
    }

    /** A group has its own name; a single chat is named after the other member. */
    public boolean isGroup() {
        return getConversationType() == ConversationImpl.TYPE_GROUP;
    }

    /** The conversation's own name, "" when it has none. */
    public String getName() {
        return info().name;
    }

    /** Whether the group has no name of its own (the lists then show a default one). */
    public boolean hasDefaultName() {
        return android.text.TextUtils.isEmpty(getName());
    }

    public String getAvatarUrl() {
        return info().avatarUrl;
    }

    /** The id of the service account that a customer-service conversation is forwarded for; 0 for others. */
    public long getConversationFwId() {
        return info().fwId;
    }

    public long getFwId() {
        return getConversationFwId();
    }

    /** The picture shown for the conversation when its members have none. */
    public int getDefaultPhotoResId() {
        // Any type other than group, including an unknown one, gets the single picture.
        return isGroup() ? R.drawable.conversation_default_group : R.drawable.conversation_default_single;
    }

    /** The head urls of the members that have one. */
    public java.util.List<String> getHeadUrls() {
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (WwConversation.ConvMember member : info().members) {
            // Members the service does not know, or whose head url is empty, are skipped, so the
            // list can be shorter than the members.
            User user = com.tencent.wework.msg.api.IConversation.get().getUserWithoutUpate(member.vid);
            if (user != null && !android.text.TextUtils.isEmpty(user.getHeadUrl())) {
                urls.add(user.getHeadUrl());
            }
        }
        return urls;
    }

    /** The file transfer helper: a single conversation with the login user themself. */
    public boolean isFileAssistConversation() {
        // A single conversation whose remote id is the login user's own id.
        return getConversationType() == ConversationImpl.TYPE_SINGLE && IConversation.get().isSelf(getRemoteId());
    }

    /** A conversation hidden from the lists is left out of searches too. */
    public boolean isHiddenFromSearch() {
        // Passes false, so a folded conversation that is not hidden stays searchable.
        return isHidden(false);
    }

    /** The members that the store knows. */
    public java.util.List<User> getMemberList() {
        java.util.List<User> members = new java.util.ArrayList<>();
        for (WwConversation.ConvMember member : info().members) {
            // Reads the store directly rather than through the conversation service. Members the
            // store lacks are skipped.
            User user = serverstub.ServerStore.get(serverstub.ServerStore.USER, member.vid);
            if (user != null) {
                members.add(user);
            }
        }
        return members;
    }

    // The common select list's rows

    /** A group of the corp's own members. */
    public boolean isEnterpriseGroup() {
        // A group that has neither the external flag nor the external-group flag.
        return isGroup() && isInternal();
    }

    /** A conversation with messenger users among its members. */
    public boolean isWechat() {
        return hasWechatMember();
    }

    public boolean isSingleChat() {
        return getConversationType() == ConversationImpl.TYPE_SINGLE;
    }
}
