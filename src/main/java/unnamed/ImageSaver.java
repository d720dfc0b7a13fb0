package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.tencent.wework.common.utils.FileUtil;

import java.io.ByteArrayOutputStream;

/** Keeps pictures as JPEG files in the app's "savedImage" folder, and shows them in the phone's gallery. */
public final class ImageSaver {

    private final Context context;

    private ImageSaver(Context context) {
        this.context = context;
    }

    /** A saver for the screen: {@link #save} keeps a picture, shows it in the gallery and tells the user. */
    public static ImageSaver of(Context context) {
        return new ImageSaver(context);
    }

    public void save(Bitmap bitmap) {
        // saveBitmap gives null for a null bitmap, a failed compress and a failed write alike, so
        // all three get the same failure toast and skip the gallery.
        String path = saveBitmap(context, bitmap);
        if (path == null) {
            ToastUtil.showText(AppContext2.getString(2131826798), 1);
            return;
        }
        // The scan runs only once the file is written, so the gallery entry points at a complete
        // JPEG.
        addToGallery(context, path);
        ToastUtil.showText(AppContext2.getString(2131828948), 1);
    }

    /** The path of the picture's new file; null when it could not be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 90 of 100. A null bitmap or a failed compress returns before any file is made.
        if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)) {
            return null;
        }
        // The name is appended straight to the dir path, with no separator added here. Example:
        // IMG_<millis>.jpg.
        String path = FileUtil.getDirPath("savedImage") + "IMG_" + System.currentTimeMillis() + ".jpg";
        return FileUtil.writeFile(path, bytes.toByteArray()) ? path : null;
    }

    /** Has the phone's media scanner add the picture file to the gallery. */
    public static void addToGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
    }
}
