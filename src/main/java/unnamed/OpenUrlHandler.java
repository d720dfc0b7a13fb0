/*
 * Opens a URL from the request in the in-app web viewer. It fails with the message invalid url
 * when the url argument is null or empty.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebLauncher;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class OpenUrlHandler extends JsApiHandler {
    private WeakReference<SuperActivity> activityRef;

    public OpenUrlHandler(JsApiHandler2 api, SuperActivity activity) {
        super(api, "wwapp.openUrl");
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle args) {
        String url = args.getString("url");
        if (TextUtils.isEmpty(url)) {
            notifyFail(callbackId, "invalid url");
        } else {
            // The activity is held weakly, so get() may return null if it has been collected, and
            // that value is passed to the launcher as is.
            JsWebLauncher.open(this.activityRef.get(), "", url);
            notifySuccess(callbackId, new HashMap());
        }
    }
}
