/*
 * A ListItem that always passes 2 to its superclass constructor.
 */
package unnamed;

public class BbsTypedHolder extends ListItem {
    public BbsTypedHolder() {
        super(2);
    }
}
