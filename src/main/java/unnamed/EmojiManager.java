package unnamed;

import android.text.TextUtils;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Set;

/**
 * Lazily created singleton. Its dao, cache and database helper are created on first access.
 */
public class EmojiManager {
    static volatile EmojiManager _instance;
    private final int INIT_CAPACITY;
    private HashMap<String, SoftReference<Object>> cache;
    private EmojiDbHelper dbHelper;
    private EmojiInfoStorage emojiDao;
    private EmojiGroupManager emojiCache;
    private final float loadFactor;
    private static String accPath;
    
    public EmojiManager() {
        this.cache = null;
        this.dbHelper = null;
        this.emojiDao = null;
        this.INIT_CAPACITY = 4;
        this.loadFactor = 0.75f;
    }
    
    /**
     * Double-checked locking. _instance is volatile, so a published instance is fully constructed.
     */
    public static EmojiManager getInstance() {
        if (EmojiManager._instance == null) {
            synchronized (EmojiManager.class) {
                if (EmojiManager._instance == null) {
                    EmojiManager._instance = new EmojiManager();
                }
            }
        }
        return EmojiManager._instance;
    }
    
    /**
     * initDB runs first so the storage is built with a non-null helper.
     */
    public static EmojiInfoStorage getEmojiDao() {
        if (getInstance().emojiDao == null) {
            getInstance();
            initDB();
            getInstance().emojiDao = new EmojiInfoStorage(EmojiManager.getInstance().dbHelper);
        }
        return getInstance().emojiDao;
    }
    
    public static EmojiGroupManager getEmojiCache() {
        if (getInstance().emojiCache == null) {
            getInstance().emojiCache = new EmojiGroupManager();
        }
        return getInstance().emojiCache;
    }
    
    /**
     * The path is cached and recomputed only while it is null or empty.
     */
    public static String getAccEmojiPath() {
        if (TextUtils.isEmpty((CharSequence)EmojiManager.accPath)) {
            EmojiManager.accPath = FileUtil.getDirPath("emoji");
        }
        return EmojiManager.accPath;
    }
    
    /**
     * Returns at once if a helper exists. Any exception from the helper constructor surfaces as a
     * NullPointerException without its cause.
     */
    public static void initDB() {
        if (getInstance().dbHelper != null) {
            return;
        }
        EmojiDbHelper dbHelper = null;
        try {
            dbHelper = new EmojiDbHelper(AppContext2.appContext);
        }
        catch (Exception ex) {
            throw new NullPointerException();
        }
        if (dbHelper != null) {
            getInstance().dbHelper = dbHelper;
        }
    }

    /** Collects the sticker into the favourites (through the collection listener). */
    public void addEmojiItem(WwRichmessage.EmotionMessage emotion, boolean isSystem, boolean isCustomImg) {
        EmojiListenerHolder.getListener().addEmojiItem(emotion, isSystem, isCustomImg);
    }

    /** Removes the stickers of the favourites' local ids. */
    public void cancelEmojiItems(Set<Integer> localIds) {
        EmojiListenerHolder.getListener().cancelEmojiItems(localIds);
    }

    /** The sticker that the favourite keeps, or null. */
    public EmojiInfo getEmojiInfo(WwCollection.WWCollectionItem item) {
        return EmojiListenerHolder.getListener().getEmojiInfo(item);
    }

    /** Told before a sticker is collected; the favourites' observers hear of the change itself. */
    public void onEmojiAdded() {
    }

    /** Told before a sticker of the panel is collected. */
    public void onAddEmojiInfo() {
    }

    /** Told before a sticker from a file message is collected. */
    public void onAddFromFileMessage() {
    }

    /** Told before an uploaded sticker is collected. */
    public void onAddUploadedEmoji() {
    }

    /** Told before a favourite is added. */
    public void onFavoriteAdded() {
    }
}
