/*
 * Handles a download JS call registered under a name the caller passes in. It uses a Context
 * rather than an activity for the progress dialog. It downloads media for serverId, writes it
 * under a download path and replies with that raw path as "localId", not a converted local id. It
 * reports the same failure messages as the other download handlers.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.HashMap;
import java.util.Map;

public class DownloadMediaApi extends JsApiHandler {
    private Context mContext;

    public DownloadMediaApi(JsApiHandler2 handler, String funcName, Context context) {
        super(handler, funcName);
        this.mContext = context;
    }

    @Override
    public void run(final JsApiHandler2 handler, final String callbackId, Bundle bundle) {
        report();
        String serverId = bundle.getString("serverId");
        // A missing or empty serverId fails before the request is built.
        if (TextUtils.isEmpty(serverId)) {
            notifyFail(callbackId, "invalid serverid");
            return;
        }
        boolean isShowProgressTips = true;
        // Only 1, the default, shows the progress dialog.
        if (1 != JsUtil.getInteger(bundle, "isShowProgressTips", 1).intValue()) {
            isShowProgressTips = false;
        }
        WwOpenapi.JsApiDownloadMediaReq req = new WwOpenapi.JsApiDownloadMediaReq();
        // The id is encoded through StringUtil.utf8Bytes instead of String.getBytes.
        req.imageId = StringUtil.utf8Bytes(serverId);
        if (isShowProgressTips) {
            DialogUtil.showProgress(this.mContext, AppContext2.getString(R.string.playing));
        }
        IOpenApi.get().DownloadMedia(req, new DownloadMediaCallback() {
            @Override
            public void onResult(int result, byte[] resData) {
                WwOpenapi.JsApiDownloadImageRsp rsp;
                // Dismissed before parsing, so every exit below leaves no dialog up.
                DialogUtil.dismissProgress(DownloadMediaApi.this.mContext);
                try {
                    // A parse error sets rsp to null and ends in "download fail".
                    rsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(resData);
                } catch (Throwable e) {
                    e.printStackTrace();
                    rsp = null;
                }
                if (rsp == null) {
                    DownloadMediaApi.this.notifyFail(callbackId, "download fail");
                    return;
                }
                byte[] mediaData = rsp.mediaData;
                if (mediaData == null || mediaData.length <= 0) {
                    DownloadMediaApi.this.notifyFail(callbackId, "invalid data");
                    return;
                }
                // An empty name part is replaced by the current time in milliseconds.
                String fileName = FileUtil.getFileName(StringUtils.toSafeString(rsp.mediaName));
                if (TextUtils.isEmpty(fileName)) {
                    fileName = "" + System.currentTimeMillis();
                }
                String downloadFilePath = IFileDownload.get().getDownloadFilePath(fileName);
                if (FileUtil.writeFile(downloadFilePath, rsp.mediaData)) {
                    Map<String, Object> params = new HashMap<>();
                    // The file system path itself is returned, unlike the other download handlers,
                    // which convert it to a local id.
                    params.put("localId", downloadFilePath);
                    DownloadMediaApi.this.notifySuccess(callbackId, params);
                    return;
                }
                DownloadMediaApi.this.notifyFail(callbackId, "save fail");
            }
        });
    }
}
