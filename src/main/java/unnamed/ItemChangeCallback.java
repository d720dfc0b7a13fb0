/*
 * Callback reporting that the item at a position changed, together with its data.
 */
package unnamed;

public interface ItemChangeCallback<T extends BaseListItem> {
    void onItemChanged(int position, T data);
}
