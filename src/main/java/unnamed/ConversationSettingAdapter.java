/*
 * Adjusts the conversation-setting items built by CircleCorpHelper. Once the user has loaded,
 * buildItemState hides most sections. It shows the privacy, profile and extra-profile sections
 * only when the user lacks a given attribute bit and the privacy helper allows that section. A
 * notice set through setNotice adds a notice row and also makes a separator row appear.
 * onItemsReady walks the finished list and flags each item that starts or ends a group bounded by
 * separator rows.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.ISetting;

import java.util.List;

public class ConversationSettingAdapter extends CircleCorpHelper {
    /**
     * Fetched once in the constructor and queried for privacy, profile and extra-profile
     * visibility.
     */
    private PrivacySettingHelper privacySettingHelper;
    /**
     * Null until setNotice runs, after which it is never null; every use tests it with
     * TextUtils.isEmpty.
     */
    private String notice;

    public ConversationSettingAdapter(Context context, boolean isCircleConversation) {
        super(context, isCircleConversation);
        this.privacySettingHelper = ISetting.get().initPrivacySettingHelper();
    }

    @Override
    public CircleCorpHelper.ConversationSettingState buildItemState(ContactUserHelper tempUserHelper, int speciality, boolean canInvite) {
        CircleCorpHelper.ConversationSettingState ret = super.buildItemState(tempUserHelper, speciality, canInvite);
        if (tempUserHelper != null && tempUserHelper.isLoaded()) {
            // Shown only when a user exists, lacks attribute 262144, and the helper reports
            // privacy info as visible.
            ret.showPrivacyInfo = !(tempUserHelper == null || tempUserHelper.mUser == null || tempUserHelper.mUser.hasAttr(262144) || !this.privacySettingHelper.isPrivacyInfoVisible(false));
            ret.showSecondaryInfo = false;
            // Same rule as the privacy flag, using attribute 1048576 and profile visibility.
            ret.showProfileInfo = !(tempUserHelper == null || tempUserHelper.mUser == null || tempUserHelper.mUser.hasAttr(1048576) || !this.privacySettingHelper.isProfileInfoVisible(false));
            ret.showMoreInfo = false;
            ret.showFooterItems = false;
            ret.showDescription = false;
            ret.showNoteItem = false;
            ret.showHeaderItem = false;
            ret.showOptionItem = false;
            // Here the test is extra attribute 256 together with extra-profile visibility from the
            // helper.
            ret.showExtraProfile = !(tempUserHelper == null || tempUserHelper.mUser == null || tempUserHelper.mUser.hasExtraAttr2(256) || !this.privacySettingHelper.isExtraProfileVisible());
        }
        return ret;
    }

    @Override
    protected boolean isNotSelfCorp(ContactUserHelper tempUserHelper) {
        // Also returns true when the helper's user is the current user, as reported by
        // IConversation.isSelf.
        return super.isNotSelfCorp(tempUserHelper) || (tempUserHelper != null && IConversation.get().isSelf(tempUserHelper.mUser));
    }

    @Override
    protected void onItemsReady(List<ListItemModel> listItemModels) {
        int size = AppContext2.sizeOf(listItemModels);
        for (int i = 0; i < size; i++) {
            ListItemModel listItemModel = (ListItemModel) listItemModels.get(i);
            if (listItemModel != null) {
                // Items at either end or next to a separator (view type 8) start or end a group.
                boolean isGroupEdge;
                if (i == 0 || ((ListItemModel) listItemModels.get(i - 1)).mViewType == 8) {
                    listItemModel.selectedItem = true;
                    isGroupEdge = true;
                } else {
                    isGroupEdge = false;
                }
                if (i == size - 1 || ((ListItemModel) listItemModels.get(i + 1)).mViewType == 8) {
                    listItemModel.clickable = true;
                    isGroupEdge = true;
                }
                // An item at only one edge keeps its other flag unchanged; items at neither edge,
                // separators included, have both flags cleared. Example with view types [6,6,8,6]:
                // item 0 gets selectedItem, item 1 gets clickable, the separator has both cleared,
                // and item 3 has both set.
                if (!isGroupEdge) {
                    listItemModel.selectedItem = false;
                    listItemModel.clickable = false;
                }
            }
        }
    }

    @Override
    public boolean addOutFriendItem(CircleCorpHelper.ConversationSettingState state, ContactUserHelper tempUserHelper) {
        boolean ret = false;
        // With no list to append to, it reports that no item was added.
        if (this.items == null) {
            return false;
        }
        // The result reports whether the list grew, so it is true only when the notice row was
        // appended.
        int prevSize = AppContext2.sizeOf(this.items);
        if (!TextUtils.isEmpty(this.notice)) {
            ListItemModel item = new ListItemModel(AppContext2.getString(2131832372), this.notice, false, false);
            item.mViewType = 6;
            item.sortOrder = 106;
            item.expanded = false;
            this.items.add(item);
        }
        if (AppContext2.sizeOf(this.items) > prevSize) {
            ret = true;
        }
        return ret;
    }

    @Override
    protected void addDescriptionItem(CircleCorpHelper.ConversationSettingState state, ContactUserHelper tempUserHelper) {
        // The description row is skipped for a null helper and for the current user's own profile.
        if (tempUserHelper != null && !IConversation.get().isSelf(tempUserHelper.mUser)) {
            super.addDescriptionItem(state, tempUserHelper);
        }
    }

    @Override
    protected void addSeparatorItem(CircleCorpHelper.ConversationSettingState state, ContactUserHelper tempUserHelper) {
        boolean needSeparator;
        // tempUserHelper is dereferenced only when showProfileInfo is true and there is neither
        // privacy info nor a notice, so it must be non-null in that case.
        if (state.showPrivacyInfo || !TextUtils.isEmpty(this.notice) || (state.showProfileInfo && (!StringUtils.isNullOrEmpty(tempUserHelper.profileTitle) || !StringUtils.isNullOrEmpty(tempUserHelper.profileDetail)))) {
            needSeparator = true;
        } else {
            needSeparator = false;
        }
        // A separator is added when there is privacy info, a notice, profile text, a custom item
        // or an inherited remark; otherwise nothing is added.
        if (needSeparator || state.showCustomItem || !TextUtils.isEmpty(this.remark)) {
            ListItemModel item = new ListItemModel(null, null, false, false);
            item.mViewType = 8;
            this.items.add(item);
        }
    }

    public void setNotice(String notice) {
        // Null becomes an empty string, which the isEmpty checks treat as having no notice.
        this.notice = StringUtils.nullToEmpty(notice);
    }
}
