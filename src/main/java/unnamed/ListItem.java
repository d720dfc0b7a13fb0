/*
 * Generic row model for ItemAdapter: an int type that picks the view type, an optional data
 * payload, a selection flag and a map of named actions. The static helpers collect the payloads of
 * a list's items, filtered either by type or by a DataFilter, and skip any item whose handling
 * throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ListItem<T> {

    public int type;

    protected T data;

    protected boolean isSelected = false;

    protected Map<String, Runnable> actions = new HashMap<>();

    public ListItem() {
        super();
    }

    /**
     * The type-only constructor leaves data null, and the other constructors leave type 0.
     */
    public ListItem(int type) {
        this.type = type;
    }

    public ListItem(T data) {
        super();
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <E> List<E> getDataListFromAdapterList(List<ListItem> adapterList, int type) {
        List<E> dateList = new ArrayList<E>();
        if (adapterList != null) {
            for (ListItem adapterListItem : adapterList) {
                if (adapterListItem.type == type) {
                    try {
                        // Because of erasure the cast to E is not checked here, so a payload of
                        // the wrong type only shows up where the caller uses it.
                        dateList.add((E) adapterListItem.getData());
                    } catch (Throwable t) {
                        // ignore
                    }
                }
            }
        }

        return dateList;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <E> List<E> getDataListFromAdapterList(List<ListItem> adapterList, DataFilter filter) {
        List<E> dateList = new ArrayList<E>();
        if (adapterList != null) {
            for (ListItem adapterListItem : adapterList) {
                // A null filter collects every item's payload.
                if (filter == null) {
                    try {
                        dateList.add((E) adapterListItem.getData());
                    } catch (Throwable t) {
                    }
                } else {
                    // If accept throws, that item is skipped and the loop continues.
                    try {
                        if (filter.accept(adapterListItem)) {
                            dateList.add((E) adapterListItem.getData());
                        }
                    } catch (Throwable t) {
                    }
                }
            }
        }

        return dateList;
    }

    public interface DataFilter {
        public boolean accept(ListItem adapterListItem);
    }
}
