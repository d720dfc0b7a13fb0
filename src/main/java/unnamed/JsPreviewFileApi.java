/*
 * Opens the file preview screen for a file the page describes, then reports back when that screen
 * returns. run packs the page's name, size, id and MD5 into a file message and wraps it in a
 * temporary chat item. It registers a result listener on the activity and only then starts the
 * preview with request code 1107, so the listener is in place before any result can arrive. The
 * listener answers the page once with isDelete and the original fileId, then unregisters itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.common.primitives.Ints;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.FileDownloadPreviewActivity_EditResult;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;

import java.util.HashMap;
import java.util.Map;

public class JsPreviewFileApi extends JsApiBase
{
    private SuperActivity activity;
    /**
     * Reassigned on every run call; each listener carries its own callbackId and fileId.
     */
    ActivityResultCallback activityResultListener = null;

    public JsPreviewFileApi(final JsApiHandler2 api, final SuperActivity activity) {
        super(api, "wwapp.previewFile");
        this.activity = activity;
    }

    @Override
    public void run(final JsApiHandler2 jsPage, final String callbackId, final Bundle bundle) {
        final String fileName = bundle.getString("fileName", "");
        bundle.getString("fileExt", "");
        final int fileSize = JsUtil.getInteger(bundle, "fileSize", 0);
        final String fileId = bundle.getString("fileId", "");
        final String fileMd5 = bundle.getString("fileMd5", "");
        final int fileUploadType = JsUtil.getInteger(bundle, "fileUploadType", 8);
        final String checkCode = bundle.getString("checkCode", "");
        // Any nonzero needEdit enables editing; with the default 0, all three edit flags passed to
        // the preview are false.
        final Integer extraBoolOption = JsUtil.getInteger(bundle, "needEdit", 0);
        final boolean needEdit = extraBoolOption != 0;
        final WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
        // The message fields are byte arrays, so strings go in as UTF-8; the empty defaults become
        // empty arrays.
        fileMessage.fileName = StringUtil.utf8Bytes(fileName);
        fileMessage.size = fileSize;
        fileMessage.fileId = StringUtil.utf8Bytes(fileId);
        fileMessage.md5 = StringUtil.utf8Bytes(fileMd5);
        final WwMessage.Message messageInfo = new WwMessage.Message();
        messageInfo.content = WwRichmessage.FileMessage.toByteArray(fileMessage);
        messageInfo.contentType = fileUploadType;
        // An unknown content type is only logged; the preview is still started with it.
        if (Ints.indexOf(ChatMessageItem.FILE_TYPES, messageInfo.contentType) < 0) {
            Logger3.log("JSFuncPreviewAttaches", new Object[] { "run bad fileUploadType?=", fileUploadType });
        }
        final Message message = Message.NewMessage();
        message.setInfo(messageInfo);
        final ChatMessageItem chatItem = IMsg.get().buildTemp(message);
        this.activityResultListener = new ActivityResultCallback() {
            @Override
            public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
                // Returns false for any other request code, leaving that result unhandled by this
                // listener.
                if (1107 != requestCode) {
                    return false;
                }
                boolean isDelete = false;
                // Any other result, or a missing or unreadable edit
                // result, is reported to the page as isDelete false, not as a failure.
                if (Activity.RESULT_OK == resultCode) {
                    try {
                        final FileDownloadPreviewActivity_EditResult result = (FileDownloadPreviewActivity_EditResult)data.getParcelableExtra("result_key_edit_result");
                        if (result != null) {
                            if (result.deleted) {
                                isDelete = true;
                            }
                        }
                    } catch (Exception ex) {}
                }
                final Map<String, Object> values = new HashMap<String, Object>();
                values.put("isDelete", isDelete);
                values.put("fileId", fileId);
                JsPreviewFileApi.this.notifySuccess(callbackId, values);
                // Unregistering here means a later result with code 1107 is not reported to this
                // callbackId a second time.
                activity.removeActivityCallbacks(this);
                return true;
            }
        };
        activity.addActivityCallbacks(this.activityResultListener);
        IFileDownload.get().startActivityForResult_FileDownloadPreviewActivity(activity, 1107, 13, chatItem, needEdit, needEdit, needEdit, checkCode, 0L);
    }
}
