package unnamed;

import kotlin.Metadata;

/**
 * Item of type 0 with a fixed selected state and a fixed enabled flag. Its title may be null
 * because the constructor does not check it.
 */
@Metadata
public final class SwitchItem extends ListItem<Object> {
    private final boolean enable;
    private final boolean selected;
    private String title;

    public SwitchItem(boolean z, String str, boolean z2) {
        super(0);
        this.selected = z;
        this.title = str;
        this.enable = z2;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final String getTitle() {
        return this.title;
    }
}
