package unnamed;

import java.util.List;

/**
 * A view that shows a contact list's rows, given afresh each time they change.
 */
public interface ContactListConsumer {
    /**
     * Each call hands over the whole current list, not the rows that changed since the last call.
     */
    void onDataChanged(List<ContactListItem> items);
}
