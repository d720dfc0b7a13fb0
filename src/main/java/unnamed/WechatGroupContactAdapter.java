/*
 * Contact picker adapter that adds group-creation checks and row styling on top of
 * MemberRestrictionChecker. checkCanCreateWechatGroup applies its own rules only when neither IMsg
 * support flag is set: it compares the already selected items with the newly chosen ones and shows
 * a dialog when a member for whom hasWeixinXidUser holds would end up in a group; otherwise the
 * parent's check applies. refreshItems moves the -200010 special item to the top, bindView styles
 * the extra text and background of special rows, and getExtraRemoteIds supplies the current
 * account's vid.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class WechatGroupContactAdapter extends MemberRestrictionChecker {

    public WechatGroupContactAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean checkCanCreateWechatGroup(Context context, Collection<ContactItem> items) {
        boolean isSetWechatGroup = IMsg.get().isWechatGroupSupported() || IMsg.get().isSpecialWechatGroupSupported();
        if(!isSetWechatGroup) {
            // When hasAnyUser reports false, there is nothing to restrict and creation is allowed
            // with no dialog.
            if(!hasAnyUser(items)) {
                return true;
            }
            Collection<ContactItem> oldIds = AppContext2.uncheckedCast(getSelectedItems());
            Collection<ContactItem> newIds = AppContext2.uncheckedCast(items);
            boolean canCreate = true;
            // Stays null when no corp check was made, and a null value picks the same dialog as a
            // verified corp.
            Boolean verifiedCorp = null;
            // Cases: selected {A} plus new {A} is allowed, since nothing is added; selected {}
            // plus new {B} alone is allowed even if B is an xid user, because no group forms;
            // selected {A} plus new {B} is refused when B is an xid user.
            if(oldIds.containsAll(newIds)) {
                //新增个数为0，不需要检测
            }else if(hasWeixinXidUser(oldIds)) {
                //已选中的人里面有xid用户，不能再添加
                canCreate = false;
                verifiedCorp = IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow();
            }else if(oldIds.size() > 0 || newIds.size() > 1) {
                //被选中和新增的人里面总会有一个人超过1个人，新增后就是群聊，那也不能包含xid用户
                canCreate = !hasWeixinXidUser(newIds);
                if(!canCreate) {
                    verifiedCorp = IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow();
                }
            }
            // Without a context the result is returned and no dialog is shown.
            if(context != null && !canCreate){
                if(verifiedCorp == null || verifiedCorp) {
                    showNoPermissionDialog(context);
                }else {
                    IMsg.get().showUnverifiedCorpWarningForWechatGroup(context);
                }
            }
            return canCreate;
        }else {
            return super.checkCanCreateWechatGroup(context, items);
        }
    }

    @Override
    protected String checkMemberRestrictionMessage(Collection<Long> allIds, Collection<User> selectedItems) {
        // Only the size of allIds is passed on, and selectedItems is not read; an empty message
        // becomes null.
        String grantMessage = IMsg.get().checkMemberRestrictionForCreateWechatInterflowGroup(null, allIds.size());
        if(TextUtils.isEmpty(grantMessage)) {
            grantMessage = null;
        }
        return grantMessage;
    }

    @Override
    protected Collection<Long> getExtraRemoteIds() {
        // A new set on each call, holding only the current account's vid.
        Collection<Long> extraRemoteIds = new HashSet<>();
        IAccount log = MK.service(IAccount.class);
        long myId = log.getCurrentVid();
        extraRemoteIds.add(myId);
        return extraRemoteIds;
    }

    @Override
    protected void bindView(View view, int position, int destIndex) {
        super.bindView(view, position, destIndex);

        Object item = this.getItem(position);

        if (item instanceof ContactItem && view instanceof CommonListItemView) {
            CommonListItemView v = (CommonListItemView) AppContext2.cast(view);

            ContactItem currentItem = (ContactItem) AppContext2.cast(item);
            // The -200010 row gets tip text when both tip flags hold; the -200007 and -200031 rows
            // get blank styled text while hasCreatedConversationContainWechat is false; any other
            // row whose extra text TextHighlighter reports visible has that text cleared.
            if (IMsg.get().shouldShowChooseWXRoomTips() && IMsg.get().isWechatInterflowGroupTries() && CommonSelectDataSourceHelper.isSpecialItemWithId(currentItem, -200010)) {
                v.getExtraTextView(true).setTextSize(12f);
                v.getExtraTextView(true).setTextColor(AppContext2.getColor(2131100520));
                v.getExtraTextView(true).setText(AppContext2.getString(2131833997));
                v.getExtraTextView(true).setMaxWidth(AppContext2.dp2px(100));
                v.getExtraTextView(true).setMaxLines(2);
                v.getExtraTextView(true).setSingleLine(false);
                v.getExtraTextView(true).setMinHeight(AppContext2.dp2px(48));
            }else if ( !IMsg.get().hasCreatedConversationContainWechat() && (CommonSelectDataSourceHelper.isSpecialItemWithId(currentItem, -200007) || CommonSelectDataSourceHelper.isSpecialItemWithId(currentItem, -200031))) {
                v.getExtraTextView(true).setTextSize(12f);
                v.getExtraTextView(true).setTextColor(AppContext2.getColor(2131100520));
                v.getExtraTextView(true).setText("");
                v.getExtraTextView(true).setMaxWidth(AppContext2.dp2px(100));
                v.getExtraTextView(true).setMaxLines(2);
                v.getExtraTextView(true).setSingleLine(false);
                v.getExtraTextView(true).setMinHeight(AppContext2.dp2px(48));
            } else if (TextHighlighter.isVisible(v.getExtraTextView(false))){
                v.getExtraTextView(true).setText("");
            }

            // The -200010 row in a special corp gets a fixed drawable and no check state; every
            // other row gets no drawable and follows isCheckable.
            if (CommonSelectDataSourceHelper.isSpecialItemWithId(currentItem, -200010) && AppEnvironment.isSpecialCorp(IAccount.get().getGid())) {
                v.setItemBackgroundCheckTransparent(AppContext2.getDrawable(2131100675), false);
            } else {
                v.setItemBackgroundCheckTransparent(null, isCheckable());
            }
        }
    }

    @Override
    public void refreshItems(List<ContactItem> list, boolean showDefaultGroupItem) {
        List<ContactItem> nList = AppContext2.uncheckedCast(list);

        // The new item is used as a probe through equals; when a match is found, the first equal
        // entry is removed and the probe object itself is inserted at index 0.
        ContactItem createGroupItem = new ContactItem(-200010, 1);
        if (nList.contains(createGroupItem)) {
            nList.remove(createGroupItem);
            nList.add(0, createGroupItem);
        }
        super.refreshItems(nList, showDefaultGroupItem);
    }
}
