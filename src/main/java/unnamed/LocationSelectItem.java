package unnamed;

/** The row (type 2) that picks another place; a disabled one is shown faded. */
public class LocationSelectItem extends ListItem<Object> {

    public boolean enabled;

    public LocationSelectItem(boolean enabled) {
        // Type 2 sets this row apart from the place rows (type 1).
        super(2);
        this.enabled = enabled;
    }
}
