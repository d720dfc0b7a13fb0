/*
 * Exposes the inherited name unchanged as the display name.
 */
package unnamed;

public class NamedItem extends BaseItem {

    public String getDisplayName() {
        return getName();
    }
}
