package unnamed;

/**
 * A list row model with a corp name, an enabled state and an order: rows sort by view type unless a subclass
 * orders them further.
 */
public class BaseListItem2 extends BaseListItem implements Comparable {

    /** False shows the row dimmed. */
    public boolean enable = true;
    private String corpName;

    public String getCorpName() {
        return StringUtil.toSafeString(corpName);
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public CharSequence getHeaderText() {
        return getHeader();
    }

    public CharSequence getFooterText() {
        return getFooter();
    }

    public void setFooterText(CharSequence footer) {
        setFooter(footer);
    }

    /** The drawable shown while the image loads, or instead of it. */
    public int getIconResId() {
        // The image type serves as the icon's drawable resource id.
        return getImageType();
    }

    public int compare(BaseListItem2 other) {
        // Ascending by view type. Equal types compare as 0, so a stable sort keeps their order.
        return Integer.compare(getViewType(), other.getViewType());
    }

    @Override
    public int compareTo(Object another) {
        // The raw Comparable casts: comparing with anything but a BaseListItem2 throws
        // ClassCastException.
        return compare((BaseListItem2) another);
    }
}
