/*
 * Holds one process-wide EmojiCollectionListener in a static field, so code can reach the emoji
 * collection callbacks without a reference to their implementer. setListener replaces any earlier
 * listener, and getListener returns null until one is set.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class EmojiListenerHolder {
    /**
     * A plain static field with no lock or volatile, so a listener set on one thread has no
     * visibility guarantee on another.
     */
    private static EmojiCollectionListener listener;

    public interface EmojiCollectionListener {
        void addEmojiItem(WwRichmessage.EmotionMessage message, boolean updateUi, boolean persist);

        void cancelEmojiItems(Set<Integer> ids);

        EmojiInfo getEmojiInfo(WwCollection.WWCollectionItem item);

        void onCollectionItemsConverted(WwCollection.WWCollectionItem[] items, ArrayList<EmojiInfo> emojiInfos);

        void onCollectionLoaded(String key, WwCollection.WWCollectionItem[] items, HashMap<String, EmojiInfo> emojiMap);

        void onEmojiSyncError();

        void onEmojiSyncFinish();

        void onEmojiSyncStart();
    }

    public static void setListener(EmojiCollectionListener listener) {
        EmojiListenerHolder.listener = listener;
    }

    public static EmojiCollectionListener getListener() {
        return listener;
    }
}
