/*
 * Launches a web page for the "url" arg through JsWebLauncher with an empty title. The page is
 * told success in every case, including an empty url or an exception, which is only logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.wework.common.web.JsWebLauncher;

public class OpenUrlJsFunc extends JsApiHandler {

	private Context mContext;

	public OpenUrlJsFunc(Activity activity, JsApiHandler2 icmgr) {
		super(icmgr, "openUrl");

		mContext = activity;
	}

	@Override
	public void run(JsApiHandler2 mgr, String callbackId, Bundle args) {
		Logger.d("I3rdJsInterface", "openUrl");
		try {
			String strUrl = args.getString("url");
			if (!StringUtils.isEmpty(strUrl)) {
				JsWebLauncher.launch(mContext, "", strUrl);
			}
		} catch (Throwable t) {
			Logger.i("I3rdJsInterface", "ConstantsJSAPIFunc.JSFunc_OpenUrl", t.getMessage());
		}
		
		notifySuccess(callbackId, null);
	}

}
