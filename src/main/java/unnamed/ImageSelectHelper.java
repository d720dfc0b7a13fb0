package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.MediaSendData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick images (or videos) from the device's gallery, through the system picker, and hands the picked
 * files' local paths back.
 */
public class ImageSelectHelper {

    /** The request code of the gallery pick; its result comes to the activity's result callbacks. */
    public static final int REQUEST_SELECT_MEDIA = 1004;

    /** Told the picked paths (a String[]), or that the user picked none. */
    public interface AlbumCallback {

        void onResults(Object[] records);

        void onCancel();
    }

    /**
     * Opens the gallery for up to maxCount files (mediaType 1: images; any other: images and videos). Files larger
     * than maxFileSize (when above 0) are left out. The paths go to albumCallback, then finishCallback is told 0L, as
     * no conversation was sent to. The system picker has no title, edit, original-size or send options, so those are
     * not used. Needs an activity that takes result callbacks ({@link ActivityCallbackRegistry}).
     */
    public static void selectMedia(Activity activity, final int maxCount, int mediaType, boolean allowOriginal,
            boolean allowEdit, boolean allowSelect, final long maxFileSize, boolean compress, boolean keepOriginal,
            boolean autoSend, String subtitle, String sendText, String title, final AlbumCallback albumCallback,
            final ObjectCallback finishCallback) {
        // The result callback is registered before the picker starts, so the result finds it.
        final ActivityCallbackRef<Activity> activityRef = new ActivityCallbackRef<>(activity);
        activityRef.addActivityCallbacks(new ActivityResultCallback() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                // Results under other request codes are declined and left to their own callers.
                if (requestCode != REQUEST_SELECT_MEDIA) {
                    return false;
                }
                // Removed on the first result under this code, so a later pick with the same code
                // is not also handled by this callback.
                activityRef.removeActivityCallbacks(this);
                // A cancelled pick (not RESULT_OK) and a pick that yields no usable file both end
                // in onCancel, and finishCallback is not told.
                String[] paths = resultCode == Activity.RESULT_OK ? pickedPaths(activityRef.get(), data, maxCount, maxFileSize) : null;
                if (paths == null || paths.length == 0) {
                    albumCallback.onCancel();
                    return true;
                }
                albumCallback.onResults(paths);
                if (finishCallback != null) {
                    finishCallback.onResult(0L);
                }
                return true;
            }
        });
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // For images and videos the base type is the wildcard, and EXTRA_MIME_TYPES lists the
        // allowed types.
        intent.setType(mediaType == 1 ? "image/*" : "*/*");
        if (mediaType != 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
        }
        // Multiple choice is allowed only above one. The count itself is not given to the picker,
        // so picks beyond maxCount are dropped in pickedPaths.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, REQUEST_SELECT_MEDIA);
    }

    /**
     * Opens the gallery for up to maxCount images, for a result under the request code (the system picker has no
     * size, camera or edit options, so those are not used).
     */
    public static void startActivityForResult(Activity activity, int requestCode, int maxCount, int sizeType,
            boolean allowCamera, boolean allowPreview, boolean allowSelect, int cameraMode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The most images a page's pick takes (an int in the page's extras). */
    public static final String EXTRA_MAX_COUNT = "extra_max_select_count";

    /**
     * Opens the gallery for up to maxCount images for a page, for a result under the request code; the page's
     * extras, which get the count, stay with the caller, which waits for the result (the system picker has no
     * camera or original-size options).
     */
    public static void startImageSelect(Activity activity, int requestCode, Integer maxCount, boolean allowCamera,
            boolean original, Bundle extras) {
        // maxCount is unboxed here and below, so a null count throws.
        extras.putInt(EXTRA_MAX_COUNT, maxCount);
        startActivityForResult(activity, requestCode, maxCount, 0, allowCamera, true, true, 0);
    }

    /** The paths of the files picked in the gallery (a result under one's own request code); none when none. */
    public static String[] getPickedPaths(Activity activity, int resultCode, Intent data, int maxCount) {
        // 0 means no size limit for this path.
        String[] paths = resultCode == Activity.RESULT_OK ? pickedPaths(activity, data, maxCount, 0) : null;
        return paths == null ? new String[0] : paths;
    }

    /** The picked items' paths, in order; none for a null list. */
    public static String[] obtainSelectedImagePathArray(List<MediaSendData> items, boolean original) {
        if (items == null) {
            return new String[0];
        }
        String[] paths = new String[items.size()];
        for (int i = 0; i < paths.length; i++) {
            // The original flag is not read; each item's own path is used as is.
            paths[i] = items.get(i).path;
        }
        return paths;
    }

    /**
     * Paths of the picked uris, in the picker's order: the clip data for a multiple pick, else the
     * single data uri. A uri is dropped when it has no path, its file is missing, it is over
     * maxFileSize (when above 0), or maxCount paths are already kept. Null only without an
     * activity or data.
     */
    private static String[] pickedPaths(Activity activity, Intent data, int maxCount, long maxFileSize) {
        if (activity == null || data == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = MediaFileUtil.getFilePathByUri(activity, uri, FileUtil.getTempDir());
            // With maxCount 0 or below nothing is kept, and the caller sees an empty pick.
            if (path != null && FileUtil.isFileExist(path) && (maxFileSize <= 0 || FileUtil.getFileSize(path) <= maxFileSize)
                    && paths.size() < maxCount) {
                paths.add(path);
            }
        }
        return paths.toArray(new String[0]);
    }
}
