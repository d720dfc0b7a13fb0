/*
 * Handles translateVoice by uploading the voice file named by localId through the CDN uploader.
 * The returned file id and key are then passed to the message service for speech-to-text. The page
 * gets translateResult on success, or a failure reason of network error, system error or translate
 * time out. A progress dialog, shown when isShowProgressTips is 1, is dismissed once the upload
 * fails or the translation answers.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.HashMap;
import java.util.Map;

public class JsFuncTranslateVoice extends JsApiHandler {
    private SuperActivity activity;

    public JsFuncTranslateVoice(JsApiHandler2 jsApiHandler, SuperActivity activity) {
        super(jsApiHandler, "translateVoice");
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 handler, final String callbackId, Bundle data) {
        Logger3.v("JsFuncTranslateVoice", callbackId,data);
        String localId = data.getString("localId");
        // isShowProgressTips must be a numeric string; a missing or non-numeric value throws here
        // before any check or callback.
        final int isShowProgress = Integer.valueOf(data.getString("isShowProgressTips"));
        String voiceFullPath = LocalIdUtil.fromLocalId(localId);

        // Connectivity is checked before the progress dialog appears, so an offline call never
        // shows one.
        if(!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.apg, 0);
            this.notifyFail(callbackId, "network error");
            return ;
        }

        if(isShowProgress == 1) {
            this.activity.showProgress(AppContext2.getString(R.string.cmt));
        }

        // The upload uses type 4, and progress updates are ignored.
        CdnUploadManager.getInstance().upload(4, voiceFullPath,
                new CdnUploadManager.CdnUploadListener() {
                    @Override
                    public void onProgressChanged(int uploaded, int total) {

                    }

                    @Override
                    public void onUploadCompleted(int ret, String fileId, String encryKey, String voiceUrl) {
                        Logger3.v("JsFuncTranslateVoice", "startCdnFileUpload onUploadCompleted", ret,
                                fileId, encryKey);

                        // A nonzero upload result stops here with an icon toast and never reaches
                        // translation.
                        if(ret != 0) {
                            ToastUtil.showIconToast(AppContext2.getString(R.string.cuh), R.drawable.backgroud_top_bubble_bg);
                            if(isShowProgress == 1) {
                                activity.dismissProgress();
                            }
                            JsFuncTranslateVoice.this.notifyFail(callbackId, "system error");
                            return ;
                        }

                        IMsg.get().TranslateVoiceText(fileId, encryKey, 0, new VoiceTransListener() {
                            @Override
                            public void onResult(int ret, WwMessage.VoiceTransInfo transInfo) {
                                if(isShowProgress == 1) {
                                    activity.dismissProgress();
                                }
                                Logger3.v("JsFuncTranslateVoice", "TranslateVoiceText onResult", ret);
                                // Result 5 is reported as a timeout. Any other nonzero code, or a
                                // zero code with null transInfo, is reported as a system error.
                                if(ret != 0 || transInfo == null) {
                                    if(ret == 5) {
                                        ToastUtil.show(R.string.aq1, 0);
                                        JsFuncTranslateVoice.this.notifyFail(callbackId, "translate time out");
                                        return;
                                    }
                                    ToastUtil.show(R.string.aq0, 0);
                                    JsFuncTranslateVoice.this.notifyFail(callbackId, "system error");
                                } else {
                                    // The transText bytes become a string and are the only field
                                    // of the success payload.
                                    String text = StringUtil2.bytesToString(transInfo.transText);
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("translateResult", text);
                                    JsFuncTranslateVoice.this.notifySuccess(callbackId, params);
                                }
                            }
                        });
                    }
                });
    }
}
