/*
 * Row of type 5 that carries no data of its own.
 */
package unnamed;

import kotlin.Metadata;

@Metadata
public final class SpaceItem extends ListItem<Object> {
    public SpaceItem() {
        super(5);
    }
}
