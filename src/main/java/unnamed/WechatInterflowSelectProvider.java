/*
 * Customises member selection for chats that include WeChat contacts. The special item id -200010
 * gets its own label and icon, and the selection checks look up the current conversation by
 * conversationId. validateSelection first gates on WeChat group support, and
 * validateSelectionLimit adds two local rules, based on pending members and on restricted groups,
 * ahead of the base limit. checkMemberRestrictionMessage asks IMsg for the create or invite limit
 * before the base check runs. The remote id helpers build sets from the conversation's members,
 * its pending members or the current user.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.Collection;
import java.util.HashSet;

/**
 * 微信联系人选人Provider
 */
public class WechatInterflowSelectProvider extends MemberRestrictionChecker {

    public WechatInterflowSelectProvider(Context fragment) {
        super(fragment);
    }


    @Override
    protected String getExtraInfo(ContactItem contactItem) {
        // Only the special item with id -200010 gets a fixed label; null and every other item use
        // the base text.
        if (contactItem == null) {
            return super.getExtraInfo(contactItem);
        } else if (CommonSelectDataSourceHelper.isSpecialItemWithId(contactItem, -200010)) {
            return AppContext2.getString(R.string.kefu_weixin);
        } else {
            return super.getExtraInfo(contactItem);
        }
    }

    @Override
    protected boolean validateSelection(Context context, Collection<ContactItem> contactItems) {
        boolean returnValue;
        Boolean isAuditedCorp = null;
        // When either group support flag is on, the base check alone decides the result and no
        // dialog is shown from here.
        if (IMsg.get().isWechatGroupSupported() || IMsg.get().isSpecialWechatGroupSupported()) {
            returnValue = super.validateSelection(context, contactItems);
        } else {
            // Without that support, any user found by hasWeixinXidUser fails the check outright,
            // and the corp verification state is fetched to choose the dialog. Otherwise the base
            // check runs with a null context.
            if (hasWeixinXidUser(contactItems)) {
                returnValue = false;
                isAuditedCorp = IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow();
            } else {
                returnValue = super.validateSelection(null, contactItems);
            }
            if (context != null && !returnValue) {
                // isAuditedCorp stays null when the failure came from the base check, so that case
                // and a verified corp both show the no-permission dialog. An unverified corp gets
                // the unverified warning instead.
                if (isAuditedCorp == null || isAuditedCorp) {
                    showNoPermissionDialog(context);
                } else {
                    IMsg.get().showUnverifiedCorpWarningForWechatGroup(context);
                }
            }
        }
        return returnValue;
    }

    @Override
    protected int getItemIconRes(ContactItem contactItem) {
        if (contactItem == null) {
            return super.getItemIconRes(contactItem);
        } else if (CommonSelectDataSourceHelper.isSpecialItemWithId(contactItem, -200010)) {
            return R.drawable.avatar_type_wchat_chat;
        } else {
            return super.getItemIconRes(contactItem);
        }
    }

    @Override
    protected String checkMemberRestrictionMessage(Collection<Long> selectedVids, Collection<User> selectedItems) {
        String errorMessage;

        // Error strings are normalised so that null means no restriction. With no conversation
        // found, the base rule alone applies.
        ConversationItem conversationItem = IConversation.get().getConversationItem(conversationId);
        if (conversationItem != null) {
            // A new group is checked against the create limit using the count of selected vids. An
            // existing group is checked with its WeChat group id and the count of selected users,
            // and the base rule runs only when that check passes.
            if (conversationItem.isNewGroup()) {
                errorMessage = IMsg.get().checkMemberRestrictionForCreateWechatInterflowGroup(null, AppContext2.sizeOf(selectedVids));
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = null;
                }

                Logger.info("CommonSelectAdapter", "checkMemberExceededForWechatInterflowGroup checkMemberRestrictionForCreateWechatInterflowGroup", "ret", errorMessage);
            } else {
                errorMessage = IMsg.get().checkMemberRestrictionForInviteWechatInterflowGroup(null, conversationItem.getWechatGroupId(), AppContext2.sizeOf(selectedItems));
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = null;
                }

                Logger.info("CommonSelectAdapter", "checkMemberExceededForWechatInterflowGroup checkMemberRestrictionForInviteWechatInterflowGroup", "ret", errorMessage);

                if (errorMessage == null) {
                    errorMessage = super.checkMemberRestrictionMessage(selectedVids, selectedItems);
                    Logger.info("CommonSelectAdapter", "checkMemberExceededForWechatInterflowGroup checkMemberExceededForWechatInterflowGroup", "ret", errorMessage);
                }
            }
        } else { // 调用super实现
            errorMessage = super.checkMemberRestrictionMessage(selectedVids, selectedItems);
        }

        return errorMessage;
    }

    @Override
    protected boolean validateSelectionLimit(Context context, Collection<ContactItem> contactItems) {


        String errorMessage = "";

        // errorMessage starts empty, so isEmpty means no local rule matched, and the first
        // matching rule wins. The && below skips the base limit check once a local rule has
        // failed.
        if (AppContext2.sizeOf(getPendingRemoteIds()) > 0 && hasOutFriend(contactItems)) {
            errorMessage = AppContext2.getString(R.string.outside_can_not_create_wechat_group);
        } else if (isRestrictedGroup() && hasInnerCustomerServer(contactItems)) {
            errorMessage = AppContext2.getString(R.string.inner_customer_server_can_not_create_wechat_group);
        }

        if (context != null && !TextUtils.isEmpty(errorMessage)) {
            DialogUtil.showDialog(context, null, errorMessage, AppContext2.getString(2131823745), null);
        }
        return TextUtils.isEmpty(errorMessage) && super.validateSelectionLimit(context, contactItems);
    }

    @Override
    public boolean isInterflowGroup() {
        ConversationItem conversationItem = IConversation.get().getConversationItem(conversationId);
        // Counts as an interflow group only when the conversation exists and has a WeChat member.
        return conversationItem != null && conversationItem.hasWechatMember();
    }

    @Override
    protected Collection<Long> getExtraRemoteIds() {
        // Returns a set, so an id added twice is kept once. A new group contributes the current
        // user and its remote id, an existing group its member remote ids, and an unknown
        // conversation only the current user.
        ConversationItem conversationItem = IConversation.get().getConversationItem(new ConversationID(conversationId));
        Collection<Long> remoteIds = new HashSet<>();
        if (conversationItem != null) {
            if (conversationItem.isNewGroup()) {
                remoteIds.add(MK.service(IAccount.class).getCurrentVid());
                remoteIds.add(conversationItem.getRemoteId());
            } else {
                remoteIds.addAll(conversationItem.getMemberRemoteIds());
            }
        } else {
            remoteIds.add(MK.service(IAccount.class).getCurrentVid());
        }
        return remoteIds;
    }

    @Override
    protected Collection<Long> getPendingRemoteIds() {
        // Stays empty when the conversation is not found, which makes validateSelectionLimit skip
        // its first rule.
        Collection<Long> pendingIds = new HashSet<>();
        ConversationItem conversationItem = IConversation.get().getConversationItem(conversationId);
        if (conversationItem != null) {
            pendingIds.addAll(conversationItem.getPendingMemberIds());
        }
        return pendingIds;
    }

    @Override
    protected boolean isRestrictedGroup() {
        boolean isRestrictedGroup = false;
        ConversationItem conversationItem = IConversation.get().getConversationItem(conversationId);
        if (conversationItem != null) {
            // A missing conversation counts as unrestricted.
            isRestrictedGroup = conversationItem.isRestricted();
        }
        return isRestrictedGroup;
    }
}
