/*
 * Notified when a multi-selection changes, when an item is selected, or when the count changes.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

public interface MultiSelectCallback2 {
	void onSelectionChanged();
	void onItemSelected(IContactItem contactItem);
	void onCountChanged(int selectedCount);
}
