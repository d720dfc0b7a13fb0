/*
 * Shares an emoticon image, given by the "url" argument, through
 * EmoticonShareHelper.shareEmotionToWechat2 for the held SuperActivity. A progress dialog is shown
 * before the share starts. Each of the three callback outcomes dismisses it first, then reports a
 * status string such as "wwapp.shareWxEmoticon:ok" through jsPage.onResult.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * JS接口：分享表情到微信
 * 
 */
public class ShareWxEmoticon implements JsCommandHandler {
	
	/**
	 * Serves as both the host of the progress dialog and the context for the share; it is set once
	 * in the constructor.
	 */
	private SuperActivity activity = null;
	
	public ShareWxEmoticon(SuperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run(final JsApiHandler2 jsPage, final String callbackId, Bundle args) {
	    String emotionUrl = args.getString("url");
	    Logger3.d("JsShareWxEmoticon", "url", emotionUrl);
	    
	    DialogUtil.showProgress(activity, AppContext2.getString(R.string.download_emoticon_photo));
	    
	    EmoticonShareHelper.shareEmotionToWechat2(activity, emotionUrl, null, null, null,
            false, new ShareUtil.ShareCallback() {
                @Override
                protected void onCancel() {
                    DialogUtil.dismissProgress(activity);
        	          jsPage.onResult(callbackId, "wwapp.shareWxEmoticon:cancel", null);
                }

                @Override
                protected void onFail() {
                    DialogUtil.dismissProgress(activity);
        	          jsPage.onResult(callbackId, "wwapp.shareWxEmoticon:fail", null);
                }

                @Override
                protected void onSuccess() {
                    DialogUtil.dismissProgress(activity);
        	          jsPage.onResult(callbackId, "wwapp.shareWxEmoticon:ok", null);
                }
            });
	}
	
}
