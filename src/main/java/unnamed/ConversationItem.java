package unnamed;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;

/** A conversation as the lists show it: a wrapper around the conversation's record. */
public class ConversationItem {

    private final Conversation mConversation;

    public ConversationItem(Conversation conversation) {
        mConversation = conversation;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    private WwConversation.Conversation info() {
        return mConversation == null || mConversation.getInfo() == null
                ? new WwConversation.Conversation() : mConversation.getInfo();
    }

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

    /** Every member is of the login user's corp: none is an outside friend or a messenger user. */
    public boolean isInternal() {
        for (WwConversation.ConvMember member : info().members) {
            if (User.isWeixinXidUser(member.vid) || com.tencent.wework.friends.api.IFriends.get().isOutFriend(member.vid)) {
                return false;
            }
        }
        return true;
    }

    /** A group (type 1) has its own name; a single chat is named after the other member. */
    public boolean isGroup() {
        return getConversationType() == 1;
    }

    /** The conversation's own name, "" when it has none. */
    public String getName() {
        return info().name;
    }

    public String getAvatarUrl() {
        return info().avatarUrl;
    }

    /** The id of the service account that a customer-service conversation is forwarded for; 0 for others. */
    public long getConversationFwId() {
        return info().fwId;
    }

    /** The picture shown for the conversation when its members have none. */
    public int getDefaultPhotoResId() {
        return isGroup() ? R.drawable.conversation_default_group : R.drawable.conversation_default_single;
    }

    /** The head urls of the members that have one. */
    public java.util.List<String> getHeadUrls() {
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (WwConversation.ConvMember member : info().members) {
            User user = com.tencent.wework.msg.api.IConversation.get().getUserWithoutUpate(member.vid);
            if (user != null && !android.text.TextUtils.isEmpty(user.getHeadUrl())) {
                urls.add(user.getHeadUrl());
            }
        }
        return urls;
    }
}
