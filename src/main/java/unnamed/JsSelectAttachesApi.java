/*
 * Lets a page pick attachments from one or more sources chosen by bit flags in "type", then
 * reports what was picked. run turns the flags into menu items, each wiring a callback that
 * answers the page with notifySuccess, notifyFail or notifyCancel for the same callbackId. Image
 * sources report type 1 with uploaded image URLs and sizes. File sources share one callback that
 * first fetches an attachment key and then calls notifyFileSelected, which reports type 2. When
 * exactly one item is built it runs at once; otherwise the menu is shown on the activity.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.qydisk.api.IQyDisk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JsSelectAttachesApi extends JsApiBase
{
    /**
     * The screen that the menu, the progress dialog and the picker flows attach to; the callbacks
     * below dismiss its progress dialog.
     */
    private SuperActivity activity = null;
    
    public JsSelectAttachesApi(final JsApiHandler2 api, final SuperActivity activity) {
        super(api, "wwapp.selectImgFromImagePickerOrFileFromFav");
        this.activity = activity;
    }
    
    /**
     * Builds the type 2 reply for a picked file. Name, extension, size, MD5 and content type come
     * from the chat item, while fileId and checkCode come from the attachment key, so the page
     * gets the key's id, not the native one; both ids are logged. The reported type is always 2;
     * the type parameter only appears in the log. A chat item without a file message fails the
     * call.
     */
    private void notifyFileSelected(final JsPage jsPage, final String callbackId, final int type, final ChatMessageItem chatMessageItem, final String fileId, final String checkCode) {
        final WwRichmessage.FileMessage fileMessage = chatMessageItem.getFileMessage();
        if (fileMessage == null) {
            Logger3.log("JSFuncSelectAttaches", new Object[] { "JS_SELECT_ATTACHES type=", type, " doCallback null fileMessage" });
            this.notifyFail(callbackId);
            return;
        }
        final String fileName = StringUtil2.bytesToString(fileMessage.fileName);
        Logger3.log("JSFuncSelectAttaches", new Object[] { "doCallback fileid native=", chatMessageItem.getFileId(), " h5=", fileId });
        final Map<String, Object> values = new HashMap<String, Object>();
        values.put("type", 2);
        values.put("fromPlat", "Android");
        values.put("fileName", fileName);
        values.put("fileExt", chatMessageItem.getFileExt());
        values.put("fileSize", chatMessageItem.getFileSize());
        values.put("fileId", fileId);
        values.put("fileMd5", chatMessageItem.getMd5());
        values.put("fileUploadType", chatMessageItem.getContentType());
        values.put("checkCode", checkCode);
        this.notifySuccess(callbackId, values);
    }
    
    @Override
    public void run(final JsApiHandler2 jsPage, final String callbackId, final Bundle bundle) {
        // With no type given, 255 sets every flag checked below (0x1, 0x2, 0x4, 0x10), so all
        // available sources are offered.
        final int type = JsUtil.getInteger(bundle, "type", 255);
        final int watermarkFlag = JsUtil.getInteger(bundle, "watermark_flag", 0);
        // maxSelectCount only reaches the multi-image picker; the camera item always reports one
        // image.
        final int maxSelectCount = JsUtil.getInteger(bundle, "maxSelectCount", 1);
        Logger3.log("JSFuncSelectAttaches", new Object[] { "JS_SELECT_ATTACHES type=", type, " maxSelectCount=", maxSelectCount });
        int types = type;
        // Encryption is checked on every run, so the same type can offer different sources as that
        // setting changes.
        if (EncryptUtil.IsEncryptEnable()) {
            Logger3.log("JSFuncSelectAttaches", new Object[] { "JS_SELECT_ATTACHES IsEncryptEnable(), disallow SELECT_ATTACH_TYPE_FLAG_FAVOR" });
            // Clear the favorites flag (0x2)
            types = (type & 0xFFFFFFFD);
        }
        // For example, type 2 with encryption on becomes 0 here and fails with "type invalid"
        // before any menu is built.
        if (types == 0) {
            Logger3.log("JSFuncSelectAttaches", new Object[] { "JS_SELECT_ATTACHES none type" });
            this.notifyFail(callbackId, "type invalid");
            return;
        }
        final MenuItemCollection menuList = MenuIds.createBuilder();
        // 0x11 matches either 0x1 or 0x10, so a request with bit 0x1 offers this camera item as
        // well as the picker item below. Its label is then replaced with a string resource.
        if ((types & 0x11) != 0x0) {
            menuList.addItem(MenuIds.stickerMenuSpec, new MenuItemHost<MediaPickFlow.MediaPickParams>() {
                @Override
                public void onSelected(final MediaPickFlow.MediaPickParams params) {
                    // Each source builds a fresh callback, so its reply always goes to this run's
                    // callbackId.
                    params.setCallback(new EmptyCallback() {
                        public void handleResult(final MediaPickFlow.MediaPickResult result) {
                            // A null result is treated as a failure; the progress dialog is
                            // dismissed first so it does not stay up.
                            if (result == null) {
                                JsSelectAttachesApi.this.activity.dismissProgress();
                                JsSelectAttachesApi.this.notifyFail(callbackId);
                                return;
                            }
                            final ArrayList<String> fileIds = new ArrayList<String>();
                            final ArrayList<ImageSendController.UploadResult> uploaded = new ArrayList<ImageSendController.UploadResult>();
                            // The camera yields one image, so the reply always carries one file id
                            // (the remote URL) and uploadFailCnt 0.
                            final ImageSendController.UploadResult fileEntry = new ImageSendController.UploadResult();
                            fileEntry.path = result.localPath;
                            fileEntry.url = result.remoteImageUrl;
                            fileEntry.aeskey = result.aeskey;
                            fileIds.add(fileEntry.url);
                            uploaded.add(fileEntry);
                            // The array is sized from uploaded, which always holds as many entries
                            // as fileIds.
                            final String[] fileIdArray = fileIds.toArray(new String[uploaded.size()]);
                            final ImageSendController.UploadResult[] uploadedArray = uploaded.toArray(new ImageSendController.UploadResult[uploaded.size()]);
                            final HashMap<String, Object> values = new HashMap<String, Object>();
                            values.put("type", 1);
                            values.put("fileIds", fileIdArray);
                            values.put("fileSize", JsUtil.getFileSizes(uploadedArray));
                            values.put("uploadFailCnt", 0);
                            JsSelectAttachesApi.this.notifySuccess(callbackId, values);
                        }
                        
                        @Override
                        public void onError(final int code, final Throwable t) {
                            // Error and cancel both close the progress dialog before replying with
                            // fail or cancel.
                            super.onError(code, t);
                            JsSelectAttachesApi.this.activity.dismissProgress();
                            JsSelectAttachesApi.this.notifyFail(callbackId);
                        }
                        
                        @Override
                        public void onCancel() {
                            super.onCancel();
                            JsSelectAttachesApi.this.activity.dismissProgress();
                            JsSelectAttachesApi.this.notifyCancel(callbackId);
                        }
                        
                        @Override
                        public void onComplete(final Object o) {
                            // The flow delivers its result as Object; the cast assumes a
                            // MediaPickResult, and a null result is handled in handleResult.
                            this.handleResult((MediaPickFlow.MediaPickResult)o);
                        }
                    });
                    params.activityRef = new ActivityCallbackRef<>(JsSelectAttachesApi.this.activity);
                    final CustomCameraActivity_Param cameraParam = new CustomCameraActivity_Param();
                    // Photo only, with no album and no video; the result is returned to the caller
                    // instead of being saved to the gallery, and the page's watermark flag is
                    // passed through.
                    cameraParam.enableAlbum = false;
                    cameraParam.enableVideo = false;
                    cameraParam.enablePhoto = true;
                    cameraParam.returnResult = true;
                    cameraParam.outputPath = "";
                    cameraParam.saveToGallery = false;
                    cameraParam.isHDCamera = true;
                    cameraParam.watermarkType = watermarkFlag;
                    params.cameraParam = cameraParam;
                    params.sendToTarget();
                }
            });
            // The item is looked up by its id after adding; the null check only guards the
            // relabel.
            final LabelItem2 menuItem = menuList.findItemById(MenuIds.stickerMenuSpec.menuId);
            if (menuItem != null) {
                menuItem.text = AppContext2.getString(2131824093);
            }
        }
        if ((types & 0x1) != 0x0) {
            menuList.addItem(MenuIds.mainMenuSpec, new MenuItemHost<ImageSendController.ImageSendParams>() {
                @Override
                public void onSelected(final ImageSendController.ImageSendParams params) {
                    params.setCallback(new EmptyCallback() {
                        public void handleResult(final ImageSendController.UploadResult[] results) {
                            // In this picker, progress is dismissed before replying on every
                            // outcome: success, error and cancel.
                            JsSelectAttachesApi.this.activity.dismissProgress();
                            final ArrayList<String> fileIds = new ArrayList<String>();
                            final ArrayList<ImageSendController.UploadResult> uploaded = new ArrayList<ImageSendController.UploadResult>();
                            final ArrayList<ImageSendController.UploadResult> failed = new ArrayList<ImageSendController.UploadResult>();
                            // Failed uploads are only counted. For example, 3 results with 1
                            // failed reply with 2 file ids, their sizes and uploadFailCnt 1. If
                            // all fail, the call still succeeds with empty arrays.
                            for (final ImageSendController.UploadResult fileEntry : results) {
                                if (fileEntry.uploadFailed) {
                                    failed.add(fileEntry);
                                }
                                else {
                                    fileIds.add(fileEntry.url);
                                    uploaded.add(fileEntry);
                                }
                            }
                            final String[] fileIdArray = fileIds.toArray(new String[uploaded.size()]);
                            final ImageSendController.UploadResult[] uploadedArray = uploaded.toArray(new ImageSendController.UploadResult[uploaded.size()]);
                            final HashMap<String, Object> values = new HashMap<String, Object>();
                            values.put("type", 1);
                            values.put("fileIds", fileIdArray);
                            values.put("fileSize", JsUtil.getFileSizes(uploadedArray));
                            values.put("uploadFailCnt", failed.size());
                            JsSelectAttachesApi.this.notifySuccess(callbackId, values);
                        }
                        
                        @Override
                        public void onError(final int code, final Throwable t) {
                            super.onError(code, t);
                            JsSelectAttachesApi.this.activity.dismissProgress();
                            JsSelectAttachesApi.this.notifyFail(callbackId);
                        }
                        
                        @Override
                        public void onCancel() {
                            super.onCancel();
                            JsSelectAttachesApi.this.activity.dismissProgress();
                            JsSelectAttachesApi.this.notifyCancel(callbackId);
                        }
                        
                        @Override
                        public void onComplete(final Object o) {
                            this.handleResult((ImageSendController.UploadResult[])o);
                        }
                        
                        @Override
                        public void onStart() {
                            super.onStart();
                        }
                    });
                    params.activityRef = new ActivityCallbackRef<>(JsSelectAttachesApi.this.activity);
                    // The page's maxSelectCount, default 1, limits how many images this picker
                    // returns.
                    params.maxCount = maxSelectCount;
                    params.allowOriginal = true;
                    params.allowEdit = true;
                    // The picker shows progress on start, and this callback's handlers dismiss it.
                    params.showProgressOnStart = true;
                    params.sendToTarget();
                }
            });
        }
        // One callback is shared by all file sources below (0x2 and 0x4); it turns a picked chat
        // item into an attachment key request and then the type 2 reply.
        final EmptyCallback callback = new EmptyCallback() {
            @Override
            public void onError(final int code, final Throwable t) {
                super.onError(code, t);
                JsSelectAttachesApi.this.notifyFail(callbackId);
            }
            
            public void handleItem(final ChatMessageItem chatMessageItem) {
                // A missing item, or one without a file message, fails at once, before any key
                // request is made.
                if (chatMessageItem == null) {
                    Logger3.log("JSFuncSelectAttaches", new Object[] { "JS_SELECT_ATTACHES type=", 2, " onComplete result=[null]" });
                    JsSelectAttachesApi.this.notifyFail(callbackId);
                    return;
                }
                if (chatMessageItem.getFileMessage() == null) {
                    Logger3.log("JSFuncSelectAttaches", new Object[] { "JS_SELECT_ATTACHES type=", 2, " onComplete fileMessage=[null]" });
                    JsSelectAttachesApi.this.notifyFail(callbackId);
                    return;
                }
                // Requests a key for this single file id; the reply uses keys[0], so the page gets
                // the key's fileid and checkcode.
                WorkflowApplyService.getService().GetAttachmentKey(1, new String[] { chatMessageItem.getFileId() }, new WorkflowApplyService.IGetAttachmentKeyCalblack() {
                    public void onComplete(final String[] fileIds, final WwWorkflow.AttachmentKey[] keys) {
                        JsSelectAttachesApi.this.activity.dismissProgress();
                        // Mismatched lengths fail the call. Equal but empty arrays pass this
                        // check, and keys[0] then throws, which the catch below also reports as a
                        // failure.
                        if (fileIds.length != keys.length) {
                            Logger3.log("JSFuncSelectAttaches", new Object[] { "JS_SELECT_ATTACHES type=", 2, " GetAttachmentKey onComplete no keys" });
                            JsSelectAttachesApi.this.notifyFail(callbackId);
                            return;
                        }
                        try {
                            JsSelectAttachesApi.this.notifyFileSelected(jsPage, callbackId, 2, chatMessageItem, keys[0].fileid, keys[0].checkcode);
                        }
                        catch (Exception ex) {
                            Logger3.log("JSFuncSelectAttaches", new Object[] { "JS_SELECT_ATTACHES type=", 2, " GetAttachmentKey onComplete err:", ex });
                            JsSelectAttachesApi.this.notifyFail(callbackId);
                        }
                    }
                    
                    public void onError() {
                        Logger3.log("JSFuncSelectAttaches", new Object[] { "JS_SELECT_ATTACHES type=", 2, " GetAttachmentKey onError" });
                        JsSelectAttachesApi.this.activity.dismissProgress();
                        JsSelectAttachesApi.this.notifyFail(callbackId);
                    }
                    
                    // The key request shows progress on start; both onComplete and onError dismiss
                    // it.
                    public void onStart() {
                        JsSelectAttachesApi.this.activity.showProgress(null);
                    }
                });
            }
            
            @Override
            public void onCancel() {
                super.onCancel();
                JsSelectAttachesApi.this.notifyCancel(callbackId);
            }
            
            @Override
            public void onComplete(final Object o) {
                // The cast assumes the source returns a ChatMessageItem; null is handled in
                // handleItem.
                this.handleItem((ChatMessageItem)o);
            }
        };
        // Bit 0x2 has already been cleared above when encryption is enabled, so this source is
        // never offered then.
        if ((types & 0x2) != 0x0) {
            menuList.addItem(MenuIds.toolMenuSpec, new MenuItemHost<ActionParams>() {
                @Override
                public void onSelected(final ActionParams actionParams) {
                    // The menu supplies generic ActionParams; this item casts them to the
                    // collection setter before wiring the shared callback.
                    final CollectionParamsSetter collectionParamsSetter = (CollectionParamsSetter)actionParams;
                    collectionParamsSetter.setResultCallback(callback);
                    collectionParamsSetter.setActivityRef(new ActivityCallbackRef<>(JsSelectAttachesApi.this.activity));
                    collectionParamsSetter.sendToTarget();
                }
            });
        }
        // Bit 0x4 can add two items, each only when its service reports support; both hand results
        // to the shared callback. For example, type 4 with neither supported leaves the menu
        // empty, and the call fails below.
        if ((types & 0x4) != 0x0 && ICloudDisk.get().isSelectFileFromCloudDiskSupport()) {
            menuList.addItem(MenuIds.imageMenuSpec, new MenuItemHost<ActionParams>() {
                @Override
                public void onSelected(final ActionParams actionParams) {
                    // Both 0x4 items configure the same cloud disk setter; only the menu spec and
                    // the enabling check differ.
                    final CloudDiskParamsSetter cloudDiskParamsSetter = (CloudDiskParamsSetter)actionParams;
                    cloudDiskParamsSetter.setResultCallback(callback);
                    cloudDiskParamsSetter.setActivityRef(new ActivityCallbackRef<>(JsSelectAttachesApi.this.activity));
                    cloudDiskParamsSetter.sendToTarget();
                }
            });
        }
        if ((types & 0x4) != 0x0 && IQyDisk.get().isCloudDiskAppEnabled()) {
            menuList.addItem(MenuIds.linkMenuSpec, new MenuItemHost<ActionParams>() {
                @Override
                public void onSelected(final ActionParams actionParams) {
                    final CloudDiskParamsSetter cloudDiskParamsSetter = (CloudDiskParamsSetter)actionParams;
                    cloudDiskParamsSetter.setResultCallback(callback);
                    cloudDiskParamsSetter.setActivityRef(new ActivityCallbackRef<>(JsSelectAttachesApi.this.activity));
                    cloudDiskParamsSetter.sendToTarget();
                }
            });
        }
        // With a single option, run it directly instead of showing the menu
        if (menuList.getCount() <= 1) {
            // With exactly one source, it opens directly without showing a menu. With none left,
            // for example when every set bit was unsupported, the call fails.
            if (menuList.getCount() == 0) {
                Logger3.log("JSFuncSelectAttaches", new Object[] { "JS_SELECT_ATTACHES no menu item" });
                this.notifyFail(callbackId, "type invalid");
                return;
            }
            menuList.runFirst();
            return;
        }
        // With two or more items the menu is shown, and nothing is reported until a chosen source
        // finishes, fails or is cancelled.
        menuList.show(this.activity);
    }
}
