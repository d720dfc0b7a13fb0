/*
 * Runs keyword searches over one conversation's collected files, or over favorites, and hands
 * lists of CollectionItem to a ResultListener. search() compares the request with the stored
 * conversation id, key and type. When they differ it clears the cached results, records the new
 * request, and posts a main-looper message (what 100) delayed by 100 ms. A new key that arrives
 * within that window removes the pending message through clearResults, so rapid typing collapses
 * into one query. runDelayedSearch turns the stored type into a filter for
 * SearchMyFileDataByKeyword, or calls SearchFavoriteDataByKeyword. Each callback passes the key
 * and type captured at dispatch into handleSearchResult, which drops replies that no longer match.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.callback.ICollectionMyFileListCallack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索群文件SearchItem
 */
public class CollectionFileSearchHelper implements SearchListener {
    private final static String TAG = "CollectionFileSearchHelper";

    /**
     * Together with mSearchKey and searchType this holds the latest requested search; isSameSearch
     * and the stale-reply check both compare against it.
     */
    private long conversationId = 0;
    private String mSearchKey = null;

    private ResultListener listener = null;

    /**
     * Last list delivered; it is replayed for a repeated search and replaced as a whole by
     * handleSearchResult.
     */
    private List<CollectionItem> results = new ArrayList<>();
    /**
     * Starts at 100, so a first search of type 100 skips the type-change clear. The key check
     * still clears it, because mSearchKey starts null and equalsIgnoreCase(null) is false.
     */
    private int searchType = 100;

    /**
     * Decodes a protobuf WWCollectionItemList from the raw reply bytes. Any throwable from parsing
     * is logged and yields null, which handleSearchResult treats like an empty reply.
     */
    public static WwCollection.WWCollectionItem[] parseItems(final byte[] data) {
        try {
            final WwCollection.WWCollectionItemList item = WwCollection.WWCollectionItemList.parseFrom(data);

            return item.collectionItemList;
        } catch (final Throwable throwable) {
            Logger3.t(TAG, "parse Exception. ", throwable);
        }
        return null;
    }

    public CollectionFileSearchHelper(ResultListener listener) {
        this.listener = listener;
    }

    public void searchDefault(long conversationId, String searchKey, int searchType) {
        search(conversationId, searchKey, searchType, false);
    }

    /**
     * True only when the conversation id and type match the stored ones and a non-null key equals
     * mSearchKey ignoring case. A null key is therefore never the same search, and it always
     * reaches a clear in search().
     */
    private boolean isSameSearch(long key, String searchKey, int searchType) {
        if (key != conversationId) return false;
        if (searchType != this.searchType) return false;
        if (searchKey == null) return false;
        if (searchKey.equalsIgnoreCase(mSearchKey)) return true;
        return false;
    }

