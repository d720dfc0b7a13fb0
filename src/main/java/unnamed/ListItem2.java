/*
 * Row model for ItemAdapter2 that carries its own payload and selection flag, and both creates and
 * fills the holder for its kind of row.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class ListItem2<T> {

    public T data;

    protected boolean isSelected = false;

    public int index = 0;

    protected Map<String, Runnable> actions = new HashMap<>();

    public ListItem2() {
        super();
    }

    public ListItem2(T data) {
        super();
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * All instances of one subclass share this value, which ItemAdapter2 uses to find an item able
     * to create the holder.
     */
    public int getViewType() {
        return this.getClass().hashCode();
    }

    public abstract void onBindData(ItemViewHolder holder, ListItem2<?> prevItem, ListItem2<?> item, ListItem2<?> nextItem);

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType);
}
