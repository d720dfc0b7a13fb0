/*
 * Handles "downloadImage" with the same flow as DownloadFileApi. It downloads media for the
 * bundle's serverId, saves it under a download path and replies with a local id from
 * LocalIdUtil.toLocalId. Unlike that class, it does not log the request or the response name and
 * type. Failure messages are invalid serverid, download fail, invalid data and save fail.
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

public class DownloadImageApi extends JsApiHandler {
    private final SuperActivity activity;

    public DownloadImageApi(SuperActivity superActivity, JsApiHandler2 jsApiHandler2) {
        super(jsApiHandler2, "downloadImage");
        this.activity = superActivity;
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler2, final String callbackId, Bundle bundle) {
        report();
        String serverId = bundle.getString("serverId");
        // Fails before any dialog or request when serverId is missing or empty.
        if (TextUtils.isEmpty(serverId)) {
            notifyFail(callbackId, "invalid serverid");
            return;
        }
        boolean showProgressTips = true;
        // Any value other than 1 hides the dialog; absent means 1.
        if (1 != JsUtil.getInteger(bundle, "isShowProgressTips", 1).intValue()) {
            showProgressTips = false;
        }
        if (showProgressTips) {
            DialogUtil.showProgress(this.activity, AppContext2.getString(R.string.playing));
        }
        WwOpenapi.JsApiDownloadMediaReq jsApiDownloadMediaReq = new WwOpenapi.JsApiDownloadMediaReq();
        // The request carries the serverId as UTF-8 bytes.
        jsApiDownloadMediaReq.imageId = serverId.getBytes(Charset.forName("UTF-8"));

        IOpenApi.get().DownloadMedia(jsApiDownloadMediaReq, new DownloadMediaCallback() {
            @Override
            public void onResult(int result, byte[] resData) {
                // Dismissed first, so each return below leaves no dialog up.
                DialogUtil.dismissProgress(DownloadImageApi.this.activity);
                WwOpenapi.JsApiDownloadImageRsp jsApiDownloadImageRsp = null;
                try {
                    // A parse error leaves the response null, which is then reported as "download
                    // fail".
                    jsApiDownloadImageRsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(resData);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (jsApiDownloadImageRsp == null) {
                    DownloadImageApi.this.notifyFail(callbackId, "download fail");
                    return;
                }
                // A null or zero-length payload counts as invalid.
                if (jsApiDownloadImageRsp.mediaData == null || jsApiDownloadImageRsp.mediaData.length <= 0) {
                    DownloadImageApi.this.notifyFail(callbackId, "invalid data");
                    return;
                }
                // Falls back to the current time in milliseconds as a digit string when mediaName
                // has no usable name.
                String fileName = FileUtil.getFileName(StringUtils.toSafeString(jsApiDownloadImageRsp.mediaName));
                if (TextUtils.isEmpty(fileName)) {
                    fileName = "" + System.currentTimeMillis();
                }
                String downloadFilePath = IFileDownload.get().getDownloadFilePath(fileName);
                if (FileUtil.writeFile(downloadFilePath, jsApiDownloadImageRsp.mediaData)) {
                    HashMap hashMap = new HashMap();
                    // Replies with a LocalIdUtil local id, the same form chooseImage returns.
                    hashMap.put("localId", LocalIdUtil.toLocalId(downloadFilePath));
                    DownloadImageApi.this.notifySuccess(callbackId, hashMap);
                    return;
                }
                DownloadImageApi.this.notifyFail(callbackId, "save fail");
            }
        });
    }
}
