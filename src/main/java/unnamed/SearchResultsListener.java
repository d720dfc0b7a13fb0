/*
 * Receives three result lists at once: user items, group items and a third contact-item list.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

public interface SearchResultsListener<T extends IContactItem> {
	void onListsReady(List<T> userItems, List<T> groupItems, List<T> tencentContactItems);
}
