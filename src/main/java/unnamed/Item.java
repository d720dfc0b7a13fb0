/*
 * Interface for list entries that expose a view type and a long id.
 */
package unnamed;

public interface Item {

    public int getViewType();

    public long getId();

}
