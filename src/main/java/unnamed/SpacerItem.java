/*
 * Row without data whose only setting is view type 9.
 */
package unnamed;

public class SpacerItem extends ListItem {
    public SpacerItem() {
        type = 9;
    }
}
