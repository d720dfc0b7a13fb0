/*
 * Controls a multi-select contact list. It toggles, checks, removes and queries selected items,
 * and applies minimum and maximum count limits. It also takes click-intercept and change callbacks
 * and configures the title, bottom bar, confirm button and view appearance.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

public interface MultiSelectController {
	void toggleItem(IContactItem contactItem);

	void clearSelection();

	void removeItems(List<? extends IContactItem> contactItems);

	void setItemChecked(IContactItem contactItem, boolean isSelected);

	boolean isItemSelected(IContactItem contactItem);

	boolean isSelectionEnabled();

	boolean containsAllItems(List<? extends IContactItem> contactItems);

	/**
	 * The position lookup takes a selection mode along with the list and the item.
	 */
	int indexOfItem(int selectionMode, List<? extends IContactItem> contactItems, IContactItem contactItem);

	void setOnInterruptItemClickListener(InterruptItemClickListener2 listener);

	void setMultiSelectCallback(MultiSelectCallback2 callback);

	List<IContactItem> getSelectedList();

	void setBottomWrapVisible(boolean isVisible);

	void setMaxCountLimit(int maxCount);

	void setMinCountLimit(int minCount);

	void setTopTitleInfo(CharSequence title, CharSequence subtitle);

	void setBottomNotifyTipVisible(boolean isVisible);

	void setViewType(int viewType);

	void setConfirmBtnAlwaysEnable(boolean enable);

	void setConfirmBtnBg(int resId);

	void setCheckBoxSelected(boolean isSelected);

	void setVisibility(int visibility);

	/**
	 * The confirm text is set from a string resource together with the current selected count.
	 */
	void setConfirmBtnText(int textResId, int selectedCount);

	void setSelectButtonOk(String buttonText);

	void setSelectSence(int selectScene);
}
