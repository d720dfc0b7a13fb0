/*
 * Abstract list item for one app entry. It holds state flags (system, enabled, pinned, badged,
 * hidden, removable, selectable, visible by default), a badge count, a numeric app id, a subtitle
 * and a detail message. setDetail is the only declared mutator; every other member is a read
 * accessor.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

public abstract class CorpAppItem extends BaseListItem2 {
    public abstract boolean isSystem();

    public abstract boolean isEnabled();

    public abstract boolean isPinned();

    public abstract WwOpenapi.WSNewCorpAppDetail getDetail();

    public abstract CharSequence getSubtitle();

    public abstract boolean isBadged();

    public abstract int getBadgeCount();

    public abstract boolean isDefaultVisible();

    public abstract boolean isHidden();

    public abstract boolean isRemovable();

    public abstract boolean isSelectable();

    public abstract long getAppId();

    public abstract void setDetail(WwOpenapi.WSNewCorpAppDetail wsNewCorpAppDetail);
}
