package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the files loaded from the network lie, by the key they were loaded under.
 */
public class FileCacheStore {

    private static final FileCacheStore INSTANCE = new FileCacheStore();

    /**
     * A concurrent map, so put and get may run on any thread without a lock.
     */
    private final ConcurrentHashMap<String, String> paths = new ConcurrentHashMap<>();

    public static FileCacheStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, String path) {
        paths.put(key, path);
    }

    /** The path kept under the key while its file is still there; else null. */
    public String get(String key) {
        String path = key == null ? null : paths.get(key);
        // A path whose file has been deleted reads as null but stays in the map until a later put
        // replaces it.
        return path != null && FileUtil.isFileExist(path) ? path : null;
    }
}
