/*
 * Empty list row whose only content is type 6.
 */
package unnamed;

public class SpaceItem2 extends ListItem {
    public SpaceItem2() {
        this.type = 6;
    }
}
