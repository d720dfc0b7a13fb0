package com.tencent.wework.common.imgcache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

import unnamed.AppContext2;
import unnamed.Logger3;

/**
 * Naming of cached image files; and an image loader's cache: decoded images in memory (up to an
 * eighth of the heap) and their files in a directory of the app's cache, named by the hashed key,
 * encrypted with LocalEncryptUtil where the loader asks.
 */
public class ImageCache {
    private final File dir;
    /**
     * Counted in bytes: the limit is an eighth of the max heap, and sizeOf gives each bitmap's
     * bytes. With a 256 MB heap, up to 32 MB of images are kept.
     */
    private final LruCache<String, BitmapDrawable> memory = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            // Must be in the same unit as the max size, bytes.
            return value.getBitmap().getByteCount();
        }
    };

    public ImageCache(String name) {
        // The directory is not made here; the first file write makes it.
        dir = new File(AppContext2.context.getCacheDir(), name);
    }

    /** The image in memory; none when the load does not use the memory cache. */
    public BitmapDrawable getBitmapFromMemCache(String key, boolean useMemory) {
        return useMemory ? memory.get(key) : null;
    }

    public String getCacheFilePath(String key) {
        return new File(dir, hashKeyForDisk(key)).getPath();
    }

    public Bitmap getBitmapFromDiskCache(boolean encrypted, String key) {
        String path = getCacheFilePath(key);
        // With no file there, nothing is decoded or decrypted.
        if (!FileUtil.isFileExist(path)) {
            return null;
        }
        // An encrypted file is decrypted to a temporary path first; null from that means no image.
        String plain = encrypted ? LocalEncryptUtil.decryptLocalFileToTempPath(path) : path;
        Bitmap bitmap = plain == null ? null : BitmapFactory.decodeFile(plain);
        // The decrypted copy is removed right after decoding, whatever the decode gave.
        if (encrypted) {
            LocalEncryptUtil.deleteLocalDecryptTempPath(plain);
        }
        return bitmap;
    }

    /** Keeps the image in memory if the load uses it, and writes it as the key's file if storeFile. */
    public void addBitmapToCache(boolean encrypted, String key, BitmapDrawable drawable, boolean useMemory, boolean storeFile) {
        if (useMemory) {
            memory.put(key, drawable);
        }
        if (storeFile) {
            // The PNG is written beside the key's file under a ".png" name first, because store
            // may encrypt it. It is removed afterwards.
            File temp = new File(dir, hashKeyForDisk(key) + ".png");
            // The directory is made on the first write; mkdirs leaves an existing one alone.
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(temp)) {
                drawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Logger3.w("ImageCache", "addBitmapToCache", key, e);
                // When the write fails, no file is stored, but the image stays in memory.
                return;
            }
            store(encrypted, key, temp.getPath());
            // Removed whether or not the store worked.
            FileUtil.deleteFile(temp.getPath());
        }
    }

    /** Keeps the image in memory if the load uses it, and a copy of the file as the key's file. */
    public void addBitmapToCacheWithFile(boolean encrypted, String key, BitmapDrawable drawable, String file, boolean useMemory) {
        if (useMemory) {
            memory.put(key, drawable);
        }
        store(encrypted, key, file);
    }

    private void store(boolean encrypted, String key, String file) {
        // Encrypting gives a new file, which is moved into place. A plain file is copied, so the
        // caller's file stays where it is.
        String source = encrypted ? LocalEncryptUtil.encryptLocalFile(file) : file;
        // Null, from a failed encryption, stores nothing; a source already at the key's path needs
        // no copy.
        if (source != null && !source.equals(getCacheFilePath(key))) {
            if (encrypted) {
                FileUtil.moveFile(source, getCacheFilePath(key));
            } else {
                FileUtil.copyFile(source, getCacheFilePath(key));
            }
        }
    }

    /** Forgets the key's image, in memory and on disk; true when there was one. */
    public boolean remove(String key) {
        // Computed first, so the memory entry is removed even when the file delete alone decides
        // the result.
        boolean inMemory = memory.remove(key) != null;
        String path = getCacheFilePath(key);
        return FileUtil.isFileExist(path) && FileUtil.deleteFile(path) || inMemory;
    }

    public Set<String> memoryKeys() {
        // A copy of the keys as they are now; later changes to the cache do not show in it.
        return memory.snapshot().keySet();
    }

    public void clearMemory() {
        memory.evictAll();
    }

    public void clearDisk() {
        // Null when the directory is missing or unreadable, and then there is nothing to clear.
        // Only its direct entries are deleted, and a non-empty subfolder stays.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** The bytes the drawable's bitmap takes (0 for none). */
    public static int getBitmapSize(BitmapDrawable drawable) {
        return drawable == null || drawable.getBitmap() == null ? 0 : drawable.getBitmap().getByteCount();
    }

    /** A file-name-safe key for the given one: the lower-case hex MD5 of its UTF-8 bytes. */
    public static String hashKeyForDisk(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Two hex digits per byte, high half first, so the 16-byte digest gives 32
                // characters; byte 0x0A gives "0a".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5, the decimal hashCode is used instead; it may start with "-", and two
            // keys may share it.
            return String.valueOf(key.hashCode());
        }
    }
}
