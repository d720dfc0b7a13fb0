/*
 * Shared file path constants, inherited by the loader classes that implement this interface.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;

public interface PstnFilePaths {
    public static final String cacheFileName = FileUtil.getFilePath("phone_contacts_cache.dat");
    public static final String fastCacheFileName = FileUtil.getFilePath("phone_contacts_fast_cache.dat");
    /**
     * Computed once when the interface is initialized, from the data directory at that moment.
     */
    public static final String cacheFilePath = buildCacheFilePath();
    public static final String fastCacheFilePath = buildFastCacheFilePath();
    /** The dial-back numbers' files of older versions, deleted once they are written to the phone book. */
    public static final String legacyPath = FileUtil.getFilePath("pstn_dial_back_nums.dat");
    public static final String legacyBackupPath = FileUtil.getFilePath("pstn_dial_back_nums.bak");

    /**
     * The file name is appended to FileUtil.getDataDir() with no separator, so the path is only
     * valid if that directory string already ends in one.
     */
    static String buildCacheFilePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.getDataDir()).append("phone_contacts_cache2.dat");
        return sb.toString();
    }

    static String buildFastCacheFilePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.getDataDir()).append("phone_contacts_fast_cache2.dat");
        return sb.toString();
    }

}
