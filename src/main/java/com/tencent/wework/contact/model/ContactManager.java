package com.tencent.wework.contact.model;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;

import java.util.Collections;
import java.util.List;

import unnamed.ConversationItem;
import unnamed.GroupMember;

/**
 * The contact manager of the contact screens.
 */
public class ContactManager {

    private static final ContactManager INSTANCE = new ContactManager();

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    /** The department names joined into one path, in the order given: {"A", "B"} gives "A/B". */
    public static String getDepartmentsChainName(String... names) {
        StringBuilder chain = new StringBuilder();
        if (names != null) {
            for (String name : names) {
                if (chain.length() > 0) {
                    chain.append('/');
                }
                chain.append(name);
            }
        }
        return chain.toString();
    }

    /** The member of the conversation as a contact item (type 1) of its user; a user not known yet keeps its id. */
    public IContactItem convMemberToContactItem(Conversation conversation, long userId) {
        GroupMember member = IConversation.get().getUser(userId);
        User user = member == null ? null : member.getUser();
        if (user == null) {
            WwUser.User info = new WwUser.User();
            info.remoteId = userId;
            user = new User(info);
        }
        return new ContactItem(ContactItem.TYPE_USER, user, false);
    }

    /** Sorts the items by the pinyin of their names, A to Z. */
    public static void sortByAZComparator(List<ContactItem> items) {
        Collections.sort(items, (a, b) -> pinyinOf(a).compareTo(pinyinOf(b)));
    }

    /** Sorts a conversation's members: the creator first, then by the pinyin of their names. */
    public static void sortMembers(List<ContactItem> items, long userId, ConversationID conversationId) {
        ConversationItem conversation = conversationId == null ? null
                : IConversation.get().getConversationItem(conversationId);
        final long creator = conversation == null ? 0 : conversation.getCreatorId();
        Collections.sort(items, (a, b) -> a.getItemId() == creator ? (b.getItemId() == creator ? 0 : -1)
                : b.getItemId() == creator ? 1 : pinyinOf(a).compareTo(pinyinOf(b)));
    }

    private static String pinyinOf(ContactItem item) {
        return PinYinMatch.getPinyin(item.getDisplayName(true)).toUpperCase();
    }
}
