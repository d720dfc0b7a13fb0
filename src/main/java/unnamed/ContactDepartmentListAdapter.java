/*
 * Shows department entries with their full parent-department chain as the detail line.
 * loadDepartmentNames asks DepartmentService for each entry's parent chain asynchronously. Each
 * callback stores the resulting string in departmentNames under the entry id and refreshes the
 * list. bindItemView lets the parent bind the row, then replaces the header, top divider and
 * detail, so a row shows only its description until its chain arrives.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;

import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;

import java.util.List;

public class ContactDepartmentListAdapter extends ContactNonactivatedListAdapter {
    /**
     * Chain strings keyed by entry id; written only from the callbacks, read at bind time and
     * never cleared.
     */
    private LongSparseArray<String> departmentNames = new LongSparseArray();

    public ContactDepartmentListAdapter(Context context) {
        super(context);
    }

    /**
     * A null list does nothing; one request goes out per entry, and each non-empty answer triggers
     * its own notifyDataSetChanged.
     */
    public void loadDepartmentNames(List<ContactListEntry> dataList) {
        if (dataList != null) {
            for (ContactListEntry item : dataList) {
                Department juiceOfContactListEntry = new Department();
                juiceOfContactListEntry.setInfo(item.getDepartment());
                final long departmentId = item.getId();
                final String departmentName = item.getDepartment() == null ? "" : item.getDepartment().name;
                DepartmentService.getDepartmentService().GetParentDepartmentsChain(new Department[]{juiceOfContactListEntry}, new IGetParentDepartmentsChainStringCallback() {
                    // The departmentNames parameter shadows the field, which is why the field is
                    // reached below through ContactDepartmentListAdapter.this.
                    public void onResult(int errCode, long[] departmentRemoteIds, String[] departmentNames) {
                        String departmentNamesStr;
                        if (AppContext.isEmpty(departmentNames)) {
                            departmentNamesStr = departmentName;
                        } else {
                            // Parent names come first and the entry's own name last: parents {A,
                            // B} and own name C pass {A, B, C} to getDepartmentsChainName.
                            departmentNamesStr = ContactManager.getDepartmentsChainName(StringUtil.concat(new String[][]{departmentNames, {departmentName}}));
                        }
                        // An entry without a department and without parents yields an empty chain,
                        // so nothing is cached for it.
                        if (!TextUtils.isEmpty(departmentNamesStr)) {
                            ContactDepartmentListAdapter.this.departmentNames.put(departmentId, departmentNamesStr);
                            ContactDepartmentListAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void bindItemView(View view, int position, int viewType) {
        super.bindItemView(view, position, viewType);
        ContactListEntry item = getItemAt(position);
        if (item == null) {
            return;
        }
        CommonListItemView itemView = (CommonListItemView) view;
        CharSequence departmentName = (CharSequence) this.departmentNames.get(item.getId());
        CharSequence description = item.getDescription();
        // Chain "X" with description "Lead" gives "X/Lead"; without a chain only the description
        // shows, and without a description only the chain.
        if (!TextUtils.isEmpty(departmentName)) {
            if (!TextUtils.isEmpty(description)) {
                departmentName = TextUtils.concat(new CharSequence[]{departmentName, "/", description});
            }
        } else {
            departmentName = description;
        }
        itemView.setHeaderText("");
        itemView.setTopDividerVisible(false);
        itemView.setDetailInfo(departmentName);
        if (getCount() - 1 == position) {
            itemView.setBottomDividerNoMargin(true);
        } else {
            itemView.setBottomDividerNoMargin(false);
        }
    }
}
