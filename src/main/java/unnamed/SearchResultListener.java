/*
 * Receives a search key along with its result contact items, as delivered by
 * PhoneContactSearchHelper.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

public interface SearchResultListener {
    void onSearchResult(String searchKey, List<IContactItem> list);
}
