package unnamed;

import java.util.List;

/**
 * 联系人选择控件的数据加载监听器
 */
public interface ContactDataListener {
    /**
     * 加载完成时的回调
     *
     * @param contactSelection 当前的选择控件
     */
    void onLoaded(ContactSelection2 contactSelection);

    /**
     * 带列表项的加载回调
     *
     * @param contactSelection 当前的选择控件
     * @param listEntries      加载的列表项
     */
    void onLoadedWithItems(ContactSelection2 contactSelection,
                           List<ContactListItem> listEntries);

    /**
     * 列表项变化时的回调
     *
     * @param listEntries 发生变化的列表项
     */
    void onItemsChanged(List<ContactListItem> listEntries);
}
