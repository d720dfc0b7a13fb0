/*
 * Callback that receives a list of contact list items.
 */
package unnamed;

import java.util.List;

public interface RelationListCallback {
    void onRelations(List<ContactListItem> list);
}
