package com.tencent.wework.foundation.logic;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The file disk service of the native core: it remembers which downloaded files are whole.
 */
public class QyDiskService {

    private static final QyDiskService INSTANCE = new QyDiskService();

    /**
     * Kept in memory only. Paths match exactly as strings, and marking a path twice has no further
     * effect.
     */
    private final Set<String> downloaded = Collections.synchronizedSet(new HashSet<String>());

    public static QyDiskService getService() {
        return INSTANCE;
    }

    public void MarkFileDownloaded(String path) {
        downloaded.add(path);
    }

    public boolean IsFileDownloaded(String path) {
        return downloaded.contains(path);
    }
}
