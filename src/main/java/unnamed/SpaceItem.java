package unnamed;

/**
 * A list item of type 5 that has no data.
 */
@ClassMetadata
public final class SpaceItem extends ListItem<Object> {
    public SpaceItem() {
        super(5);
    }
}
