/*
 * Closes web activities of type "JsWebActivity" when the page calls "wwapp.closeWebViews", and
 * passes an exclude flag through to the launch module. The flag is true only when the args carry
 * "exclude" equal to the text "true". Missing args, an empty value or any other text give false.
 * Any throwable is logged and swallowed, and the page gets no callback on either path.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.launch.api.ILaunch;

public class CloseWebViewsJsFunc extends JsApiHandler {

	private Activity mContext;

	public CloseWebViewsJsFunc(Activity activity, JsApiHandler2 icmgr) {
		super(icmgr, "wwapp.closeWebViews");
		mContext = activity;
	}
	
	@Override
	public void run(JsApiHandler2 mgr, String callbackId, Bundle args) {
		Logger.d("I3rdJsInterface", "wwapp.closeWebViews");
		try {
		    if (null == args) {
			    // 不传参数时按 exclude=false 处理
				ILaunch.get().finishTargetTypeActivityExculde("JsWebActivity", mContext, false);
		    } else {
                // For example, exclude "true" closes with true, while "yes" or "1" close with
                // false.
                String exclude = args.getString("exclude");
                if (StringUtils.isEmpty(exclude)) {
                    ILaunch.get().finishTargetTypeActivityExculde("JsWebActivity", mContext, false);
                } else {
                    if (StringUtils.equals("true", exclude)) {
                        ILaunch.get().finishTargetTypeActivityExculde("JsWebActivity", mContext, true);
                    } else {
                        ILaunch.get().finishTargetTypeActivityExculde("JsWebActivity", mContext, false);
                    } 
                }
		    }
		} catch (Throwable t) {
			Logger.i("I3rdJsInterface", "ConstantsJSAPIFunc.JSFunc_CloseUrl", t.getMessage());
		}
	}

}
