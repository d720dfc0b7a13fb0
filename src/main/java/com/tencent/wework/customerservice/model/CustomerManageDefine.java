/*
 * Supplies the customer engine's list orders, the rows of its group-send lists and the callbacks
 * of its list calls. The five comparators are stateless singletons, and three of them build on
 * others: the reverse date order swaps its arguments into the date order, and the customer order
 * falls back from the pinyin order to the follower id. GroupSendListCommonItem reads everything
 * from one GroupMsgListData. Its constructor splits the contents once into a text and a first
 * attachment, and each getter derives its value from those fields on every call.
 */
package com.tencent.wework.customerservice.model;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.Comparator;
import java.util.List;

import unnamed.AppContext2;
import unnamed.ChatMessageItem;
import unnamed.DateTimeUtil;
import unnamed.ListItem;

/**
 * What the customer engine hands its callers: the orders the customer lists sort by, the rows of the group-send
 * (mass message) lists, and the callbacks of its list calls.
 */
public class CustomerManageDefine {

    /** Later additions first. */
    public static final Comparator<CustomerManageDefine_Customer> TIME_COMPARATOR = new Comparator<CustomerManageDefine_Customer>() {
        @Override
        public int compare(CustomerManageDefine_Customer lhs, CustomerManageDefine_Customer rhs) {
            // Long.compare with the arguments swapped gives descending order and cannot overflow
            // the way a subtraction could; times of 200 and 100 seconds put the 200 first.
            return Long.compare(rhs.getTimeInSeconds(), lhs.getTimeInSeconds());
        }
    };

    /** Later updates first. */
    public static final Comparator<CustomerManageDefine_Customer> DATE_SORT_COMPARATOR = new Comparator<CustomerManageDefine_Customer>() {
        @Override
        public int compare(CustomerManageDefine_Customer lhs, CustomerManageDefine_Customer rhs) {
            return Long.compare(rhs.getLastUpdateTime(), lhs.getLastUpdateTime());
        }
    };

    /** Earlier updates first. */
    public static final Comparator<CustomerManageDefine_Customer> DATE_SORT_REVERSE_COMPARATOR = new Comparator<CustomerManageDefine_Customer>() {
        @Override
        public int compare(CustomerManageDefine_Customer lhs, CustomerManageDefine_Customer rhs) {
            // Swapping the arguments into the date order reverses it; ties still compare as 0.
            return DATE_SORT_COMPARATOR.compare(rhs, lhs);
        }
    };

    /** By the pinyin of the names. */
    public static final Comparator<CustomerManageDefine_Customer> PINYIN_COMPARATOR = new Comparator<CustomerManageDefine_Customer>() {
        @Override
        public int compare(CustomerManageDefine_Customer lhs, CustomerManageDefine_Customer rhs) {
            // Both titles are turned into pinyin and compared ignoring case, so two names whose
            // pinyin differ only in case sort as equal here.
            return String.valueOf(PinYinMatch.getPinyin(String.valueOf(lhs.getTitle())))
                    .compareToIgnoreCase(String.valueOf(PinYinMatch.getPinyin(String.valueOf(rhs.getTitle()))));
        }
    };

    /** By name, then by follower. */
    public static final Comparator<CustomerManageDefine_Customer> CUSTOMER_COMPARATOR = new Comparator<CustomerManageDefine_Customer>() {
        @Override
        public int compare(CustomerManageDefine_Customer lhs, CustomerManageDefine_Customer rhs) {
            int result = PINYIN_COMPARATOR.compare(lhs, rhs);
            // A pinyin tie falls back to ascending follower id, so the same name held by two
            // followers still gets a fixed order; the result is 0 only when both the pinyin and
            // the follower match.
            return result != 0 ? result : Long.compare(lhs.getFollowerId(), rhs.getFollowerId());
        }
    };

    /**
     * One group-send (mass message) as its lists show it: the time it is (or was) sent, its state, its text, and
     * its first attachment as a message item.
     */
    public static class GroupSendListCommonItem extends ListItem {

        /** Sent, and sending failed: the states that have texts of their own. */
        public static final int STATUS_SENT = 3;
        /**
         * These two states pick their own status text and the time highlight; every other value of
         * data.status is handled as a third case.
         */
        public static final int STATUS_FAILED = 4;

        public static class Key {
            /**
             * The id of the send, copied from data.id by getKey, which builds a new Key on each
             * call.
             */
            public long mId;

            public Key(long id) {
                mId = id;
            }
        }

        /**
         * The record that every getter reads.
         */
        public final WwCustomer.GroupMsgListData data;
        /**
         * Set by the list's owner; showExtraText is false whenever this is false.
         */
        public boolean showBottomInfo;
        /**
         * The first content whose type is not 2, or null when every content has type 2.
         */
        private ChatMessageItem messageItem;
        /**
         * Empty until the constructor replaces it with the joined texts.
         */
        private CharSequence content = "";

