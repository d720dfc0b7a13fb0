/*
 * Plain mutable row model with public fields and no logic beyond the constructor's defaults.
 */
package unnamed;

import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.SchoolParty;

import java.util.ArrayList;

public class ListItemModel {
    public String userId;
    public int sortOrder;
    public SchoolParty schoolParty;
    public String subtitle;
    public String detail;
    public String extraText;
    public boolean selectable;
    public boolean checked;
    public boolean visible;
    public boolean enabled;
    public boolean expanded;
    public boolean selectedItem;
    public boolean hasMore;
    public boolean loading;
    public boolean empty;
    public boolean clickable;
    public boolean editable;
    public boolean highlighted;
    public int count;
    public Common.AttrInfo attrInfo;
    public int status;
    /**
     * Tag ids, tag items and tag groups start null, not empty, so readers have to handle null.
     */
    public ArrayList<String> labelIds;
    public String corpName;
    public boolean hidden;
    public ArrayList<CustomerTagItem> tagItems;
    public ArrayList<CustomerTagItem> corpTagGroups;
    public int rank;
    public boolean hasPermission;
    public String wxCorpId;
    public Department mDepartment;
    public boolean mShowDivider;
    public String mTitle;
    public int mViewType;
    /** The title takes four times the widest title width. */
    public boolean longTitle;
    /** A description row's text: single line, badge and icon (its rows turn them off). */
    public boolean singleLine;
    public boolean showBadge;
    public boolean showIcon;

    /**
     * Sets each listed field to a default: true for visible, mShowDivider and enabled, 3 for
     * mViewType, and false, 0 or null for the rest. It then overwrites mTitle, userId, selectable
     * and hasPermission from the arguments. schoolParty, longTitle, singleLine, showBadge and
     * showIcon are never assigned here, so they keep Java's null or false.
     */
    public ListItemModel(String title, String userid, boolean select, boolean hasPermission) {
        this.mTitle = null;
        this.userId = null;
        this.subtitle = null;
        this.detail = null;
        this.extraText = null;
        this.selectable = false;
        this.checked = false;
        this.hasPermission = false;
        this.visible = true;
        this.mShowDivider = true;
        this.enabled = true;
        this.expanded = false;
        this.selectedItem = false;
        this.hasMore = false;
        this.loading = false;
        this.empty = false;
        this.clickable = false;
        this.editable = false;
        this.highlighted = false;
        this.count = 0;
        this.mDepartment = null;
        this.sortOrder = 0;
        // The default view type is 3 until a caller assigns another.
        this.mViewType = 3;
        this.attrInfo = null;
        this.status = 0;
        this.labelIds = null;
        this.corpName = null;
        this.hidden = false;
        this.wxCorpId = null;
        this.tagItems = null;
        this.corpTagGroups = null;
        this.rank = 0;
        this.mTitle = title;
        this.userId = userid;
        this.selectable = select;
        this.hasPermission = hasPermission;
        this.enabled = true;
    }
}
