/*
 * Shows a list menu for a bitmap and runs the chosen action: forward to contacts, upload and store
 * as a favorite file, save to the gallery, share through WxPayManager, or act on a QR code found
 * in the image. The menu opens at once while QR decoding runs; if content is found, a QR entry is
 * appended to the open dialog. Forwarding takes two steps: the bitmap is saved to mPath and a
 * contact picker is started with request code 101, and onActivityResult later reads mPath to send
 * the image. mPath and qrCodeContent are cleared at the start of each showImageMenu.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 1. 保存到本地
 * 2. 转发给同事
 * 3. 二维码菜单
 */
public class ImageMenuHandler implements ActivityResultCallback {

    /**
     * Host activity. It shows and hides progress, and it receives this handler as an
     * activity-result callback when forwarding starts.
     */
    private SuperActivity activity;

    private ImageMenuHandler(SuperActivity activity) {
        this.activity = activity;
    }

    public static ImageMenuHandler create(SuperActivity activity) {
        return new ImageMenuHandler(activity);
    }

    /**
     * File path of the most recently saved bitmap. The forward and upload actions set it, and
     * onForwardResult reads it once the picker returns.
     */
    private String mPath = null;

    /**
     * Builds the menu for one bitmap and opens it; a null bitmap shows nothing.
     */
    public void showImageMenu(final Bitmap bitmap) {
        // Runs before the null check, so a previous menu's path or QR content is gone even when no
        // new menu is shown.
        reset();

        if (bitmap == null) {
            return;
        }

        // Item ids double as the action codes in the click switch: 1 forward, 4 upload as file, 2
        // save, 7 share, 6 QR. The capacity of 5 leaves room for the optional share and QR items.
        final List<LabelItem2> menuItems = new ArrayList<>(5);

        //选项：转发给同事、添加为文件、保存本地、转发到微信
        LabelItem2 forwardMenuItem = new LabelItem2(AppContext2.getString(2131827057), 1);
        LabelItem2 uploadAsFileItem = new LabelItem2(AppContext2.getString(2131829754), 4);
        LabelItem2 saveLocalMenuItem = new LabelItem2(AppContext2.getString(2131829891), 2);
        menuItems.add(forwardMenuItem);
        menuItems.add(uploadAsFileItem);
        menuItems.add(saveLocalMenuItem);

        // The share item is included only if sharing is enabled at the moment the menu is built.
        if (WxPayManager.getInstance().isShareEnabled()) {
            LabelItem2 uploadToWeixin = new LabelItem2(AppContext2.getString(2131824075), 7);
            menuItems.add(uploadToWeixin);
        }

        final ChoiceDialog dialogView = DialogUtil.showListDialog(this.activity, null, menuItems, new ChoiceDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(LabelItem2 labelItem) {
                int id = labelItem.id;
                switch (id) {
                    case 1:
                        // The picker flow needs a file, so the bitmap is first written to disk off
                        // the UI thread. Progress stays visible while it saves.
                        showProgress("");
                        //先存到本地再分享
                        ThreadUtil.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                String path = ImageSaver.saveBitmap(activity, bitmap);
                                // With an empty path the handler is not registered and no picker
                                // opens; the only visible effect is that progress is dismissed.
                                if (!TextUtils.isEmpty(path)) {
                                    mPath = path;
                                    ThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Registered before the picker starts, so the result
                                            // for request code 101 comes back to onActivityResult.
                                            activity.addActivityCallbacks(ImageMenuHandler.this);
                                            ISelectFactory.get().openSelectForMsgForward(activity, 101, 0L, ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null);
                                        }
                                    });
                                }
                                // Runs on both outcomes, so progress does not stay on screen after
                                // a failed save.
                                dismissProgress();
                            }
                        });
                        break;

                    case 4:
                        uploadImageAsFile(bitmap);
                        break;

                    case 2:
                        saveImage(bitmap);
                        break;

                    case 7:
                        shareImageToWx(bitmap);
                        break;

                    case 6:
                        handleQrCode();
                        break;

                    default:
                        break;
                }
            }
        });

        // Decoding runs while the dialog is already visible. The callback stores both results. For
        // non-empty content, it appends the QR item and refreshes the dialog.
        QrCodeDetector.decode(bitmap, new QrCodeDetector.QrCallback() {
            @Override
            public void onResult(String type, String content) {
                qrCodeContent = content;
                qrCodeType = type;
                if (!StringUtils.isEmpty(qrCodeContent)) {
                    LabelItem2 item = new LabelItem2(AppContext2.getString(2131829889), 6);
                    // Skips the add when no dialog was returned, or when menuItems already
                    // contains an item equal to this one by LabelItem2.equals.
                    if (dialogView != null && !menuItems.contains(item)) {
                        menuItems.add(item);
                        dialogView.updateItems(menuItems);
                    }
                }
            }
        });
    }

    /**
     * Last decoder result. handleQrCode passes both fields on unchanged. The QR item is only added
     * from the decoder callback, so both fields are set before it can be clicked.
     */
    private String qrCodeContent = null;
    private String qrCodeType = null;

    /**
     * Saves the bitmap in the background, uploads the file to the CDN on the UI thread, and on
     * success stores it as a single favorite file message.
     */
    private void uploadImageAsFile(final Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }
        showProgress("");
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                final String path = ImageSaver.saveBitmap(activity, bitmap);
                mPath = path;
                // When no path comes back, the else branch only dismisses progress and shows no
                // message.
                if (!TextUtils.isEmpty(path)) {
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress stays visible until onUploadCompleted, which dismisses it
                            // for both success and failure.
                            CdnUploadManager.getInstance().upload(CdnUploadManager.toCdnFileType(14), mPath, new CdnUploadManager.CdnUploadListener() {
                                @Override
                                public void onUploadCompleted(int errorCode, final String fileid, final String mAesKey, final String mFileMd5) {
                                    dismissProgress();
                                    if (errorCode == 0) {
                                        ChatMessageItem message = IMsg.get().initMsgItem();
                                        message.setSenderId(MK.service(IAccount.class).getLoginUserId());
                                        // Send time is kept in whole seconds: 12,345,678 ms
                                        // becomes 12,345.
                                        int tmInSeconds = (int) (System.currentTimeMillis() / 1000);
                                        message.setSendTime(tmInSeconds);
                                        message.setContentType(14);
                                        WwRichmessage.FileMessage msg = new WwRichmessage.FileMessage();
                                        // Any failure while reading the file name or size is
                                        // swallowed. Those fields keep their defaults, and the id,
                                        // key and checksum below are still filled in.
                                        try {
                                            msg.url = path.getBytes();
                                            msg.fileName = FileUtil.getFileName(path).getBytes();
                                            msg.size = FileUtil.getFileSize(path);
                                        } catch (Throwable throwable) {
                                            // do nothing
                                        }
                                        msg.aesKey = mAesKey.getBytes();
                                        msg.fileId = fileid.getBytes();
                                        msg.md5 = mFileMd5.getBytes();

                                        message.setFileMessage(msg);
                                        ICollectionFile.get().addSingleFavoriteItem(message, activity, null);

                                        ToastUtil.showTextRes(2131826994, 3);
                                    } else {
                                        ToastUtil.showTextWithIcon(AppContext2.getString(2131829736), 2131234278);
                                    }
                                }

                                @Override
                                public void onProgressChanged(int completedBytes, int totalBytes) {

                                }
                            });
                        }
                    });
                } else {
                    dismissProgress();
                }
            }
        });
    }

    /**
     * Passes the bitmap straight to WxPayManager and only logs the returned value; nothing is
     * shown to the user here.
     */
    private void shareImageToWx(Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }
        Object result = WxPayManager.getInstance().shareImage(this.activity, bitmap, null, null, false, null);
        Logger3.d("ImageOnLongPressMenu", new Object[]{"onShareImageToWx", result});
    }

    private void handleQrCode() {
        IAccount.get().handleQrRecognized(qrCodeContent, qrCodeType, this.activity, null, null);
    }

    /**
     * Writes the bitmap to a file in the background, adds it to the gallery when a path comes
     * back, and shows a toast for either outcome. This action does not change mPath.
     */
    private void saveImage(final Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }
        showProgress("");
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                String path = ImageSaver.saveBitmap(activity, bitmap);
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showText(AppContext2.getString(2131826798), 1);
                } else {
                    ImageSaver.addToGallery(activity, path);
                    ToastUtil.showText(AppContext2.getString(2131828948), 1);
                }
                dismissProgress();
            }
        });
    }

    /**
     * Claims only request code 101, the forward picker; returning false leaves other codes to
     * other callbacks.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                onForwardResult(resultCode, data);
                return true;
            default:
                return false;
        }
    }

    /**
     * Sends the saved image to each selected target. Items of type 3 get sendImageMessage by item
     * id, and items of type 1 are collected as users. A missing intent or an empty mPath ends the
     * method without action.
     */
    private void onForwardResult(int resultCode, Intent data) {
        if (null == data || TextUtils.isEmpty(mPath)) {
            return;
        }
        //选择结果
        IContactItem[] datas = ISelectFactory.get().getSelectedResultFromIntent(data);
        //转发类型
        int opType = ISelectFactory.get().getForwardOpTypeFromIntent(data);
        List<User> userList = new ArrayList<>();
        for (IContactItem item : datas) {
            switch (item.getType()) {
                case 3:
                    IMsg.get().sendImageMessage(this.activity, item.getItemId(), mPath, null);
                    break;
                case 1:
                    userList.add(item.getUser());
                    break;
            }
        }

        if (!AppContext2.isEmpty(userList)) {
            boolean result = false;
            // For any opType other than 0 or -1, each user is forwarded in a separate call, and
            // result is true if any call succeeded: results false, true, false give true.
            // Otherwise a single call covers all users.
            if (opType != 0 && opType != -1) {
                for (User user : userList) {
                    boolean ret = IMsg.get().forwardImageMessageByLocalPath(activity, new User[]{user}, mPath, null, null);
                    result = ret || result;
                }
            } else {
                User[] users = userList.toArray(new User[userList.size()]);
                result = IMsg.get().forwardImageMessageByLocalPath(activity, users, mPath, null, null);
            }

            // Only the user branch sets result, so a selection made up only of type-3 items never
            // shows this toast.
            if (result) {
                ToastUtil.showTextRes(2131828134, 1);
            }
        }
    }

    /**
     * Clears the saved path and QR content; qrCodeType keeps its old value until the next decode
     * result.
     */
    private void reset() {
        mPath = null;
        qrCodeContent = null;
    }

    private void showProgress(String tip) {
        activity.showProgress(tip);
    }

    private void dismissProgress() {
        activity.dismissProgress();
    }
}
