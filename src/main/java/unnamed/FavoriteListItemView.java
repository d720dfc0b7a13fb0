/*
 * Fills the header line of a favorites list row from a CollectionFileModel: who sent the first
 * favorited message, which conversation it came from, and when. bind takes one of two paths. For
 * content type 6 that is not a mixed message, a single name goes into convNameText and senderText
 * is emptied; that name is drawn from the conversation or the sender through a chain of fallbacks,
 * and remarks can replace it. For everything else, senderText gets the sender, and convNameText
 * and separatorView show only when a conversation name is found. inflateView must run first, as
 * the constructor does, because bind writes to the views it looks up.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

public class FavoriteListItemView extends FavoriteViewTag
{
    public TextView senderText = null;
    public TextView convNameText = null;
    public View separatorView = null;
    public TextView timeText = null;

    public FavoriteListItemView(final Context context) {
        super(context);
        this.senderText = null;
        this.convNameText = null;
        this.separatorView = null;
        this.timeText = null;
        this.inflateView();
    }

    @Override
    public void bind(final Object data, final int contentType, final UserSceneType sceneType, final int fromType) {
        // data must be a CollectionFileModel. A null model returns before any view changes.
        final CollectionFileModel collectionFileModel = (CollectionFileModel)data;
        if (collectionFileModel == null) {
            return;
        }
        // The row body is made unclickable and unfocusable before the firstItem check, so even a
        // model with no first item leaves it disabled.
        this.itemLayout.setClickable(false);
        this.itemLayout.setEnabled(false);
        this.itemLayout.setFocusable(false);
        this.itemLayout.setFocusableInTouchMode(false);
        final ChatMessageItem firstItem = collectionFileModel.firstItem;
        if (firstItem == null) {
            return;
        }
        // mTime is in seconds and the formatter takes milliseconds, so 90 becomes 90000.
        final String formatDateTimeShort = TimeFormatUtil.formatDateTimeShort(collectionFileModel.mTime * 1000L);
        // This is the base sender name; a first item flagged useTitleAsName uses its title
        // instead.
        CharSequence userName = IConversation.get().getUserNameWithoutUpdate(firstItem.getSenderUserId(), 9, 0L, true);
        if (firstItem.useTitleAsName()) {
            userName = firstItem.getTitle();
        }
        // The same conversation id is tried first as a local id and then as a remote id. Either
        // lookup may leave the result null.
        final ConversationItem conversationItem = IConversation.get().getConversationItem(firstItem.getConversationId());
        ConversationItem conversationItemByRemoteId = conversationItem;
        if (conversationItem == null) {
            conversationItemByRemoteId = IConversation.get().getConversationItemByRemoteId(firstItem.getConversationId());
        }
        // Both extras start hidden, and each branch below decides whether to show them.
        this.convNameText.setVisibility(View.GONE);
        this.separatorView.setVisibility(View.GONE);
        final String emptyName = "";
        // external customer service and WeChat users never get the corp-styled name
        boolean isPlainUser = true;
        // With no user, isPlainUser stays true.
        if (firstItem.getUser() != null) {
            isPlainUser = !firstItem.getUser().isExternalCustomerServer() && !firstItem.getUser().isWeixinXidUser();
        }
        // Type 6 that is not mixed uses the single-name layout. Everything else, including mixed
        // type 6, uses sender plus conversation.
        if (collectionFileModel.contentType == 6 && !IMsg.get().sIsMixedMessageItem(collectionFileModel.currentItem)) {
            CharSequence charSequence;
            // This is the group-like case: the first item's type is 1, or the found conversation's
            // type is 1 or 6.
            if (collectionFileModel.firstItem.getConversationType() == 1 || (conversationItemByRemoteId != null && (1 == conversationItemByRemoteId.getConversationType() || 6 == conversationItemByRemoteId.getConversationType()))) {
                if (conversationItemByRemoteId != null) {
                    // A blank stored name falls back to names built from the model's
                    // conversationId. An unknown conversation uses the name saved in
                    // extraSearchData, then a fixed string.
                    if (StringUtils.isBlank(conversationItemByRemoteId.getConversation().getInfo().name)) {
                        charSequence = CollectionFileModel.getCollectionNames2(collectionFileModel.conversationId);
                    }
                    else {
                        final String name = conversationItemByRemoteId.getConversation().getInfo().name;
                        charSequence = name;
                        if (TextUtils.isEmpty(name)) {
                            final String name2 = conversationItemByRemoteId.getName();
                            charSequence = name2;
                            if (TextUtils.isEmpty(name2)) {
                                charSequence = this.mContext.getString(2131826849);
                            }
                        }
                    }
                }
                else {
                    final String convName = CollectionFileModel.getConvName(collectionFileModel.extraSearchData);
                    charSequence = convName;
                    if (TextUtils.isEmpty(convName)) {
                        charSequence = this.mContext.getString(2131826849);
                    }
                }
            }
            else {
                String convName = emptyName;
                // The conversation name is used only when it differs from the sender name. A chat
                // named after its sender therefore falls through to the external name or the
                // sender name.
                if (conversationItemByRemoteId != null && !TextUtils.equals(conversationItemByRemoteId.getName(), userName)) {
                    convName = conversationItemByRemoteId.getName();
                }
                charSequence = convName;
                if (TextUtils.isEmpty(convName)
                        && !MK.service(IAccount.class).isCurrentEnterpriseUser(firstItem.getUser())
                        && isPlainUser) {
                    // For plain users outside the current enterprise, a non-empty external name
                    // fills the empty conversation name.
                    final CharSequence externalName = firstItem.buildExternalName("", -1, -1);
                    if (externalName != null && externalName.length() > 0) {
                        charSequence = externalName;
                    }
                }
                if (TextUtils.isEmpty(charSequence)) {
                    charSequence = StringUtils.safeText(userName);
                }
            }
            // The last fallbacks are the item's fallback name, then the model's summary text.
            if (TextUtils.isEmpty(charSequence)) {
                charSequence = firstItem.getFallbackName();
            }
            if (TextUtils.isEmpty(charSequence)) {
                charSequence = StringUtils.toText(collectionFileModel.summary);
            }
            this.senderText.setText("");
            this.convNameText.setVisibility(View.VISIBLE);
            // A remark name overrides everything chosen above. When the user has a corp remark, it
            // follows after the separator string.
            if (!TextUtils.isEmpty(firstItem.getRemarkName())) {
                final String remarkName = firstItem.getRemarkName();
                charSequence = remarkName;
                if (firstItem.getUser() != null) {
                    final String corpRemark = firstItem.getUser().getCorpRemark();
                    if (!TextUtils.isEmpty(corpRemark)) {
                        charSequence = StringUtils.safeText(TextUtils.concat(new CharSequence[] { remarkName, AppContext2.getString(2131824054), corpRemark }));
                    }
                }
            }
            long remoteId;
            // Picks the peer id for the remark and suffix checks. It is the first item's peer in a
            // type 0 chat, else the type 0 conversation's remote id, else the user's remote id,
            // else 0.
            if (collectionFileModel.firstItem.getConversationType() == 0) {
                remoteId = collectionFileModel.firstItem.getPeerRemoteId();
            }
            else if (conversationItemByRemoteId != null && conversationItemByRemoteId.getConversationType() == 0) {
                remoteId = conversationItemByRemoteId.getRemoteId();
            }
            else if (firstItem.getUser() != null) {
                remoteId = firstItem.getUser().getRemoteId();
            }
            else {
                remoteId = 0L;
            }
            // single chats prefer the remarks stored for the peer
            if (collectionFileModel.firstItem.getConversationType() == 0 || (conversationItemByRemoteId != null && conversationItemByRemoteId.getConversationType() == 0)) {
                // A real remark replaces the name, and a corp remark is then appended whenever the
                // name is non-empty.
                final GroupMember member = IConversation.get().getUser(remoteId);
                if (member != null) {
                    final User user = member.getUser();
                    if (user != null) {
                        final String realRemark = user.getRealRemark();
                        if (!TextUtils.isEmpty(realRemark)) {
                            charSequence = realRemark;
                        }
                        final String corpRemark = user.getCorpRemark();
                        if (!TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(corpRemark)) {
                            charSequence = StringUtils.safeText(TextUtils.concat(new CharSequence[] { charSequence, AppContext2.getString(2131824054), corpRemark }));
                        }
                    }
                }
            }
            // WeChat contacts that are not external customers get the styled suffix, joined by a
            // space.
            if (User.isWeixinXidUser(remoteId) && !User.isExterCustomer(remoteId) && !TextUtils.isEmpty(charSequence)) {
                charSequence = SpannableStringBuilder.valueOf(charSequence).append(' ').append(StringUtils.styleText(IContactManager.get().get_WECHAT_CONTACT_SUFFIX(), 2131887140));
            }
            this.convNameText.setText(charSequence);
            this.separatorView.setVisibility(View.GONE);
        }
        else {
            CharSequence senderName;
            String convName;
            // When a group conversation is found, its stored name, with a blank one mapped to
            // empty, is shown next to the sender. An unknown group uses the name from
            // extraSearchData.
            if (conversationItemByRemoteId != null && 1 == conversationItemByRemoteId.getConversationType()) {
                convName = conversationItemByRemoteId.getConversation().getInfo().name;
                if (StringUtils.isBlank(convName)) {
                    convName = "";
                }
                senderName = userName;
            }
            else if (collectionFileModel.firstItem.getConversationType() == 1) {
                convName = CollectionFileModel.getConvName(collectionFileModel.extraSearchData);
                senderName = userName;
            }
            else {
                senderName = userName;
                convName = emptyName;
                // When the conversation's remote id equals the sender's id, the conversation's
                // name stands in only for an empty sender name, and no conversation name is shown.
                if (conversationItemByRemoteId != null && conversationItemByRemoteId.getRemoteId() == firstItem.getSenderUserId()) {
                    final String name3 = conversationItemByRemoteId.getName();
                    if (TextUtils.isEmpty(userName)) {
                        senderName = name3;
                    }
                    convName = "";
                }
            }
            CharSequence displayName = senderName;
            if (TextUtils.isEmpty(senderName)) {
                displayName = firstItem.getFallbackName();
            }
            // For plain users outside the current enterprise, a non-empty external name replaces
            // the sender name, even one already set.
            if (!MK.service(IAccount.class).isCurrentEnterpriseUser(firstItem.getUser()) && isPlainUser) {
                final CharSequence externalName = firstItem.buildExternalName("", 2131887016, 14);
                if (externalName != null && externalName.length() > 0) {
                    displayName = externalName;
                }
            }
            CharSequence append = displayName;
            if (firstItem.getUser() != null) {
                if (firstItem.getUser().isWeixinXidUser()) {
                    if (!firstItem.getUser().isExternalCustomerServer()) {
                        if (!TextUtils.isEmpty(displayName)) {
                            append = SpannableStringBuilder.valueOf(displayName).append(' ').append(StringUtils.styleText(IContactManager.get().get_WECHAT_CONTACT_SUFFIX(), 2131887140));
                        }
                    }
                }
            }
            // Group robots get an image span appended, and the name is converted to a plain String
            // first.
            if (User.isGroupRobot(firstItem.getSenderUserId())) {
                final SpannableStringBuilder robotName = TextHighlighter.appendImageSpan(append.toString(), 2131233813);
                this.senderText.setText(robotName);
            }
            else {
                this.senderText.setText(append);
            }
            // The separator shows only together with a non-empty conversation name.
            if (!TextUtils.isEmpty(convName)) {
                this.convNameText.setText(convName);
                this.convNameText.setVisibility(View.VISIBLE);
                this.separatorView.setVisibility(View.VISIBLE);
            }
            else {
                this.convNameText.setVisibility(View.GONE);
                this.separatorView.setVisibility(View.GONE);
            }
        }
        if (this.timeText != null) {
            this.timeText.setText(formatDateTimeShort);
        }
        Logger3.info("dev_user", new Object[] { "collection entity: " + "convName: " + this.convNameText.getText() });
        Logger3.info("dev_user", new Object[] { "collection entity: " + "sender: " + this.senderText.getText() });
    }

    @Override
    public void inflateView() {
        // With a null root, the inflated view is attached nowhere and becomes mRootView. The four
        // views and itemLayout are looked up inside it.
        this.mRootView = LayoutInflater.from(this.mContext).inflate(2131495562, null, true);
        this.senderText = (TextView)this.mRootView.findViewById(2131303570);
        this.convNameText = (TextView)this.mRootView.findViewById(2131298211);
        this.separatorView = this.mRootView.findViewById(2131298212);
        this.timeText = (TextView)this.mRootView.findViewById(2131303562);
        this.itemLayout = (RelativeLayout)this.mRootView.findViewById(2131297733);
    }
}
