/*
 * Row of type 0 holding a switch's selected state, enabled state and title, all fixed at
 * construction. Unlike the Kotlin-checked rows, it does not check the title for null.
 */
package unnamed;

import kotlin.Metadata;

@Metadata
public final class SwitchItem extends ListItem<Object> {
    private final boolean enable;
    private final boolean selected;
    private String title;

    public SwitchItem(boolean selected, String title, boolean enable) {
        super(0);
        this.selected = selected;
        this.title = title;
        this.enable = enable;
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
