/*
 * Narrows the setting items for a contact conversation. It starts from the parent's state and,
 * once the user helper has loaded, turns off the ten display flags listed. When the conversation
 * is external and the user is not a friend, it also turns off the chat, call and share actions.
 * setConversationId must be called before buildItemState, because the conversation lookup depends
 * on that id. The other overrides only forward to the parent.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import kotlin.jvm.internal.Intrinsics;

@KotlinMetadata
public final class ContactConversationSetting extends ChatSettingBase {
    /**
     * Used to look up the conversation item in buildItemState; it stays 0 until setConversationId
     * is called.
     */
    private long conversationId;

    public ContactConversationSetting(Context context, boolean isCircleConversation) {
        super(context, isCircleConversation);
        // Throws on a null context, but only after the parent constructor has already received it.
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public final void setConversationId(long value) {
        this.conversationId = value;
    }

    @Override
    public CircleCorpHelper.ConversationSettingState buildItemState(ContactUserHelper tempUserHelper, int scenario, boolean onCampus) {
        CircleCorpHelper.ConversationSettingState ret = super.buildItemState(tempUserHelper, scenario, onCampus);
        // Only a non-null helper that has loaded hides these sections; otherwise the flags from
        // the parent stay as they are.
        if (tempUserHelper != null && tempUserHelper.isLoaded()) {
            ret.showPrivacyInfo = false;
            ret.showSecondaryInfo = false;
            ret.showProfileInfo = false;
            ret.showMoreInfo = false;
            ret.showFooterItems = false;
            ret.showDescription = false;
            ret.showNoteItem = false;
            ret.showHeaderItem = false;
            ret.showOptionItem = false;
            ret.showExtraProfile = false;
        }
        ConversationItem conversationItem = IConversation.get().getConversationItem(this.conversationId);
        // A missing conversation or an internal one skips the friend check, so the action flags
        // keep their earlier values.
        if (!(conversationItem == null || conversationItem.isInternal())) {
            IEnterpriseMgr mgr = IEnterpriseMgr.get();
            // With a null helper, null is passed to isFriend, and the result of that call decides
            // whether the actions are hidden.
            User user = tempUserHelper != null ? tempUserHelper.mUser : null;
            if (!mgr.isFriend(user)) {
                ret.showChatAction = false;
                ret.showCallAction = false;
                ret.showShareAction = false;
            }
        }
        // Throws if the state returned by the parent is null.
        Intrinsics.checkExpressionValueIsNotNull(ret, "ret");
        return ret;
    }

    @Override
    protected void configureItems(ContactUserHelper tempUserHelper, boolean isSelf, boolean canInvite) {
        super.configureItems(tempUserHelper, isSelf, canInvite);
    }

    @Override
    public boolean addOptionItems(CircleCorpHelper.ConversationSettingState state, ContactUserHelper tempUserHelper) {
        return super.addOptionItems(state, tempUserHelper);
    }

    @Override
    public boolean addOutFriendItem(CircleCorpHelper.ConversationSettingState state, ContactUserHelper tempUserHelper) {
        return super.addOutFriendItem(state, tempUserHelper);
    }
}
