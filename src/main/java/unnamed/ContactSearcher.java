/*
 * Receiver of search progress. Conversation and contact results arrive per search key, and status
 * changes are reported per key. Results can be cleared, and the current key is kept through a
 * setter and a getter.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Conversation;

public interface ContactSearcher {

	void clearResults();

	void onConversationResult(String search_key, Conversation conversation, int search_start);

	void onContactsResult(String search_key, IContactItem[] contacts);

	void onSearchStatusChanged(String search_key, int search_status);

	void setSearchKey(String key);

	String getSearchKey();
}
