/*
 * Base adapter for customer rows drawn as ContactListItemView, holding the filter and selection
 * state that its subclasses read. Callers set the selected and excluded ids, a tag filter and a
 * Weixin-only flag. Subclasses call isFiltered for each customer to decide whether it is hidden,
 * while bindItemView draws the photo, header, title and divider.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.friends.api.IFriends;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public abstract class CustomerManageAdapter extends BaseListAdapter<CustomerManageDefine_Customer> {

    // 客户标签过滤
    private LongSparseArray<HashSet<Long>> tagFilter;
    private boolean filterWeixinUsers;
    /**
     * These are HashSets, so repeated ids collapse to one entry. The getters return read-only
     * views of these same sets, so later setter calls show through them.
     */
    private Collection<Long> selectedIds = new HashSet<>();
    private Collection<Long> excludedIds = new HashSet<>();

    @Override
    protected View createItemView(int viewType, ViewGroup parent, int position) {
        return new ContactListItemView(this.getContext());
    }

    public CustomerManageAdapter(Context context) {
        super(context);
        tagFilter = new LongSparseArray<>();
    }

    public final Collection<Long> getExcludedIds() {
        return Collections.unmodifiableCollection(excludedIds);
    }

    public final Collection<Long> getSelectedIds() {
        return Collections.unmodifiableCollection(selectedIds);
    }

    public void setSelectedIds(Collection<Long> ids) {
        List<Long> selectedIds = (List) AppUtil.toList(ids);
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);
    }

    public void setExcludedIds(Collection<Long> ids) {
        List<Long> excludedIds = (List) AppUtil.toList(ids);
        this.excludedIds.clear();
        this.excludedIds.addAll(excludedIds);
    }


    /**
     * Passing null leaves the filter empty. Otherwise the adapter keeps a clone, so adding or
     * removing keys in the caller's array later does not reach it.
     */
    public void setTagFilter(LongSparseArray<HashSet<Long>> tagFilter) {
        this.tagFilter.clear();
        if (tagFilter != null) {
            this.tagFilter = tagFilter.clone();
        }
    }

    public boolean hasTagFilter() {
        return this.tagFilter.size() > 0;
    }

    /**
     * Returns true when the customer should be hidden. A customer without relation or tag info
     * passes null labels to isFilteredTag. The Weixin check runs only when filterWeixinUsers is
     * set and customer is non-null, so getId is never called on null. A customer that the tag
     * filter lets through but whose id is not a Weixin xid user is still hidden.
     */
    protected final boolean isFiltered(CustomerManageDefine_Customer customer) {
        if (!this.filterWeixinUsers || customer == null) {
            WwUserLabelid.ContactCustomerLabelId[] tmpLabelIds = null;
            if (customer != null && customer.getRelationInfo() != null &&
                    customer.getRelationInfo().curTagInfo != null) {
                tmpLabelIds = customer.getRelationInfo().curTagInfo.labelId;
            }
            return IFriends.get().isFilteredTag(this.tagFilter, tmpLabelIds);
        } else {
            WwUserLabelid.ContactCustomerLabelId[] tmpLabelIds = null;
            if (customer != null && customer.getRelationInfo() != null && customer.getRelationInfo().curTagInfo != null) {
                tmpLabelIds = customer.getRelationInfo().curTagInfo.labelId;
            }
            boolean vTagFiltered = IFriends.get().isFilteredTag(this.tagFilter, tmpLabelIds);
            // 过滤掉非微信用户
            return vTagFiltered || !User.isWeixinXidUser(customer.getId());
        }
    }

    public void setFilterWeixinUsers(boolean ignore) {
        this.filterWeixinUsers = ignore;
    }

    public void sortNames(List<String> nameList) {
        Collections.sort(nameList);
    }


    @Override
    protected void bindItemView(View view, int position, int viewType) {
        if (view instanceof ContactListItemView) {
            ContactListItemView item = (ContactListItemView) AppUtil.cast(view);

            // Rows are recycled, so the subtitle and right icon are reset before the new row is
            // drawn.
            item.setSubTitle("");
            item.setRightIndicatorIcon(0);
            item.setPosition(position);

            CustomerManageDefine_Customer data = getItemAt(position);
            item.setPhotoImage(data.getImage(), data.getImageType());
            item.setHeader(data.getHeader());
            item.setTitle(data.getTitle());

            CharSequence footerStr = data.getFooter();
            // A null or empty footer gets no divider; any other footer gets a narrow one.
            if (TextUtils.isEmpty(footerStr)) {
                item.showDivider(false);
            } else {
                item.showDivider(true);
                item.setDividerWide(false);
            }
        }
    }
}
