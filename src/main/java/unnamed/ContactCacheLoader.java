/*
 * Reads previously saved contact caches from disk in two stages: the small fast cache is delivered
 * at once as an interim result, then the full cache is read and returned as the final result.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.util.List;

public class ContactCacheLoader extends BaseContactLoader {

    public ContactCacheLoader(ContactCacheManager loader, int id) {
        super(loader, id);
    }


    /**
     * 加载联系人缓存
     */
    @Override
    protected ContactLoadResult load() {
        final ContactLoadResult result = new ContactLoadResult();
        result.changed = false;

        long fileLenghth = FileUtil.getFileSize(fastCacheFilePath);
        SectionTimer.beginSection("ContactCacheLoader loadInBackground CONTACT_FAST_CACHE_BUFFER_FILENAME");
        List<SysContact> fastCache = ContactUtil.loadContactCache(fastCacheFilePath);
        long consume = 0;
        if (fileLenghth < 1) {
            consume = System.currentTimeMillis();
        }

        // A null or empty fast cache is not delivered, so listeners wait for the full cache
        // instead of receiving an empty list.
        if (fastCache != null && !fastCache.isEmpty()) {
            deliverResult(new ContactLoadResult(fastCache));
        }

        SectionTimer.endSection("ContactCacheLoader loadInBackground CONTACT_FAST_CACHE_BUFFER_FILENAME");

        fileLenghth = FileUtil.getFileSize(cacheFilePath);
        SectionTimer.beginSection("ContactCacheLoader loadInBackground CONTACT_CACHE_BUFFER_FILENAME");
        List<SysContact> cache = ContactUtil.loadContactCache(cacheFilePath);
        SectionTimer.endSection("ContactCacheLoader loadInBackground CONTACT_CACHE_BUFFER_FILENAME");

        consume = 0;
        if (fileLenghth < 1) {
            consume = System.currentTimeMillis();
        }

        // The final result is marked changed even when it holds the same data as the fast cache
        // already delivered.
        result.changed = true;
        result.contacts = cache;

        return result;
    }

    @Override
    public int getFlags() {
        return 514;
    }
}
