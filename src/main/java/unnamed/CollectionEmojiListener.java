package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * The stickers' way to the favourites (EmojiListenerHolder's listener, set at the start): custom stickers are
 * collected as favourites by {@link CollectionFileEngine} and read back from them by {@link CollectionFileModel}.
 */
public class CollectionEmojiListener implements EmojiListenerHolder.EmojiCollectionListener {

    @Override
    public void addEmojiItem(WwRichmessage.EmotionMessage message, boolean updateUi, boolean persist) {
        // Passes straight to the engine with both flags unchanged.
        CollectionFileEngine.getInstance().addEmojiItem(message, updateUi, persist);
    }

    @Override
    public void cancelEmojiItems(Set<Integer> ids) {
        CollectionFileEngine.getInstance().cancelEmojiItems(ids);
    }

    @Override
    public EmojiInfo getEmojiInfo(WwCollection.WWCollectionItem item) {
        return CollectionFileModel.getEmojiInfo(item);
    }

    /** The stickers of the items that have a picture to show. */
    @Override
    public void onCollectionItemsConverted(WwCollection.WWCollectionItem[] items, ArrayList<EmojiInfo> emojiInfos) {
        // The items must not be null. An item with no sticker info, or whose URL fails isValidUrl,
        // is left out. The rest are appended to the caller's list.
        for (WwCollection.WWCollectionItem item : items) {
            EmojiInfo info = getEmojiInfo(item);
            if (info != null && AppContext2.isValidUrl(info.getEmoUrl())) {
                emojiInfos.add(info);
            }
        }
    }

    /** The stickers of the items by their md5 (the key names the one the caller waits for). */
    @Override
    public void onCollectionLoaded(String key, WwCollection.WWCollectionItem[] items, HashMap<String, EmojiInfo> emojiMap) {
        // Keyed by md5, so items sharing one overwrite each other and the last wins. The key does
        // not filter anything.
        for (WwCollection.WWCollectionItem item : items) {
            EmojiInfo info = getEmojiInfo(item);
            if (info != null) {
                emojiMap.put(info.getMd5(), info);
            }
        }
    }

    /** The favourites are the store's own, so a sync has nothing to report. */
    @Override
    public void onEmojiSyncError() {
    }

    /**
     * Nothing to do, for the same reason as the error callback.
     */
    @Override
    public void onEmojiSyncFinish() {
    }

    /**
     * Nothing to do, for the same reason as the error callback.
     */
    @Override
    public void onEmojiSyncStart() {
    }
}
