package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The scan's image store: bitmaps saved by id are held in memory until flush writes them as PNG files into one
 * folder; getBitmap reads an image back at ImageScale.takePictureSampleSize. Removals and clearCache delete
 * the files.
 */
public class DiskCache {
    private final File dir;
    /**
     * Insertion order makes flush write in the order of saving. A second save under the same id
     * replaces the pending bitmap.
     */
    private final Map<String, Bitmap> pending = new LinkedHashMap<>();

    public DiskCache(File dir) {
        this.dir = dir;
    }

    public synchronized void saveBitmap(String id, Bitmap bitmap) {
        pending.put(id, bitmap);
    }

    /** The image saved under id (written out first if it is still pending), or null when there is none. */
    public synchronized Bitmap getBitmap(String id) {
        Bitmap bitmap = pending.get(id);
        if (bitmap != null) {
            // A pending image is written first so that every read decodes from the file at the
            // same sample size. It then counts as written.
            write(id, bitmap);
            pending.remove(id);
        }
        File file = fileOf(id);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = ImageScale.takePictureSampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public synchronized void remove(String id) {
        pending.remove(id);
        // A missing file is no error; the result of delete is not checked.
        fileOf(id).delete();
    }

    public synchronized void flush() {
        for (Map.Entry<String, Bitmap> entry : pending.entrySet()) {
            write(entry.getKey(), entry.getValue());
        }
        pending.clear();
    }

    public synchronized void clearCache() {
        pending.clear();
        // null when the folder does not exist or cannot be listed. Only the files are deleted; the
        // folder stays.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileOf(String id) {
        return new File(dir, id + ".png");
    }

    private void write(String id, Bitmap bitmap) {
        // The folder is made on the first write. If it cannot be made, the bitmap is not written
        // and only the log tells.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger3.error("DiskCache", "cannot create", dir);
            return;
        }
        try (OutputStream out = new FileOutputStream(fileOf(id))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger3.error("DiskCache", "cannot write", id, e);
        }
    }
}