        public GroupSendListCommonItem(WwCustomer.GroupMsgListData data, int type) {
            super(type);
            this.data = data;
            StringBuilder text = new StringBuilder();
            // Contents are read in order: each type-2 item is parsed as rich text and appended,
            // and only the first item of any other type becomes the attachment. For contents [text
            // A, image, text B, link], the text is A followed by B and the attachment is the
            // image.
            for (WwCustomer.GroupSendData item : data.contentlist) {
                if (item.contentType == 2) {
                    try {
                        // The sender's vid goes along with the parse; content that fails to parse
                        // is caught below and adds nothing.
                        text.append(IMsg.get().parseRichMessage(data.senderVid, WwRichmessage.RichMessage.parseFrom(item.content), null));
                    } catch (Exception e) {
                        // content that doesn't read as text adds none
                    }
                } else if (messageItem == null) {
                    messageItem = IMsg.get().buildTemp(item.contentType, item.content);
                }
            }
            // The builder itself is kept as the CharSequence, with no copy made.
            content = text;
        }

        public Key getKey() {
            return new Key(data.id);
        }

        public int getState() {
            return data.status;
        }

        public String getTimeString() {
            // The timestamp is multiplied by 1000L to give milliseconds in long arithmetic, so 90
            // becomes 90000.
            return DateTimeUtil.formatInDefaultZone("yyyy/MM/dd HH:mm", data.laterTimestamp * 1000L);
        }

        public String getStatusText() {
            // Status 3 and status 4 each choose their own string, and any other status falls
            // through to the third; every string is formatted with the time.
            if (data.status == STATUS_SENT) {
                return AppContext2.getString(2131825133, getTimeString());
            }
            if (data.status == STATUS_FAILED) {
                return AppContext2.getString(2131825132, getTimeString());
            }
            return AppContext2.getString(2131825134, getTimeString());
        }

        public int getStatusColor() {
            // Only status 4 gets the first color; every other status gets the second.
            return data.status == STATUS_FAILED ? 0xFFE64340 : 0xFFB2B2B2;
        }

        /** A send that waits for its time. */
        public boolean isHighlightTime() {
            // True only for a send that is neither sent nor failed and whose time is still ahead.
            // A status of 1 with a time 60 seconds from now is highlighted, and the same send once
            // that time passes is not.
            return data.status != STATUS_SENT && data.status != STATUS_FAILED && data.laterTimestamp * 1000L > System.currentTimeMillis();
        }

        public boolean showExtraText() {
            // Looks the sender's name up again on every call, through getExtraText.
            return showBottomInfo && getExtraText().length() > 0;
        }

        /** Who sends it. */
        public String getExtraText() {
            // A senderVid of 0 gives an empty text without any lookup.
            return data.senderVid == 0 ? "" : AppContext2.nonNull(IConversation.get().getUserName(data.senderVid, 0L));
        }

        public String getTopLeftText() {
            return getExtraText();
        }

        public String getTopRightText() {
            return getTimeString();
        }

        public CharSequence getContent() {
            return content;
        }

        /** Text of more than three lines' length folds. */
        public boolean isContentFoldable() {
            // Counts characters, not lines: 101 characters fold and 100 do not.
            return content.length() > 100;
        }

        public ChatMessageItem getMessageItem() {
            return messageItem;
        }

        private WwRichmessage.LinkMessage link() {
            // Null when there is no attachment or the attachment has no link message; the getters
            // below call this again each time they need it.
            return messageItem == null ? null : messageItem.getLinkMessage();
        }

        public boolean isLinkCard() {
            return link() != null;
        }

        public boolean isAppCard() {
            return false;
        }

        public String getAttachmentImage() {
            // Gives empty text when there is no link.
            return link() == null ? "" : new String(link().imageUrl);
        }

        public String getAttachmentTitle() {
            return link() == null ? "" : new String(link().title);
        }

        public String getAttachmentDesc() {
            return link() == null ? "" : new String(link().description);
        }

        public String getImagePath() {
            return messageItem == null ? "" : messageItem.getImagePath();
        }

        public String getContactUrl() {
            // Returns the same value as getAttachmentImage.
            return getAttachmentImage();
        }
    }

    public interface IGetCustomerListCallback {
        void onResult(int errorCode, List<CustomerManageDefine_Customer> customers, int nextStart);
    }

    public interface IFetchMessageListCallback {
        void onResult(int errorCode, List<GroupSendListCommonItem> items, boolean isEnd);
    }

    public interface IGetCacheMessageListByTypeCallback {
        void onResult(int errorCode, List<GroupSendListCommonItem> items);
    }
}