    /**
     * Bound to the main looper, so the delayed query and its protocol call start on the UI thread;
     * only what 100 is acted on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    runDelayedSearch();
                    break;
            }
        }
    };

    private void clearResults() {
        results.clear();

        mHandler.removeMessages(100);
    }

    private void notifyResults() {
        if (listener != null)
            listener.onSearchResult(results);
    }

    @Override
    public void search(final long conversationId, final String key, int searchType, final boolean force) {
        // Example: after results for "AB" were delivered, a non-forced search for "ab" in the same
        // conversation and type replays the cached list without querying again.
        if (isSameSearch(conversationId, key, searchType) && !force) {
            Logger3.d(TAG, "same search", "key:", key, "model:", searchType);
            notifyResults();
            return;
        }

        if (searchType != this.searchType) {
            clearResults();
        }

        // Clearing here also cancels a pending delayed query, so only the newest key is ever
        // dispatched.
        if (key == null || !key.equalsIgnoreCase(mSearchKey) || force) {
            clearResults();
        }

        this.conversationId = conversationId;
        this.mSearchKey = key;
        this.searchType = searchType;


        // An empty or null key never queries; the listener receives the current results list
        // directly.
        if (!StringUtils.isEmpty(key)) {
            Message msg = mHandler.obtainMessage(100, key);
            mHandler.sendMessageDelayed(msg, 100);
        } else {
            if (listener != null)
                listener.onSearchResult(results);
        }
    }

    /**
     * Reads the fields when the message fires, so it uses whatever the latest search() call
     * recorded. A type with no branch issues no query and notifies nothing.
     */
    private void runDelayedSearch() {
        // 搜索: each search type maps to a file filter mask, 107 searches favorites
        if (searchType == 100) {
            searchMyFile(1073741823);
        } else if (searchType == 103) {
            searchMyFile(2);
        } else if (searchType == 102) {
            searchMyFile(1);
        } else if (searchType == 104) {
            searchMyFile(4);
        } else if (searchType == 105) {
            searchMyFile(128);
        } else if (searchType == 106) {
            searchMyFile(1073741695);
        } else if(searchType == 107){
			searchFavorite();
		}
    }
	
	
	private void searchFavorite(){
		  Logger3.d(TAG, "searchFavorite:",mSearchKey);
		  // Key and type are captured now so that the callback can be matched against the search
		  // state when it arrives.
		  final String key = mSearchKey;
		  final int searchType = this.searchType;

			getCollectionProtocol().SearchFavoriteDataByKeyword(mSearchKey , new ICollectionFavoriteListCallack() {

            @Override
            public void onResult(int errorCode, boolean cached, byte[] response) {
                Logger3.d(TAG, "searchFavorite onResult()", errorCode);
                handleSearchResult(response, key, searchType);
			}
		});
		
	}
	private CollectionProtocol getCollectionProtocol() {
        return Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile().getServiceManager()
                .GetCollectionProtocol();
    }

    private void searchMyFile(int filter) {
        Logger3.d(TAG, "searchMyFile:", conversationId, mSearchKey, filter);

        final ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(conversationId);

        // With no conversation found, no query runs and the listener hears nothing for this
        // request.
        if (conversationItem == null) return;

        final LocalJNI.ConversationKey conversationKey = new LocalJNI.ConversationKey();
        conversationKey.remoteId = conversationId;
        conversationKey.type = conversationItem.getConversationType();
        conversationKey.fwId = conversationItem.getFwId();

        final String key = mSearchKey;
        getCollectionProtocol().SearchMyFileDataByKeyword(conversationKey, mSearchKey, filter, new ICollectionMyFileListCallack() {

            // The instance initializer snapshots the type at dispatch time, just as searchFavorite
            // does with a local.
            int searchType;

            {
                searchType = CollectionFileSearchHelper.this.searchType;
            }

            @Override
            public void onResult(int errorCode, byte[] response) {
                Logger3.d(TAG, "searchMyFile onResult()", errorCode);
                handleSearchResult(response, key, searchType);

            }
        });
    }

    private void handleSearchResult(byte[] response, String key, int searchType){
        // A newer search with a different key or type makes this reply stale, and it is dropped
        // without touching results.
        if (!isSameSearch(conversationId, key, searchType)) return;
        final WwCollection.WWCollectionItem[] items = parseItems(response);
		final List<CollectionItem> arrayCollectionFileItem = new ArrayList<>();

        if (items != null && items.length > 0) {
            Logger3.d(TAG, "handleSearchFileResult()...", conversationId, response.length, key, searchType);

            for (final WwCollection.WWCollectionItem item : items) {
                if (item != null) {
					// Equals the captured type here, since isSameSearch has just passed.
					boolean isFavorite = (CollectionFileSearchHelper.this.searchType == 107);
                    final CollectionFileModel fileModel = new CollectionFileModel(item, isFavorite);

					// 过滤掉动态表情
					if(fileModel.firstItem != null && !IMsg.get().isDynamicExpression(fileModel.firstItem.getContentType())) {
                        arrayCollectionFileItem.add(fileModel);
                    }
                }
            }

            // Replies for an older query were dropped above, so only the current query's results
            // replace the list.
            results = arrayCollectionFileItem;

            listener.onSearchResult(arrayCollectionFileItem);
        } else {
            // An empty or unparsable reply still replaces results with an empty list and notifies,
            // so the UI clears.
            results = arrayCollectionFileItem;
            listener.onSearchResult(arrayCollectionFileItem);
        }

    }

}
