/*
 * Callback told the position and relation item that were selected.
 */
package unnamed;

public interface CustomerItemCallback {
    void onItemSelected(int position, CustomerRelationItem customerRelationItem);
}
