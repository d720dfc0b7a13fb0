/*
 * Opens the app's image pager for a JS call and returns the URLs it reports when it closes. run
 * checks the URL array and start index, registers this object for activity results on the
 * WebView's SuperActivity, and starts the pager with request code 1102, passing the JS callback id
 * inside a Bundle. onActivityResult removes the registration, reads that id back from the result
 * intent, and reports cancel, success with imageUrls, or failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.api.IMsg;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PreviewImagesApi extends JsApiHandler implements ActivityResultCallback{
	public PreviewImagesApi(JsApiHandler2 jsApiHandler2) {
		super(jsApiHandler2, "wwapp.previewImages");


	}

	/**
	 * Set in run and read in onActivityResult to reach the same activity when removing the
	 * registration; cleared once the 1102 result is handled.
	 */
	private JsApiHandler2 jsBridge;

	private void onPreviewResult(int resultCode, Intent data){
		// Without data the callback id cannot be recovered, so the page gets no callback.
		if (null == data) {
			Logger3.error(".jsapi.JsPreviewImages", new Object[]{"onJsSelectContactResult null data"});
			return;
		}

		try {
			String jsCallbackId = data.getBundleExtra("extra_key_saved_data").getString("extra_js_callback_id");

			if (resultCode == Activity.RESULT_CANCELED) {
				notifyCancel(jsCallbackId);

			} else if (Activity.RESULT_OK == resultCode) {

				Map<String, Object> params = new HashMap<>();
				String[] imageUrls = data.getStringArrayExtra("extra_key_image_urls");
				if(imageUrls==null){
					// A missing array is sent as empty so imageUrls is always an array.
					imageUrls = new String[0];
				}
				params.put("imageUrls",imageUrls);
				notifySuccess(jsCallbackId,params);

			} else {
				notifyFail(jsCallbackId);
			}
		} catch (Throwable err) {
			Logger3.error(".jsapi.JsPreviewImages", new Object[]{"onJsSelectContactResult err: ", err});
		}
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1102) {
			((SuperActivity) jsBridge.getWebView().getContext()).removeActivityCallbacks(this);

			onPreviewResult(resultCode, data);

			jsBridge = null;

			return true;
		}

		return false;
	}

	@Override
	public void run(JsApiHandler2 jsApiHandler2, String callback, Bundle jsArguments) {
		final Bundle extra = new Bundle();
		extra.putString("extra_js_callback_id", callback);

		String[] jsURLArray = jsArguments.getStringArray("imageUrls");

		int curIndex = JsUtil.getInteger(jsArguments, "curIndex", 0);
		boolean editable = JsUtil.getBoolean(jsArguments, "editable", true);
		if(AppContext2.isEmpty(jsURLArray)){
			notifyFail(callback,"invalid imageUrls");
			return;
		}
		// curIndex must point inside the array: with 3 URLs only 0 to 2 pass.
		if(curIndex<0||curIndex>=jsURLArray.length){
			notifyFail(callback,"invalid curIndex");
			return;
		}else{
			jsBridge = GenericListUtil.castElement(jsApiHandler2, JsApiHandler2.class);
			try {
				((SuperActivity) jsApiHandler2.getWebView().getContext()).addActivityCallbacks(this);

				Logger3.info(".jsapi.JsPreviewImages", new Object[]{"CommonJsApi.JS_PREVIEW_IMAGES urls: ", Arrays.toString(jsURLArray), editable});

				IMsg.get().startCommonImagePagerActivity((Activity)jsApiHandler2.getWebView().getContext()
						,1102,
						jsURLArray,
						null,
						curIndex,
						editable,
						extra);
			} catch (Throwable err) {
				Logger3.warn(".jsapi.JsPreviewImages", new Object[]{"run", err});
				notifyFail(callback);
			}
		}
	}
}
