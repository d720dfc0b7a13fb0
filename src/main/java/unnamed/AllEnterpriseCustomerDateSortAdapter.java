/*
 * Renders customers in a date-sectioned selectable list on top of SelectAllCustomerAdapter. Each
 * row shows the owner's name on the right, and below the title it shows either up to 15 cached tag
 * names or the description. Rows are ordered by CustomerManageDefine.TIME_COMPARATOR and grouped
 * by a key derived from each customer's timestamp. Section keys are sorted in ascending order, and
 * each title is built from its key. Subclasses reuse this row binding while replacing the keys,
 * the ordering and the titles.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllEnterpriseCustomerDateSortAdapter extends SelectAllCustomerAdapter {
    public AllEnterpriseCustomerDateSortAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setItemChecked(CustomerManageDefine_Customer item, ContactListItemView contactListItemView, int position, int viewType) {
        super.setItemChecked(item, contactListItemView, position, viewType);
        // The owner lookup sets the right-side text. No user gives empty text, the current account
        // gets a fixed resource string, and anyone else gets their display name.
        GroupMember user = IConversation.get().getUser(item.getOwnerVid(), UserQueryScene.DEFAULT);
        String operationDesc = "";

        if (user == null || user.getUser() == null) {
            operationDesc = "";
        } else if (user.getUserId() == IAccount.get().getVid()) {
            // 自己
            operationDesc = AppContext2.getString(R.string.a4y);
        } else {
            operationDesc = user.getUser().getDisplayName("", false, 0, IConversation.get().isSameCorp(user.getUser()), true);
        }
        // Only non-empty owner text is wrapped in the R.string.ccn format, so rows without a
        // resolved owner show nothing on the right.
        if (!TextUtils.isEmpty(operationDesc)) {
            operationDesc = AppContext2.getString(R.string.ccn, operationDesc);
        }
        contactListItemView.setRightDesc(operationDesc, AppContext2.dip2px(120.0f), getLetterBarWidth());

        // 联系人备注。
        CharSequence description = item.getDescription();
        // 标签，最多只显示15个
        IConversation.get().getUser(item.getId(), UserQueryScene.DEFAULT);
        ArrayList tags = new ArrayList<>();
        // Any Throwable raised while reading the relation's tag ids is swallowed and leaves tags
        // empty, so the row falls back to the description.
        try {
            if (tags.size() <= 0) {
                tags.addAll(Arrays.asList(item.getRelationInfo().curTagInfo.labelId));
            }
        } catch (Throwable e) {
        }
        List<String> customerTagNameFromLocalCache = CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(tags, 15);
        // Cached tag names take priority over the description. When none resolve, an empty
        // description is passed through unformatted and a non-empty one is wrapped in
        // R.string.a30.
        if (!AppContext2.isEmpty(customerTagNameFromLocalCache)) {
            contactListItemView.setSubTitle(null);
            contactListItemView.setDetailForTag(customerTagNameFromLocalCache);
        } else {
            contactListItemView.setSubTitle(TextUtils.isEmpty(description) ? description : AppContext2.getString(R.string.a30, description));
            contactListItemView.setDetailForTag(null);
        }
    }

    @Override
    protected String logTag() {
        return "AllEnterpriseCustomerDateSortListAdapter";
    }

    @Override
    protected long getSectionKey(CustomerManageDefine_Customer item) {
        // Seconds are scaled to milliseconds before toLocalMillis, for example 1,700 s becomes
        // 1,700,000 ms. Customers with equal results share one section.
        return toLocalMillis(1000L * item.getTimeInSeconds());
    }

    @Override
    protected Comparator<CustomerManageDefine_Customer> getComparator() {
        return CustomerManageDefine.TIME_COMPARATOR;
    }

    @Override
    protected List<Long> sortSectionKeys(LongSparseArray<Pair2<Long, String>> sectionInfo) {
        List<Long> headers = new ArrayList<>(AppContext2.keys(sectionInfo));
        // The numeric sort is ascending, so the smallest key heads the list.
        Collections.sort(headers);
        return headers;
    }

    @Override
    protected String getSectionTitle(long header) {
        // Today's key gets a fixed resource string, and any other key is formatted as a timestamp.
        return DateTimeUtils.isToday(header)
                ? AppContext2.getString(R.string.aod)
                : TimeFormatUtil.formatTimestamp(header, false, false, true, true, false, false, 0);
    }
}
