/*
 * Shares a remote image or emoticon to WeChat. It checks that WeChat is available, downloads the
 * URL to a file named after the current time, then passes the file to WxPayManager and reports the
 * outcome through ShareUtil.ShareCallback. Download and share are asynchronous, so the callback
 * fires later, from the download result or the SDK response. onSuccess is called on any SDK
 * response, and onFail is called when the share could not be started.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;

public class EmoticonShareHelper {
    /**
     * thumbBmp is not read; the shared image comes only from the downloaded file.
     */
    public static void shareImageToWechat2(final Context context, String picUrl, final String title, final String description, Bitmap thumbBmp, final boolean shareTo, final ShareUtil.ShareCallback callback) {
        //调用api实现分享需要客户端已经安装微信
        if (!WxPayManager.getInstance().isWxAvailable()) {
            WxPayManager.getInstance().promptWxUnavailable(context);
            if (callback != null) callback.onFail();
            return;
        }
        // An empty URL returns without invoking the callback, so the caller gets neither onSuccess
        // nor onFail.
        if (StringUtil2.isEmpty(picUrl))return ;
        // The millisecond timestamp becomes the local file name, and getDownloadFilePath combines
        // it with the download's path.
        final String fileName = String.valueOf(System.currentTimeMillis());

        IFileDownload.get().downloadFile(picUrl, fileName, picUrl, null, "", -1, null, null, null, "", null, new IFtnDownloadCallback() {
            @Override
            public void onResult(int err, String path) {
                // err is only logged; a failed download shows up as an empty filePath or as
                // shareImage returning false.
                String filePath = IFileDownload.get().getDownloadFilePath(path, fileName);
                boolean b = false;
                Logger3.d("ShareUtil", "shareImageToWechat() downloadFile()", err, path, filePath, shareTo);
                if (!StringUtils.isEmpty(filePath)) {
                    // b is true only if the share request was started; WeChat's later reply
                    // arrives through onWxSdkRespCallback.
                    b = WxPayManager.getInstance().shareImage(context, filePath, title, description, shareTo, new WxPayManager.WxPayCallback() {
                        @Override
                        public void onWxSdkRespCallback(int errCode, String errBody) {
                            Logger3.d("ShareUtil", "shareImageToWechat()-->onWxSdkRespCallback:", errCode, errBody);
                            if (callback != null) {
                                // onSuccess fires for every SDK response; errCode and errBody are
                                // only logged.
                                callback.onSuccess();
                            }
                        }
                    });
                }
                Logger3.d("ShareUtil", "shareImageToWechat() downloadFile()", b, path, filePath);
                // Covers both an empty file path and a share request that did not start.
                if (!b) {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }
        }, new DownloadHelper.DownloadListener() {
            @Override
            public void onProgress(String downloadUrl, String fileName, int progress, int total) {

            }
        });
    }
    //表情分享微信
    public static void shareEmotionToWechat2(final Context context, String picUrl, String title, String description, Bitmap thumbBmp, final boolean shareTo, final ShareUtil.ShareCallback callback) {
        //调用api实现分享需要客户端已经安装微信
        if (!WxPayManager.getInstance().isWxAvailable()) {
            WxPayManager.getInstance().promptWxUnavailable(context);
            if (callback != null){callback.onFail();}
            return;
        }
        if (StringUtil2.isEmpty(picUrl))return;
        final String fileName =  String.valueOf(System.currentTimeMillis());

        IFileDownload.get().downloadFile(picUrl, fileName, picUrl, null, "", -1, null, null, null, "", null, new IFtnDownloadCallback() {
            @Override
            public void onResult(int err, String path) {
                String filePath = IFileDownload.get().getDownloadFilePath(path, fileName);
                boolean b = false;
                Logger3.d("ShareUtil", "shareEmotionToWechat() downloadFile()", err, path, filePath, shareTo);
                // With shareTo true the GIF/emoji check is skipped. Otherwise the file must pass
                // IMsg's isCanGifPicEmojiSend, or onFail is called at once.
                if (shareTo || IMsg.get().isCanGifPicEmojiSend(filePath)) {
                    if (!StringUtils.isEmpty(filePath)) {
                        // Emoticons are passed to WxPayManager as raw bytes rather than a path, so
                        // the whole file is read into memory.
                        byte[] fileData = FileUtil.readFile(filePath);
                            b = WxPayManager.getInstance().shareEmotion(context,fileData, title, description, shareTo, new WxPayManager.WxPayCallback() {
                                @Override
                                public void onWxSdkRespCallback(int errCode, String errBody) {
                                    Logger3.d("ShareUtil", "shareEmotionToWechat()-->onWxSdkRespCallback:", errCode, errBody);
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                }
                            });
                    }
                    Logger3.d("ShareUtil", "shareEmotionToWechat() downloadFile()", b, path, filePath);
                    if (!b) {
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                }else{
                    if (callback != null) {
                        callback.onFail();
                    }
                    return;
                }
            }
        }, new DownloadHelper.DownloadListener() {
            @Override
            public void onProgress(String downloadUrl, String fileName, int progress, int total) {

            }
        });
    }
}
