/*
 * List row of type 2 with a public enable flag that starts true.
 */
package unnamed;

public class ToggleItem2 extends ListItem {
    public boolean enable = true;

    public ToggleItem2() {
        this.type = 2;
    }
}
