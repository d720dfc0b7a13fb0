/*
 * Row of view type 12 whose data is the label string given to the base constructor.
 */
package unnamed;

public class LabelItem extends ListItem<String> {
    public LabelItem(String label) {
        super(label);
        type = 12;
    }
}
