package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

/**
 * Receives the contacts that matched a search of the phone book or of the outside friends, page by page: the items,
 * how they matched and whether the page is the last.
 */
public interface MatchedContactListCallback {

    /**
     * Called once for each page. isEnd marks the last page.
     */
    void onResult(int errorCode, String encryptData, List<IContactItem> contactItems, int matchType, String content,
            boolean isEnd);
}
