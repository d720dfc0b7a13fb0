/*
 * Extends the conversation-setting detail list with a customer tag row. updateData builds the item
 * state, looks up the full tag info for the label ids in customerRelationInfo through
 * ICustomerService, caches the result in tagItems, and rebuilds items with the tag row ahead of
 * the contact's other fields. When the tag row's view is configured, loadTagViews and bindTagViews
 * split the cached tags by tagType into the two tag groups, hide a group that comes out empty, and
 * size the container. setCustomerRelationInfo has to be called before updateData for any tag row
 * to appear. tagItems and tagsLoaded persist across updates, so a later update reuses the first
 * lookup instead of sending another.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TriangleTipsView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomerTagDetailAdapter extends ConversationSettingAdapter {
    /**
     * Set once updateData's lookup returns, even when it comes back empty, so updateData does not
     * send the request again; loadTagViews sets it only on a non-empty result.
     */
    private boolean tagsLoaded;
    protected WwCustomer.CustomerRelationInfo customerRelationInfo;
    /**
     * Cached lookup result, null until a non-empty list arrives; loadTagViews and updateData use
     * it to choose between binding at once and sending a request.
     */
    private ArrayList<CustomerTagItem> tagItems;
    /**
     * Comes from the constructor: addCustomerTagItems adds the tag row only when this is true, and
     * while it is true isShowTagView returns true for any contact.
     */
    boolean showTags = false;

    public CustomerTagDetailAdapter(Context context, boolean showMoreTag, boolean showTagItem) {
        super(context, showMoreTag);
        this.tagsLoaded = false;
        this.showTags = showTagItem;
    }

    private void loadTagViews(final TextViewsAutoNewLineGroup tagGroup, final TextViewsAutoNewLineGroup corpTagGroup, final ListItemModel tagInfo, final View tagItemView) {
        // Does nothing unless both groups were found. Without a cache it sends a request and binds
        // only if the callback gets a non-empty list, so a null or empty reply leaves the groups
        // unbound; with a cache it binds at once.
        if (tagGroup != null && corpTagGroup != null) {
            if (this.tagItems == null) {
                Logger3.d( "CustomerDetailListAdapter", "setTagView get tag data from network");
                ArrayList<String> tagIds = tagIdsOf(this.customerRelationInfo.curTagInfo.labelId);
                ICustomerService.get().getUserTagFullInfoByIdsAndScene(2, tagIds, new CustomerTagCallback() {
                    @Override
                    public void onCustomerTags(ArrayList<CustomerTagItem> list) {
                        if (list != null && list.size() > 0) {
                            tagsLoaded = true;

                            tagItems = list;
                            CustomerTagDetailAdapter.this.bindTagViews(tagGroup, corpTagGroup, tagInfo, tagItemView);
                        }
                    }
                });
            } else {
                Logger3.d("CustomerDetailListAdapter", "setTagView get tag data from local");

                bindTagViews(tagGroup, corpTagGroup, tagInfo, tagItemView);
            }

        }
    }

    /** The tag ids as text, as the tag lookup takes them. */
    private static ArrayList<String> tagIdsOf(WwUserLabelid.ContactCustomerLabelId[] labelIds) {
        // Example: label ids 7 and 12 become ["7", "12"], in array order; an empty array gives an
        // empty list.
        ArrayList<String> tagIds = new ArrayList<String>();
        for (WwUserLabelid.ContactCustomerLabelId labelId : labelIds) {
            tagIds.add(String.valueOf(labelId.labelId));
        }
        return tagIds;
    }

    /**
     * 创建标签视图的点击监听
     */
    private TextViewsAutoNewLineGroup.OnMultipleTVItemClickListener createTagClickListener(final boolean isEnterprise, final Context context) {
        // The isEnterprise flag selects which of two tip strings the popup shows, and the popup is
        // anchored at the tapped view.
        return new TextViewsAutoNewLineGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onItemClick(View view, int viewID) {
                Logger3.d( "view click:", viewID);
                final TriangleTipsView popupView = (TriangleTipsView) LayoutInflater.from(context).inflate(2131494035, null);
                TextView tv = (TextView) popupView.findViewById(2131304342);
                if (!isEnterprise) {
                    tv.setText(2131824818);
                } else {
                    tv.setText(2131824806);
                }
                popupView.setTriangleGravity(4);
                final PopupWindow fContentPopup = new PopupBuilder.PopupBuilderConfig(context).setAnchorView(view).setContentView(popupView).setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }).build();
                // Dismisses the tip popup 1000 ms after the click, so the tip closes with no user
                // action; the dismiss listener above does nothing.
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fContentPopup.dismiss();
                    }
                }, 1000);
            }
        };
    }

    private void bindTagViews(TextViewsAutoNewLineGroup tagGroup, TextViewsAutoNewLineGroup corpTagGroup, ListItemModel tagInfo, View tagItemView) {
        // Both lists are rebuilt from the cache on every bind, so repeated binds do not pile up
        // entries; tags whose tagType is neither 1 nor 2 are dropped.
        tagInfo.tagItems = new ArrayList<>();
        tagInfo.corpTagGroups = new ArrayList<>();
        int tagCount = this.tagItems != null ? this.tagItems.size() : 0;
        Logger3.d( "CustomerDetailListAdapter", "mTagItems size ", tagCount);
        Iterator tagIterator = this.tagItems.iterator();

        while (tagIterator.hasNext()) {
            CustomerTagItem item = (CustomerTagItem) tagIterator.next();
            if (item.tagType == 2) {
                tagInfo.tagItems.add(item);
            } else if (item.tagType == 1) {
                tagInfo.corpTagGroups.add(item);
            }
        }

        //检查并处理重复的企业标签组

        ICustomerService.get().handleTagSameName(tagInfo.corpTagGroups);
        List<String> tagNameList = new ArrayList<>();
        List<String> corpTagNameList = new ArrayList<>();
        Iterator nameIterator = tagInfo.tagItems.iterator();

        CustomerTagItem item;
        while (nameIterator.hasNext()) {
            item = (CustomerTagItem) nameIterator.next();
            tagNameList.add(item.mTagName);
        }

        nameIterator = tagInfo.corpTagGroups.iterator();

        while (nameIterator.hasNext()) {
            item = (CustomerTagItem) nameIterator.next();
            corpTagNameList.add(item.mTagName);
        }

        Logger3.d( "CustomerDetailListAdapter", "tagNameList size ", tagNameList.size(), "tagNameList_enterprise size ", corpTagNameList.size());
        View tagsLayout = tagItemView.findViewById(2131304297);
        // An empty name list hides its group and one other view and zeroes the container's
        // vertical margins; when both lists are empty, both branches run and set the same margins
        // twice.
        if (tagNameList.size() != 0) {
            tagGroup.setTextViews(tagNameList);
        } else {
            tagItemView.findViewById(2131304658).setVisibility(View.GONE);
            tagGroup.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams tagLayoutParams = (ViewGroup.MarginLayoutParams) tagsLayout.getLayoutParams();
            tagLayoutParams.topMargin = 0;
            tagLayoutParams.bottomMargin = 0;
            tagsLayout.setLayoutParams(tagLayoutParams);
        }

        if (corpTagNameList.size() != 0) {
            corpTagGroup.setTextViews(corpTagNameList);
        } else {
            tagItemView.findViewById(2131304658).setVisibility(View.GONE);
            corpTagGroup.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams tagLayoutParams = (ViewGroup.MarginLayoutParams) tagsLayout.getLayoutParams();
            tagLayoutParams.topMargin = 0;
            tagLayoutParams.bottomMargin = 0;
            tagsLayout.setLayoutParams(tagLayoutParams);
        }

        //重新调整标签布局
        tagsLayout.requestLayout();

        ViewGroup.LayoutParams params = tagsLayout.getLayoutParams();
        // Example: groups measuring 60 and 40 give a height of 100, and the container's target
        // height becomes 100 + dp2px(16f).
        int height = tagGroup.getMeasuredHeight() + corpTagGroup.getMeasuredHeight();
        Logger3.v("CustomerDetailListAdapter", "ContactDetailListAdapter.configTagViewItem", "height", height);

        //设置标签容器的高度
        if (height != 0) {
            // The layout is updated and the host asked to refresh only when the target height
            // changes, so binding again at the same size triggers no refresh; a total height of 0
            // changes nothing.
            if (params == null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height + AppContext2.dp2px(16f));
                tagsLayout.setLayoutParams(lp);
                this.refreshDetailHeight();
            } else if (params.height != height + AppContext2.dp2px(16f)) {
                params.height = height + AppContext2.dp2px(16f);
                tagsLayout.setLayoutParams(params);
                this.refreshDetailHeight();
            }
        }

    }

    /**
     * Only a ContactDetailActivity host gets refreshLayout; any other context is skipped.
     */
    private void refreshDetailHeight() {
        if (this.getContext() != null && this.getContext() instanceof ContactDetailActivity) {
            ((ContactDetailActivity) this.getContext()).refreshLayout();
        }

    }

    private boolean hasCustomerTags() {
        // Any exception while reading the nested fields, such as a null somewhere along the chain,
        // counts as having no tags.
        try {
            Logger3.d( "CustomerDetailListAdapter", "User label size: ", this.customerRelationInfo.curTagInfo.labelId.length > 0);
            return this.customerRelationInfo.curTagInfo.labelId.length > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private void bindAllFields(ContactUserHelper contact, CircleCorpHelper.ConversationSettingState viewContactModel) {
        // Appends the contact's rows in a fixed order after whatever items already holds, then
        // passes items to onItemsReady; callers clear items and add the tag row first, so that row
        // comes before these.
        this.addOutFriendItem(viewContactModel, contact);
        this.addCallItem(viewContactModel, contact);
        this.addGeneralNumberItem(viewContactModel, contact);
        this.addAliasItem(viewContactModel, contact);
        this.addEmailItems(viewContactModel, contact);
        this.addCorpAddressItem(viewContactModel, contact);
        this.addCustomAttrItems(viewContactModel, contact);
        this.addDepartmentItems(viewContactModel, contact);
        this.addCustomFieldItems(viewContactModel, contact);
        this.addDescriptionItem(viewContactModel, contact);
        this.onItemsReady(this.items);
    }

    @Override
    protected void configTagViewItem(final View itemView, final ListItemModel model, final int viewMode) {
        // Each call installs fresh listeners: tagGroup gets the non-enterprise tip and
        // corpTagGroup the enterprise one.
        final TextViewsAutoNewLineGroup tagGroup = (TextViewsAutoNewLineGroup) itemView.findViewById(2131298419);
        tagGroup.setOnMultipleTVItemClickListener(createTagClickListener(false, itemView.getContext()));
        final TextViewsAutoNewLineGroup corpTagGroup = (TextViewsAutoNewLineGroup) itemView.findViewById(2131298418);
        corpTagGroup.setOnMultipleTVItemClickListener(createTagClickListener(true, itemView.getContext()));
        this.loadTagViews(tagGroup, corpTagGroup, model, itemView);
    }

    /**
     * 设置用户的客户关系信息。
     */
    public void setCustomerRelationInfo(WwCustomer.CustomerRelationInfo customerRelationInfo) {
        this.customerRelationInfo = customerRelationInfo;
    }

    @Override
    public void updateData(final ContactUserHelper contact, final boolean forceHideMore, final boolean forceTransfer) {
        final CircleCorpHelper.ConversationSettingState viewContactModel = this.buildItemState(contact, this.mFriendTypeCome, forceHideMore);
        // Forced to true here, whatever was passed to the constructor.
        viewContactModel.showTags = true;
        // On the first call this puts the tag row into items, so the list can show it while the
        // lookup below is pending; every other branch clears items before rebuilding.
        if (this.items.size() == 0) {
            this.addCustomerTagItems(viewContactModel, contact);
        }

        // With no label ids there is nothing to look up, so the list is rebuilt without a tag row.
        if (this.customerRelationInfo == null || this.customerRelationInfo.curTagInfo == null || this.customerRelationInfo.curTagInfo.labelId == null) {
            Logger3.d("CustomerDetailListAdapter", "doUpdateData , no tag data , null == mCustomerRelationInfo.curTagInfo ");
            this.items.clear();
            this.bindAllFields(contact, viewContactModel);
            this.notifyDataSetChanged();
        } else if (this.tagItems == null && !this.tagsLoaded) {
            ArrayList<String> tagIds = tagIdsOf(this.customerRelationInfo.curTagInfo.labelId);
            ICustomerService.get().getUserTagFullInfoByIdsAndScene(2, tagIds, new CustomerTagCallback() {
                @Override
                public void onCustomerTags(ArrayList<CustomerTagItem> list) {
                    Logger3.d( "CustomerDetailListAdapter", "doUpdateData get tag data from network, tags size ", list != null ? list.size() : 0);
                    tagsLoaded = true;
                    if (list != null && list.size() > 0) {
                        tagItems = list;
                        items.clear();
                        CustomerTagDetailAdapter.this.addCustomerTagItems(viewContactModel, contact);
                        CustomerTagDetailAdapter.this.bindAllFields(contact, viewContactModel);
                    } else {
                        items.clear();
                        CustomerTagDetailAdapter.this.bindAllFields(contact, viewContactModel);
                    }

                    CustomerTagDetailAdapter.this.notifyDataSetChanged();
                }
            });
            this.notifyDataSetChanged();
        } else if (this.tagItems != null) {
            Logger3.d( "CustomerDetailListAdapter", "doUpdateData get tag data from local, tags size ", this.tagItems.size());
            this.items.clear();
            this.addCustomerTagItems(viewContactModel, contact);
            this.bindAllFields(contact, viewContactModel);
            this.notifyDataSetChanged();
        } else {
            // Reached after a lookup returned no tags; the tag row stays out.
            Logger3.d( "CustomerDetailListAdapter", "doUpdateData , no tag data");
            this.items.clear();
            this.bindAllFields(contact, viewContactModel);
            this.notifyDataSetChanged();
        }

    }


    @Override
    protected View createLoadingView() {
        return LayoutInflater.from(this.mContext).inflate(2131493909, null);
    }

    @Override
    protected void bindListItem(View view, ListItemModel userInfo, int destIndex) {
        super.bindListItem(view, userInfo, destIndex);
        // Widths follow the font scale: a base dimension of 100 at scale 1.2 gives 120, truncated
        // to an int.
        float scale = FontEngine.getInstance().getFontScale();
        ((CommonListItemView) view).setMainInfoWidth((int) (AppContext2.getDimension(2131165943) * scale));
    }

    @Override
    protected void bindDetailItem(View view, ListItemModel userInfo, int destIndex) {
        super.bindDetailItem(view, userInfo, destIndex);
        float scale = FontEngine.getInstance().getFontScale();
        ((CommonItemView) view).setTitleWidth((int) (AppContext2.getDimension(2131165943) * scale));
    }

    @Override
    protected boolean isShowTagView(ContactUserHelper contact) {
        // showTags forces the tag view on; otherwise the parent's decision stands.
        return this.showTags || super.isShowTagView(contact);
    }

    @Override
    protected void addCustomerTagItems(CircleCorpHelper.ConversationSettingState viewContactModel, ContactUserHelper contact) {
        // The tag row is added only when relation info carries tag info, the constructor enabled
        // tags, and there is at least one label id; a separator item follows it.
        if (this.customerRelationInfo != null && this.customerRelationInfo.curTagInfo != null) {
            if (this.showTags && this.hasCustomerTags()) {
                ListItemModel tagInfoModel = new ListItemModel(AppContext2.getString(2131824792), (String) null, false, true);
                tagInfoModel.editable = true;
                tagInfoModel.highlighted = true;
                tagInfoModel.expanded = true;
                tagInfoModel.mViewType = 10;
                tagInfoModel.sortOrder = 118;
                tagInfoModel.visible = false;
                this.items.add(tagInfoModel);
                this.addSeparatorItem(viewContactModel, contact);
            }

        }
    }

}
