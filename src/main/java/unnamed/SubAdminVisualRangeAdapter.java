/*
 * Decides which department and tag rows show a selection button for a sub-admin, on top of the
 * base adapter's rule.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

public class SubAdminVisualRangeAdapter extends BaseSelectAdapter {

    public SubAdminVisualRangeAdapter(Context context) {
        super(context);
        Logger.log("SubAdminEnterpriseAppManagerVisualRangeAdapter", "SubAdminEnterpriseAppManagerVisualRangeAdapter");
    }

    @Override
    protected boolean canShowButton(BaseListItem2 item) {
        boolean selectable = false;
        if (item == null) {
            selectable = super.canShowButton(item);
        } else {
            // Departments pass if manageable or if their visibility value passes hasFlag with 1L.
            // Tags pass only if manageable, and other types fall back to the base rule.
            switch (item.getViewType()) {
                case 3: // department
                    selectable = IEnterpriseMgr.get().isDepartmentManagableForSubAdmin(item.getId())
                            || AppContext2.hasFlag(IEnterpriseMgr.get().getDepartmentVisibilityForSubAdmin(item.getId()), 1L);
                    break;
                case 4: // tag
                    selectable = IEnterpriseMgr.get().isTagManagableForSubAdmin(item.getId());
                    break;
                default:
                    selectable = super.canShowButton(item);
                    break;
            }
        }

        // The base rule must also pass, so these checks only narrow it: a manageable department
        // that the base rule hides stays hidden.
        return super.canShowButton(item) && selectable;
    }
}
