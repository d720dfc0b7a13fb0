/*
 * Row without data whose only setting is view type 8.
 */
package unnamed;

public class PlaceholderItem extends ListItem {
    public PlaceholderItem() {
        type = 8;
    }
}
