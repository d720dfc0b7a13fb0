/*
 * Shared bitmap cache with two independent maps, primary and secondary, that hold bitmaps through
 * SoftReferences so the collector can reclaim them under memory pressure. Reads drop entries whose
 * bitmap was cleared or recycled, so callers get a usable bitmap or null. The HashMaps have no
 * locking of their own.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

//表情缓存Cache类
public class EmojiViewCache {
    private final String TAG = "EmojiViewCache";

    public static final EmojiViewCache getInstance() {
        return Holder.INSTANCE;
    }


    private EmojiViewCache() {
        primaryCache = new HashMap<String, SoftReference<Bitmap>>();
        secondaryCache = new HashMap<String, SoftReference<Bitmap>>();
    }

    private Map<String, SoftReference<Bitmap>> primaryCache;
    private Map<String, SoftReference<Bitmap>> secondaryCache;

    private void putCacheEntry(Map<String, SoftReference<Bitmap>> cache, String key, Bitmap value) {
        // Null keys, null bitmaps and recycled bitmaps are never stored.
        if (cache == null || key == null || value == null || value.isRecycled()) {
            return;
        }

        // Skips re-wrapping when the same instance is already stored; this lookup can also evict a
        // stale entry first.
        if (getCacheEntry(cache, key) == value) {
            return;
        }

        cache.put(key, new SoftReference<Bitmap>(value));
    }


    private Bitmap getCacheEntry(Map<String, SoftReference<Bitmap>> cache, String key) {

        if (cache == null || key == null) {
            return null;
        }

        SoftReference<Bitmap> ref = cache.get(key);
        if (ref == null) {
            return null;
        }

        final Bitmap res = ref.get();
        // Stale entries are removed on read so the map does not keep holding dead references.
        if (res == null || res.isRecycled()) {
            cache.remove(key);
            return null;
        } else {
            return res;
        }
    }


    public void putPrimary(String key, Bitmap value) {
        putCacheEntry(primaryCache, key, value);
    }


    public void putSecondary(String key, Bitmap value) {
        putCacheEntry(secondaryCache, key, value);
    }


    public Bitmap getPrimary(String key) {
        return getCacheEntry(primaryCache, key);
    }


    public Bitmap getSecondary(String key) {
        return getCacheEntry(secondaryCache, key);
    }


    /**
     * The instance is created when Holder is first touched by getInstance, which the JVM does
     * lazily and once.
     */
    static class Holder {
        private static final EmojiViewCache INSTANCE = new EmojiViewCache();
    }
}
