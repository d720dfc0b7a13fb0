package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;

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
    private static EmojiManager getInstance() {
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
            EmojiManager.accPath = FileUtil.op("emoji");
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
            dbHelper = new EmojiDbHelper(AppUtil.appContext);
        }
        catch (Exception ex) {
            throw new NullPointerException();
        }
        if (dbHelper != null) {
            getInstance().dbHelper = dbHelper;
        }
    }
}
