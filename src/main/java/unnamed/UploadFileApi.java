package unnamed;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * Uploads the file of a local id (a path, or an image's local id) to the server as uploadImage does; the page gets
 * the file's serverId, which downloadFile takes.
 */
public class UploadFileApi extends UploadImageApi {

    public UploadFileApi(SuperActivity activity, JsApiHandler2 api) {
        // This is the same upload as uploadImage; only the event name and the media type "file"
        // differ.
        super(activity, api, "uploadFile", "file");
    }
}
