package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the image of a local id (from chooseImage) to the server; the page gets the image's serverId, which
 * downloadImage takes.
 */
public class UploadImageApi extends JsApiHandler {
    private final SuperActivity activity;
    private final String mediaType;

    public UploadImageApi(SuperActivity activity, JsApiHandler2 api) {
        this(activity, api, "uploadImage", "image");
    }

    UploadImageApi(SuperActivity activity, JsApiHandler2 api, String event, String mediaType) {
        super(api, event);
        this.activity = activity;
        this.mediaType = mediaType;
    }

    /**
     * Whether the path is a file of the folders that local ids are handed out from: the picked images' copies (the
     * temp folder) and the downloads (the download folder).
     */
    static boolean isLocalIdFile(String path) {
        if (path == null || path.isEmpty()) return false;
        try {
            // Canonical paths, so ".." segments or links cannot step out; the separator keeps "temp2" out of "temp".
            String file = new File(path).getCanonicalPath();
            return file.startsWith(new File(FileUtil.getTempDir()).getCanonicalPath() + File.separator)
                    || file.startsWith(new File(FileUtil.getDirPath("download")).getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void run(JsApiHandler2 api, final String callbackId, Bundle args) {
        report();
        String path = LocalIdUtil.fromLocalId(args.getString("localId"));
        WwOpenapi.JsApiUploadMediaReq request = new WwOpenapi.JsApiUploadMediaReq();
        request.mediaData = isLocalIdFile(path) ? FileUtil.readFile(path) : null;
        if (request.mediaData == null || request.mediaData.length <= 0) {
            notifyFail(callbackId, "file corrupt");
            return;
        }
        request.mediaSize = request.mediaData.length;
        request.mediaName = FileUtil.getFileName(path).getBytes(StandardCharsets.UTF_8);
        request.mediaType = mediaType.getBytes(StandardCharsets.UTF_8);
        final boolean showProgress = 1 == JsUtil.getInteger(args, "isShowProgressTips", 1).intValue();
        if (showProgress) {
            DialogUtil.showProgress(activity, AppContext2.getString(R.string.webview_progress_upload));
        }
        IOpenApi.get().UploadMedia(request, new UploadMediaCallback() {
            @Override
            public void onResult(int code, String serverId) {
                if (showProgress) {
                    DialogUtil.dismissProgress(activity);
                }
                if (code != 0 || serverId == null || serverId.isEmpty()) {
                    notifyFail(callbackId, "upload fail");
                    return;
                }
                Map<String, Object> result = new HashMap<>();
                result.put("serverId", serverId);
                notifySuccess(callbackId, result);
            }
        });
    }
}
