/*
 * Bare list row whose only content is type 5.
 */
package unnamed;

public class HeaderItem extends ListItem {
    public HeaderItem() {
        this.type = 5;
    }
}
