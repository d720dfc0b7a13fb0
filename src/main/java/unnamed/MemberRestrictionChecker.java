/*
 * Decides which contacts may be added to a group conversation. canSendToMembers runs the mixing
 * limits first and the member restriction second. validateSelectionLimit rejects mixing inner
 * customer-service users with outside friends across existing and incoming members. When the group
 * is an interflow group or Weixin Xid users are involved, validateSelection asks IMsg whether the
 * combined member count passes. selectItem and isItemDisabled both send single non-preselected
 * items through these checks; isItemDisabled passes a null context, which these checks treat as
 * showing no dialog.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public abstract class MemberRestrictionChecker extends ConversationIdBase {
    public MemberRestrictionChecker(Context context) {
        super(context);
    }

    /**
     * Skips null items and items without a user; returns true at the first item that has a user,
     * and false if none has one.
     */
    protected static boolean hasAnyUser(Collection<ContactItem> objects) {
        for (ContactItem contactItem : AppContext2.emptyIfNull(objects)) {
            if (!(contactItem == null || contactItem.getUser() == null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same walk as hasAnyUser, but the user must also report isWeixinXidUser.
     */
    protected static boolean hasWeixinXidUser(Collection<ContactItem> objects) {
        for (ContactItem item : AppContext2.emptyIfNull(objects)) {
            if (!(item == null || item.getUser() == null || !item.getUser().isWeixinXidUser())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Items must be non-null here, since only a null user is skipped.
     */
    protected static boolean hasOutFriend(Collection<ContactItem> objects) {
        for (ContactItem item : AppContext2.emptyIfNull(objects)) {
            if (item.getUser() != null && item.getUser().isOutFriend()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as hasOutFriend, testing isInnerCustomerServer instead.
     */
    protected static boolean hasInnerCustomerServer(Collection<ContactItem> objects) {
        for (ContactItem item : AppContext2.emptyIfNull(objects)) {
            if (item.getUser() != null && item.getUser().isInnerCustomerServer()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Merges existing members with the new selection: the first set collects remote ids, so an id
     * seen twice counts once, and the second set collects User objects. getExtraRemoteIds adds ids
     * to the count only. With the base checkMemberRestrictionMessage, a null result means allowed
     * and an empty string means restricted.
     */
    private String buildMemberRestrictionMessage(Collection<ContactItem> selected) {
        Pair pair = new Pair(new HashSet(), new HashSet());
        for (ContactItem contactItem : AppContext2.emptyIfNull(getExistingItems())) {
            if (contactItem != null) {
                User user = contactItem.getUser();
                if (user != null) {
                    ((Set) ((Pair) pair).first).add(Long.valueOf(user.getRemoteId()));
                    ((Set) ((Pair) pair).second).add(user);
                }
            }
        }
        for (ContactItem it : AppContext2.emptyIfNull(selected)) {
            if (it != null) {
                User user = it.getUser();
                if (user != null) {
                    ((Set) ((Pair) pair).first).add(user.getRemoteId());
                    ((Set) ((Pair) pair).second).add(user);
                }
            }
        }
        ((Set) ((Pair) pair).first).addAll(getExtraRemoteIds());
        return checkMemberRestrictionMessage((Collection) ((Pair) pair).first, (Collection) ((Pair) pair).second);
    }

    protected boolean validateSelection(Context cxt, Collection<ContactItem> collection) {
        Collection<ContactItem> items = AppContext2.emptyIfNull(collection);
        for (ContactItem contactItem : items) {
            String restrictResult = "";
            // Only items that have a user and are not existing members trigger the check. Each one
            // evaluates the whole selection, so every such item gets the same result, and the
            // first non-empty message returns false.
            if (!(contactItem.getUser() == null || isExistingMember(contactItem))) {
                // Interflow groups, or groups that already hold a Weixin Xid user, use the first
                // message; otherwise the second message applies only when the selection itself
                // brings in such a user.
                if (isInterflowGroup() || hasWeixinXidUser(getExistingItems())) {
                    restrictResult = buildMemberRestrictionMessage(items);
                    if (restrictResult != null) {
                        // An empty result means restricted with no text of its own, so a resource
                        // message is formatted with the conversation's interflow member-count
                        // threshold; a null result stays null and lets the item through.
                        if (restrictResult.isEmpty()) {
                            restrictResult = AppContext2.getString(2131834003, new Object[]{Integer.valueOf(IConversation.get().getWechatInterflowGroupMemberCountThreshold(new ConversationID(this.conversationId)))});
                        }
                    }
                } else if (hasWeixinXidUser(items)) {
                    restrictResult = buildMemberRestrictionMessage(items);
                    if (restrictResult != null) {
                        if (restrictResult.isEmpty()) {
                            restrictResult = AppContext2.getString(2131834004, new Object[]{Integer.valueOf(IConversation.get().getWechatInterflowGroupMemberCountThreshold(new ConversationID(this.conversationId)))});
                        }
                    }
                }
                // A null cxt suppresses the alert, but the result still decides the return value.
                if (!(cxt == null || TextUtils.isEmpty(restrictResult))) {
                    DialogUtil.showAlert(cxt, null, restrictResult, AppContext2.getString(2131824089), null);
                }
                if (!TextUtils.isEmpty(restrictResult)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected String checkMemberRestrictionMessage(Collection<Long> collection, Collection<User> collection2) {
        IMsg msg = IMsg.get();
        ConversationID id = new ConversationID(this.conversationId);
        int count = AppContext2.sizeOf(collection);
        // Only the number of ids reaches IMsg, with a null first argument. A non-empty reply maps
        // to the empty string (restricted) and an empty reply maps to null (allowed).
        if (TextUtils.isEmpty(msg.checkMemberRestrictionForWechatInterflowGroup(null, id, count))) {
            return null;
        }
        return "";
    }

    protected boolean validateSelectionLimit(Context cxt, Collection<ContactItem> collection) {
        String limitStr = "";
        // Checks both directions, existing customer-service users with incoming outside friends
        // and then existing outside friends with incoming customer-service users; the first match
        // wins.
        if (hasInnerCustomerServer(getExistingItems()) && hasOutFriend(collection)) {
            limitStr = AppContext2.getString(2131828964);
        } else if (hasOutFriend(getExistingItems()) && hasInnerCustomerServer(collection)) {
            limitStr = AppContext2.getString(2131828960);
        }
        if (!(cxt == null || TextUtils.isEmpty(limitStr))) {
            DialogUtil.showAlert(cxt, null, limitStr, AppContext2.getString(2131823745), null);
        }
        // True, meaning allowed, exactly when no limit message was chosen.
        return TextUtils.isEmpty(limitStr);
    }

    /** The members the group has already: the items and users the list was given as chosen (setSelectedIds). */
    protected Collection<ContactItem> getExistingItems() {
        // Copies contactList, so the additions below leave that list unchanged.
        Collection<ContactItem> items = new java.util.ArrayList<>(AppContext2.emptyIfNull(this.contactList));
        // Each preselected user id is resolved without an update, and ids with no User are
        // dropped; a user present in both sources appears twice, although the remote-id set later
        // counts it once.
        for (long userId : this.selectedUserIds) {
            User user = IConversation.get().getUserWithoutUpate(userId);
            if (user != null) {
                items.add(new ContactItem(ContactItem.TYPE_USER, user, false));
            }
        }
        return items;
    }

    protected boolean isExistingMember(ContactItem item) {
        // Preselected items count as existing members and skip the restriction check.
        return isPreselected(item);
    }

    public boolean isInterflowGroup() {
        return false;
    }

    /**
     * Ids added to the member count; the set is empty by default.
     */
    protected Collection<Long> getExtraRemoteIds() {
        return new HashSet();
    }

    protected Collection<Long> getPendingRemoteIds() {
        return new HashSet();
    }

    protected boolean isRestrictedGroup() {
        return false;
    }

    public final boolean canSendToMembers(Context context, Collection<ContactItem> collection) {
        // The limits run first, and && means validateSelection runs only if they pass, so only one
        // of the two methods can reject and show alerts.
        return validateSelectionLimit(context, collection) && validateSelection(context, collection);
    }

    protected final void showNoPermissionDialog(Context context) {
        DialogUtil.showAlert(context, null, AppContext2.getString(2131834000), AppContext2.getString(2131824089), null);
    }

    /** Whether the items may be added (to the group the list makes): the limits, then the restriction. */
    protected boolean checkCanCreateWechatGroup(Context context, Collection<ContactItem> items) {
        return canSendToMembers(context, items);
    }

    /** A tap that adds an item is checked first (a dialog tells why one can't be added). */
    @Override
    protected void selectItem(ContactItem item, boolean select) {
        // Deselection, null items, items without a user and preselected items go straight to the
        // parent; any other new user is checked as a one-item list, and if it is refused the tap
        // does nothing.
        if (select && item != null && item.getUser() != null && !isPreselected(item)
                && !checkCanCreateWechatGroup(mContext, AppContext2.listOf(item))) {
            return;
        }
        super.selectItem(item, select);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    protected final boolean isItemDisabled(ContactItem contactItem) {
        // Runs the same checks with a null context so no dialog appears; items the parent already
        // disables, and preselected items, are not checked again.
        boolean disabled = super.isItemDisabled(contactItem);
        if (!disabled && contactItem.getUser() != null) {
            disabled = !isPreselected(contactItem) && !canSendToMembers(null, AppContext2.listOf(contactItem));
        }
        return disabled;
    }
}
