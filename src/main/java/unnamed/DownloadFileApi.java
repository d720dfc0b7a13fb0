/*
 * Handles "downloadFile". It sends the bundle's serverId to IOpenApi.DownloadMedia, writes the
 * returned bytes under a download path and replies with a local id built by
 * FilePathResponse.toLocalId. A progress dialog may be shown before the request and is dismissed
 * first thing in the callback. Failures carry distinct messages: invalid serverid, download fail,
 * invalid data, save fail.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IOpenApi;

import java.nio.charset.Charset;
import java.util.HashMap;

public class DownloadFileApi extends JsApiHandler {
    private final SuperActivity activity;

    public DownloadFileApi(SuperActivity superActivity, JsApiHandler2 jsApiHandler2) {
        super(jsApiHandler2, "downloadFile");
        this.activity = superActivity;
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler2, final String callbackId, Bundle bundle) {
        report();
        String serverId = bundle.getString("serverId");
        boolean showProgressTips = true;
        Logger3.debug("JSFuncDownloadFile", "begin downloadFile:", serverId);
        // A missing or empty serverId fails before any dialog is shown.
        if (TextUtils.isEmpty(serverId)) {
            notifyFail(callbackId, "invalid serverid");
            return;
        }
        // Only the value 1, which is also the default, shows the dialog; 0 or any other number
        // hides it.
        if (1 != JsUtil.getInteger(bundle, "isShowProgressTips", 1).intValue()) {
            showProgressTips = false;
        }
        if (showProgressTips) {
            DialogUtil.showProgress(this.activity, AppContext2.getString(R.string.playing));
        }
        WwOpenapi.JsApiDownloadMediaReq jsApiDownloadMediaReq = new WwOpenapi.JsApiDownloadMediaReq();
        // The serverId is sent as UTF-8 bytes in the imageId field.
        jsApiDownloadMediaReq.imageId = serverId.getBytes(Charset.forName("UTF-8"));

        IOpenApi.get().DownloadMedia(jsApiDownloadMediaReq, new DownloadMediaCallback() {
            @Override
            public void onResult(int result, byte[] resData) {
                // Dismissed before any branch below, so no exit path leaves the dialog up.
                DialogUtil.dismissProgress(DownloadFileApi.this.activity);
                WwOpenapi.JsApiDownloadImageRsp jsApiDownloadImageRsp = null;
                try {
                    // A parse error is caught and leaves the response null, which is reported as
                    // "download fail".
                    jsApiDownloadImageRsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(resData);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (jsApiDownloadImageRsp == null) {
                    DownloadFileApi.this.notifyFail(callbackId, "download fail");
                    return;
                }
                // An empty payload fails instead of writing an empty file.
                if (jsApiDownloadImageRsp.mediaData == null || jsApiDownloadImageRsp.mediaData.length <= 0) {
                    DownloadFileApi.this.notifyFail(callbackId, "invalid data");
                    return;
                }
                Logger3.debug("JSFuncDownloadFile", "downloadFile response", StringUtils.toSafeString(jsApiDownloadImageRsp.mediaName),
                        StringUtils.toSafeString(jsApiDownloadImageRsp.mediaType));
                // Uses the name part of mediaName; when that is empty, the current time in
                // milliseconds as a digit string becomes the name.
                String fileName = FileUtil.getFileName(StringUtils.toSafeString(jsApiDownloadImageRsp.mediaName));
                if (TextUtils.isEmpty(fileName)) {
                    fileName = "" + System.currentTimeMillis();
                }
                String downloadFilePath = IFileDownload.get().getDownloadFilePath(fileName);
                // writeFile returning false is reported as "save fail".
                if (FileUtil.writeFile(downloadFilePath, jsApiDownloadImageRsp.mediaData)) {
                    HashMap hashMap = new HashMap();
                    // The local id comes from FilePathResponse here, while DownloadImageApi uses
                    // LocalIdUtil for the same step.
                    hashMap.put("localId", FilePathResponse.toLocalId(downloadFilePath));
                    DownloadFileApi.this.notifySuccess(callbackId, hashMap);
                    return;
                }
                DownloadFileApi.this.notifyFail(callbackId, "save fail");
            }
        });
    }
}
