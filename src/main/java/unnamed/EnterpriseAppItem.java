/*
 * Wraps one app detail record as an item of the managed app list. The constructor goes through
 * setDetail, so the item's id and title come from the detail's appid and name. The fixed overrides
 * mark it as not system, not pinned, not hidden and unbadged, but enabled, removable and
 * selectable.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/** An app of the enterprise's managed app list, made from its details: listed under its app id and name. */
public class EnterpriseAppItem extends CorpAppItem {

    private WwOpenapi.WSNewCorpAppDetail detail;

    public EnterpriseAppItem(WwOpenapi.WSNewCorpAppDetail detail) {
        setDetail(detail);
    }

    @Override
    public boolean isSystem() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    @Override
    public WwOpenapi.WSNewCorpAppDetail getDetail() {
        return detail;
    }

    @Override
    public CharSequence getSubtitle() {
        // The subtitle is the base class's description, not a field of the detail.
        return getDescription();
    }

    @Override
    public boolean isBadged() {
        return false;
    }

    @Override
    public int getBadgeCount() {
        return 0;
    }

    @Override
    public boolean isDefaultVisible() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isRemovable() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public long getAppId() {
        return detail.appid;
    }

    /**
     * The id and getAppId both come from the same appid, so EnterpriseAppManagerHelper finds this
     * item by either lookup. A null detail throws a NullPointerException when appid is read.
     */
    @Override
    public void setDetail(WwOpenapi.WSNewCorpAppDetail wsNewCorpAppDetail) {
        detail = wsNewCorpAppDetail;
        setId(detail.appid);
        setTitle(StringUtil.utf8String(detail.name));
    }
}
