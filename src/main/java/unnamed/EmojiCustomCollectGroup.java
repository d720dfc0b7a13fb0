/*
 * Builds the custom collected emoji group from the current profile's emotion collection, which is
 * held as serialized WWCollectionItemList protobuf bytes. Loading fetches those bytes, parses
 * them, lets the collection listener turn the items into EmojiInfo objects and stores them in
 * reverse order, once per group instance. updateCustomEmoji runs the same fetch and parse for a
 * single md5. It asks the listener to fill a map keyed by md5, pushes the emoji it finds into the
 * EmojiManager cache and reports through an EmojiCollectCallback. Both paths end with an empty or
 * false result when the collection is absent, unparseable or empty.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.WwCollection.WWCollectionItem;
import com.tencent.wework.foundation.model.pb.WwCollection.WWCollectionItemList;

import java.util.ArrayList;
import java.util.HashMap;

public class EmojiCustomCollectGroup extends EmojiGroup
{
    private EmojiInfo firstEmoji;
    private EmojiInfo secondEmoji;
    
    /**
     * The super constructor calls loadGroupItems before this body runs, so the items are already
     * loaded when firstEmoji, secondEmoji and mIconResId are assigned here.
     */
    public EmojiCustomCollectGroup() {
        super(3);
        this.firstEmoji = null;
        this.secondEmoji = null;
        this.mIconResId = 2131233399;
    }
    
    /**
     * Any Throwable from the parser is swallowed and turned into null, so callers must check for
     * both null and an empty array.
     */
    public static WWCollectionItem[] parseCollectionItems(final byte[] data) {
        WWCollectionItemList itemList;
        try {
            itemList = WWCollectionItemList.parseFrom(data);
        }
        catch (Throwable t) {
            return null;
        }
        return itemList.collectionItemList;
    }
    
    /**
     * Returns true only when the entry keyed by md5 has a valid emoUrl. An empty md5 with a
     * callback reports (false, -1, null). Success is reported to the callback only when
     * updateEmoji returned false. Several other outcomes return without calling it.
     */
    public static boolean updateCustomEmoji(final String md5, final EmojiCollectCallback callback) {
        boolean suc = false;
        Logger.d("EmojiGroupCustomCollect", new Object[] { "addCustomEmojiInfo pareseIsUpdatedUrlCustomEmojiSuc :", md5 });
        if (StringUtils.isEmpty(md5) && callback != null) {
            callback.onCustomEmojiUpdated(false, -1, null);
            return false;
        }
        // The bytes come from whichever profile is current at call time; null bytes skip all the
        // work and return false without calling the callback.
        final byte[] emotionCollection = fetchCollectionProtocol().getEmotionCollection();
        if (emotionCollection != null) {
            if (emotionCollection != null) {
                final WWCollectionItem[] collectionItems = parseCollectionItems(emotionCollection);
                // An unparseable or empty collection returns false here and never calls the
                // callback.
                if (collectionItems == null || collectionItems.length <= 0) {
                    return false;
                }
                final HashMap<String, EmojiInfo> map = new HashMap<String, EmojiInfo>();
                // The listener fills map, and the emoji for md5 is then looked up by that key.
                EmojiListenerHolder.getListener().onCollectionLoaded(md5, collectionItems, map);
                if (map.size() > 0) {
                    // map.get(md5) is null when the listener filled the map only with other keys;
                    // the cache is still notified on the next line in either case.
                    final boolean updated = EmojiManager.getEmojiCache().updateEmoji(map.get(md5));
                    EmojiManager.getEmojiCache().notifyEmojiChanged();
                    for (final EmojiInfo emojiInfo : map.values()) {
                        Logger.w("EmojiGroupCustomCollect", new Object[] { "addCustomEmojiInfo to update md5:", emojiInfo.getMd5(), " url:", emojiInfo.getEmoUrl() });
                    }
                    // Success needs both an entry for exactly this md5 and a URL that
                    // AppUtil.isValidUrl accepts; other entries in the map are only logged.
                    if (map.get(md5) != null && AppUtil.isValidUrl(map.get(md5).getEmoUrl())) {
                        suc = true;
                        if (callback != null && !updated) {
                            callback.onCustomEmojiUpdated(true, 0, map.get(md5));
                            return true;
                        }
                    }
                    else {
                        suc = false;
                    }
                }
                else if (callback != null) {
                    Logger.w("EmojiGroupCustomCollect", new Object[] { "addemoji call back fail, no url to update" });
                    return false;
                }
            }
            else if (callback != null) {
                Logger.w("EmojiGroupCustomCollect", new Object[] { "addemoji call back fail, no collection to update" });
                callback.onCustomEmojiUpdated(false, -1, null);
                return false;
            }
        }
        return suc;
    }
    
    /**
     * Walks from the application through the current profile and its service manager to the
     * collection protocol on every call, and caches nothing.
     */
    private static CollectionProtocol fetchCollectionProtocol() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol();
    }
    
    /**
     * Returns a fresh list each time; it stays empty when there are no collection bytes, and an
     * unparseable or empty collection also yields an empty list. Otherwise the listener appends
     * the converted emojis to it.
     */
    private ArrayList<EmojiInfo> compareCustomEmojiDbData(final ArrayList<EmojiInfo> emojiList) {
        Logger.d("EmojiGroupCustomCollect", new Object[] { "batchCompareCustomEmojiDbData", "emojiList size", AppUtil.sizeOf(emojiList) });
        final ArrayList<EmojiInfo> validCollectInfos = new ArrayList<EmojiInfo>();
        final byte[] emotionCollection = fetchCollectionProtocol().getEmotionCollection();
        if (emotionCollection != null) {
            final WWCollectionItem[] collectionItems = parseCollectionItems(emotionCollection);
            if (collectionItems == null || collectionItems.length <= 0) {
                return new ArrayList<EmojiInfo>();
            }
            Logger.d("EmojiGroupCustomCollect", new Object[] { "batchCompareCustomEmojiDbData collection count:", collectionItems.length });
            EmojiListenerHolder.getListener().onCollectionItemsConverted(collectionItems, validCollectInfos);
        }
        Logger.d("EmojiGroupCustomCollect", new Object[] { "batchCompareCustomEmojiDbData validCollectInfos count", validCollectInfos.size() });
        return validCollectInfos;
    }
    
    @Override
    protected void loadGroupItems() {
        // A non-null emojiList means the items were already loaded, so repeated calls do nothing.
        if (this.emojiList == null) {
            this.emojiList = new ArrayList<EmojiInfo>();
            // The argument is null because this path converts the whole collection.
            final ArrayList<EmojiInfo> validCollectInfos = this.compareCustomEmojiDbData(null);
            // Reverses the converted order: converted [a, b, c] ends up as emojiList [c, b, a].
            final ArrayList<EmojiInfo> reversed = new ArrayList<EmojiInfo>();
            for (int i = validCollectInfos.size() - 1; i >= 0; --i) {
                reversed.add(validCollectInfos.get(i));
            }
            this.emojiList.addAll(reversed);
        }
    }
}
