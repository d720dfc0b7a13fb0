package com.tencent.wework.common.cache;

import com.tencent.wework.common.utils.FileUtil;

/** A folder of files fetched by key (a url), each kept under its key's hash. */
public class FileCache {

    /** Fetches the bytes of a key; null when there are none. */
    public interface Loader {
        byte[] load(String key);
    }

    /** Keeps the bytes of a key at a path; false when they could not be kept. */
    public interface Saver {
        boolean save(String path, byte[] data);
    }

    private final String dir;

    public FileCache(String name) {
        dir = FileUtil.getDirPath(name);
    }

    /** Where the file of the key is kept (whether or not it is there yet). */
    public String getPath(String key) {
        // dir is used as given, with no separator added, and the key's hash is appended straight
        // to it.
        return dir + FileUtil.hashKeyForDisk(key);
    }

    /** The kept file of the key, or null when it is not there. */
    public String find(String key) {
        String path = getPath(key);
        // Only existence is checked, not content.
        return FileUtil.isFileExist(path) ? path : null;
    }

    /** Keeps the bytes as the key's file; its path, or null when they are empty or could not be written. */
    public String put(String key, byte[] data, Saver saver) {
        // Null or empty data writes nothing, so no empty file is ever kept for a key.
        if (data == null || data.length == 0) {
            return null;
        }
        String path = getPath(key);
        // Without a saver, the bytes are written to the path unchanged.
        boolean saved = saver != null ? saver.save(path, data) : FileUtil.writeFile(path, data);
        return saved ? path : null;
    }
}
