package unnamed;

import java.util.List;

/**
 * Row item that also carries an extra payload, a time range and child items.
 */
public interface ChooseItem extends SelectableItem {
    Object getExtra();
    long getStartTime();
    long getEndTime();
    List<ChooseItem> getChildItems();

    /** The object that the item stands for (its extra). */
    default Object getData() {
        return getExtra();
    }
}
