package com.tencent.wework.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

import com.tencent.wework.common.imgcache.ImageCache;

import unnamed.AppContext2;
import unnamed.Logger3;

/**
 * File helpers: existence, size, names and extensions, whole-file and ranged reads, writes, copies and moves, the
 * app's own directories, and small key files (one value a file) under the app's files directory.
 */
public final class FileUtil {

    private static final String TAG = "FileUtil";

    /** What a file holds, as its extension tells. */
    public enum FileType {
        image, video, unknown
    }

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mov", "avi", "mkv", "m4v", "wmv", "flv", "rmvb", "webm"};
    private static final String[] CODE_EXTENSIONS = {"c", "h", "cc", "cpp", "hpp", "cs", "java", "kt", "go", "py", "rb",
            "sh", "pl", "php", "js", "swift", "m", "sql", "css", "xml", "json", "yaml", "yml", "md", "txt", "log"};

    private FileUtil() {
    }

    public static boolean isFileExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /** The file's length in bytes; 0 when it does not exist. */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0L;
        }
        File f = new File(path);
        return f.isFile() ? f.length() : 0L;
    }

    /** Deletes the file; true when it is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        return !f.exists() || f.delete();
    }

    /** Makes sure the file exists, creating its directory and the empty file when needed. */
    public static boolean checkAndCreateFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            Logger3.w(TAG, "checkAndCreateFile", file, e);
            return false;
        }
    }

    /** The whole file; null when it cannot be read. */
    public static byte[] readFile(String path) {
        return path == null ? null : readBytes(new File(path));
    }

    public static byte[] readBytes(String path) {
        return readFile(path);
    }

    public static byte[] readBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            Logger3.w(TAG, "readBytes", file, e);
            return null;
        }
    }

    /** Up to length bytes from the offset; fewer at the end of the file, null when it cannot be read. */
    public static byte[] readBytes(String path, long offset, int length) {
        if (path == null || offset < 0 || length < 0) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(path, "r")) {
            long left = raf.length() - offset;
            if (left <= 0) {
                return new byte[0];
            }
            byte[] buf = new byte[(int) Math.min(length, left)];
            raf.seek(offset);
            raf.readFully(buf);
            return buf;
        } catch (IOException e) {
            Logger3.w(TAG, "readBytes", path, offset, length, e);
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Writes the data as the whole file (creating its directory); true on success. */
    public static boolean writeFile(String path, byte[] data) {
        if (path == null || data == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Logger3.w(TAG, "writeFile", path, e);
            return false;
        }
    }

    public static boolean writeBytes(String path, byte[] data) {
        return writeFile(path, data);
    }

    /** The md5 of the file's bytes in hex; "" when it can't be read. */
    public static String getFileMd5(String path) {
        byte[] data = readFile(path);
        try {
            return data == null ? "" : unnamed.BytesUtil.toHexString(java.security.MessageDigest.getInstance("MD5").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Deletes the folder (or file) with all below it that the filter accepts (all without one). */
    public static void deleteDir(File dir, java.io.FileFilter filter) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child, filter);
            }
        }
        if (filter == null || filter.accept(dir)) {
            dir.delete();
        }
    }

    /** Makes the folder (with its parents) unless it is there. */
    public static boolean ensureDir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Makes the file (and its folder) unless it is there. */
    public static boolean ensureFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            ensureDir(parent);
        }
        return file.exists() || file.createNewFile();
    }

    /** Copies the folder with all below it; false when it is not there or a file can't be copied. */
    public static boolean copyDir(String from, String to) {
        File[] children = new File(from).listFiles();
        if (children == null || !ensureDir(new File(to))) {
            return false;
        }
        for (File child : children) {
            String target = to + File.separator + child.getName();
            if (!(child.isDirectory() ? copyDir(child.getPath(), target) : copyFile(child.getPath(), target))) {
                return false;
            }
        }
        return true;
    }

    public static boolean copyFile(String from, String to) {
        byte[] data = readFile(from);
        return data != null && writeFile(to, data);
    }

    /** Moves the file (renaming, or copying and deleting across file systems); true on success. */
    public static boolean moveFile(String from, String to) {
        if (from == null || to == null || !new File(from).isFile()) {
            return false;
        }
        File dst = new File(to);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (dst.exists()) {
            dst.delete();
        }
        if (new File(from).renameTo(dst)) {
            return true;
        }
        return copyFile(from, to) && new File(from).delete();
    }

    /** The last part of the path. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /** The text after the name's last dot, without the dot; "" when there is none. */
    public static String getFileExtension(String name) {
        String fileName = getFileName(name);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    public static String getExtension(String name) {
        return getFileExtension(name);
    }

    public static FileType getFileType(String name) {
        String ext = getFileExtension(name).toLowerCase(Locale.ROOT);
        for (String e : IMAGE_EXTENSIONS) {
            if (e.equals(ext)) {
                return FileType.image;
            }
        }
        for (String e : VIDEO_EXTENSIONS) {
            if (e.equals(ext)) {
                return FileType.video;
            }
        }
        return FileType.unknown;
    }

    /** The size for people: bytes, then KB, MB, GB with one decimal. */
    /** The name of the path without its folder and extension: "/a/b.tar.gz" gives "b.tar". */
    public static String getBaseName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static boolean isImage(String name) {
        return getFileType(name) == FileType.image;
    }

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** The app's directory of that name (under its files directory), created when missing, ending in "/". */
    public static String getDirPath(String name) {
        File dir = new File(AppContext2.context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /** As {@link #getDirPath(String)}. */
    public static String getSubDirPath(String name) {
        return getDirPath(name);
    }

    /** Whether the bytes begin as a JPEG file does (FF D8 FF). */
    public static boolean isJpeg(byte[] data) {
        return startsWith(data, 0, 0xff, 0xd8, 0xff);
    }

    public static boolean isPng(byte[] data) {
        return startsWith(data, 0, 0x89, 'P', 'N', 'G', 0x0d, 0x0a, 0x1a, 0x0a);
    }

    /** Whether the bytes are a RIFF file of type WEBP. */
    public static boolean isWebp(byte[] data) {
        return startsWith(data, 0, 'R', 'I', 'F', 'F') && startsWith(data, 8, 'W', 'E', 'B', 'P');
    }

    public static boolean isBmp(byte[] data) {
        return startsWith(data, 0, 'B', 'M');
    }

    private static boolean startsWith(byte[] data, int offset, int... signature) {
        if (data == null || data.length < offset + signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if ((data[offset + i] & 0xff) != signature[i]) {
                return false;
            }
        }
        return true;
    }

    /** The directory that native libraries loaded later are downloaded into, without a final "/". */
    public static String getSoCacheDir() {
        String dir = getDirPath("delay_so");
        return dir.substring(0, dir.length() - 1);
    }

    public static String hashKeyForDisk(String key) {
        return ImageCache.hashKeyForDisk(key);
    }

    /** The directory that an update of the audio adapter (adapter.jar) is put in, without a final "/". */
    public static String getAudioAdapterDir() {
        String dir = getDirPath("audio_adapter");
        return dir.substring(0, dir.length() - 1);
    }

    /** The app's directory for temporary copies (such as picked files), ending in "/". */
    public static String getTempDir() {
        return getDirPath("temp");
    }

    /** The app's own storage paths. */
    public static final class PathConst {
        /** The app's files directory, ending in "/". */
        public static final String baseDir = AppContext2.context.getFilesDir().getAbsolutePath() + "/";
    }

    /** The app's data directory (its files directory), ending in "/". */
    public static String getDataDir() {
        return AppContext2.context.getFilesDir().getAbsolutePath() + "/";
    }

    /** The path of the named file in the app's data directory. */
    public static String getFilePath(String name) {
        return getDataDir() + name;
    }

    /** The directory of the app's databases (where its SQLite helpers open them), ending in "/". */
    public static String getDatabaseDir() {
        File dir = AppContext2.context.getDatabasePath("x").getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /** The name when the app's data directory holds that file (an empty one only with allowEmpty), else null. */
    public static String getLocalFileName(Context context, String name, boolean allowEmpty) {
        File file = context.getFileStreamPath(name);
        return file.isFile() && (allowEmpty || file.length() > 0) ? name : null;
    }

    /**
     * The named file in the app's data directory, copied there from the asset of that name when it is missing
     * (or always, with overwrite); null when neither is there.
     */
    public static File prepareFile(Context context, String assetName, boolean overwrite) {
        File file = context.getFileStreamPath(assetName);
        if (file.isFile() && !overwrite) {
            return file;
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            return writeFile(file.getAbsolutePath(), readAll(in)) ? file : null;
        } catch (IOException e) {
            Logger3.w(TAG, "prepareFile", assetName, e);
            return file.isFile() ? file : null;
        }
    }

    /** The first 8 bytes as a big-endian number; 0 when there are fewer. */
    public static long bytesToLong(byte[] data) {
        if (data == null || data.length < 8) {
            return 0L;
        }
        long value = 0L;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (data[i] & 0xff);
        }
        return value;
    }

    public static byte[] longToBytes(long value) {
        byte[] data = new byte[8];
        for (int i = 7; i >= 0; i--) {
            data[i] = (byte) value;
            value >>>= 8;
        }
        return data;
    }

    /** The path of the key's file in the app's key directory. */
    public static String on(String key) {
        return getDirPath("kv") + key;
    }

    /** The number kept in the key's file; 0 when there is none. */
    public static long readLong(String key) {
        byte[] data = readFile(on(key));
        if (data == null) {
            return 0L;
        }
        try {
            return Long.parseLong(new String(data, "UTF-8").trim());
        } catch (NumberFormatException | IOException e) {
            return 0L;
        }
    }

    /** Keeps the number in the key's file (read back by readLong). */
    public static boolean writeLong(String key, long value) {
        return writeFile(on(key), String.valueOf(value).getBytes());
    }

    /** The asset's text in the charset; null when it cannot be read. */
    public static String readAssetFileToString(Context context, String assetPath, String charset) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new String(readAll(in), charset);
        } catch (IOException e) {
            Logger3.w(TAG, "readAssetFileToString", assetPath, e);
            return null;
        }
    }

    /** The path of the named file in the app's files directory. */
    public static String getLocalFilePath(String name) {
        return AppContext2.context.getFilesDir().getAbsolutePath() + "/" + name;
    }

    /** The app's cache directory, ending in "/". */
    public static String getCacheDirPath() {
        return AppContext2.context.getCacheDir().getAbsolutePath() + "/";
    }

    /** The named folder under the app's cache directory (made when missing), ending in "/". */
    public static String getCachePath(String name) {
        java.io.File dir = new java.io.File(getCacheDirPath() + name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /**
     * Copies the asset to the path when the path holds no file yet (or always, with overwrite); true when the
     * file is there afterwards.
     */
    public static boolean copyAssetToFile(String path, String assetPath, boolean overwrite) {
        if (!overwrite && isFileExist(path)) {
            return true;
        }
        try (InputStream in = AppContext2.context.getAssets().open(assetPath)) {
            return writeFile(path, readAll(in));
        } catch (IOException e) {
            Logger3.w(TAG, "copyAssetToFile", assetPath, e);
            return isFileExist(path);
        }
    }

    /** The file's text (UTF-8); "" when it cannot be read. */
    public static String readFileToString(String path) {
        byte[] data = readFile(path);
        return data == null ? "" : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Writes the data to the file, after what it holds with append; true on success. */
    public static boolean writeToFile(File file, byte[] data, boolean append) {
        if (file == null || data == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Logger3.w(TAG, "writeToFile", file, e);
            return false;
        }
    }

    /** The lower-case extensions of the source code files that the code viewer shows as text. */
    public static java.util.List<String> getCodeFileExtensions() {
        return java.util.Arrays.asList(CODE_EXTENSIONS);
    }

    /** The intent that views the file (of the MIME type) in the app that the system picks. */
    public static android.content.Intent getViewIntent(String path, String mimeType) {
        return new android.content.Intent(android.content.Intent.ACTION_VIEW)
                .setDataAndType(getContentUri(new File(path)), mimeType)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** The app's own file (under its files or cache folder) as a link another app reads through the manifest's file provider. */
    public static android.net.Uri getContentUri(File file) {
        return android.support.v4.content.FileProvider.getUriForFile(AppContext2.context,
                AppContext2.context.getPackageName() + ".fileprovider", file);
    }

    /** The lower-case extensions of the files the app knows (pictures and videos). */
    public static java.util.Set<String> getKnownExtensions() {
        java.util.Set<String> known = new java.util.HashSet<>(java.util.Arrays.asList(IMAGE_EXTENSIONS));
        known.addAll(java.util.Arrays.asList(VIDEO_EXTENSIONS));
        return known;
    /** Where the app keeps its own files: rootDir, the app's files folder, ends with "/". */
    }

    public static final class PathConfig {
        public static final String rootDir = AppContext2.context.getFilesDir().getPath() + "/";

        private PathConfig() {
        }
    }

    /**
     * The file name cut in its middle (its end, with the extension, kept) to fit the lines of the width in dp,
     * drawn with the paint.
     */
    public static CharSequence ellipsizeFileName(String name, android.text.TextPaint paint, float textSize,
            int widthDp, int lines) {
        float width = widthDp * android.content.res.Resources.getSystem().getDisplayMetrics().density * lines;
        return android.text.TextUtils.ellipsize(name == null ? "" : name, paint, width,
                android.text.TextUtils.TruncateAt.MIDDLE);
    }

    /** The app's data directory of that name (as getDirPath). */
    public static String getDataPath(String name) {
        return getDirPath(name);
    }
}
