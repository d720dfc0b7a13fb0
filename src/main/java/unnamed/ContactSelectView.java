/*
 * Contract for a selectable contact list view. It covers select and search modes, contact data and
 * selected ids, count limits, access to the list adapter, and listeners for search keys and item
 * actions.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

public interface ContactSelectView {

	void setSelectMode(int mode);
	void setSearchKeyword(String keyword);
	void setContacts(List<SysContact> list, boolean restore);
	void setIds(String[] ids);
	void setSearchMode(boolean search);
	int getMaxCount();
	int getSelectedCount();

	ContactListAdapter getListAdapter();
	int indexOfKey(String key);

	void setSearchListener(String sence_key, SearchKeyListener listener);
	void onSelectionResult(List data, long[] selection, long[] distIds);
	void setItemActionListener(ItemActionListener listener);
	String[] getSelectedIds();
	void notifyDataSetChanged();

	/**
	 * Reports an action code together with the item's position and its contact.
	 */
	public interface ItemActionListener {
		void onItemAction(int actionCode, int position, IContactItem contactItem);
	}
}
