/*
 * Interface that binds a list item's data, view type, position and change callback to a holder.
 */
package unnamed;

public interface ItemData<T extends BaseListItem> {

    void setData(T data);

    void setViewType(int viewType);

    public int getViewType();

    void setPosition(int position);

    void setCallback(ItemChangeCallback<T> mCallback);

}
