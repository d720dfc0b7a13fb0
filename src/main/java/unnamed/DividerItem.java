/*
 * Row without data whose only setting is view type 4.
 */
package unnamed;

public class DividerItem extends ListItem{
    public DividerItem() { type = 4; }
}
