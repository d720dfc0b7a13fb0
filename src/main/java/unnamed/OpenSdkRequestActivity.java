package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWMediaFile;
import com.tencent.wework.api.model.WWOpenProfile;

/**
 * Another app's open-SDK request (exported in the manifest): the message of the SDK function that the intent names
 * under {@link #EXTRA_SDK_FUNC} (the names of WeworkApiHelper.hasSdkFunc), read from the intent's extras; once the
 * app's SDK functions are known (WeworkApiHelper.checkSSOAuth), a request of a function that the app has goes to its
 * handler with the intent, any other is dropped, and the screen finishes.
 */
public class OpenSdkRequestActivity extends Activity {

    public static final String EXTRA_SDK_FUNC = "_wwapi_sdkfunc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        String sdkFunc = intent.getStringExtra(EXTRA_SDK_FUNC);
        // An unknown or missing function name gives null, so the screen finishes without reading
        // extras or checking anything.
        final BaseMessage message = "WWKSSOReq".equals(sdkFunc) ? new WWAuthMessage.Req()
                : "WWKSendMessageReq".equals(sdkFunc) ? new WWMediaFile()
                : "WWOpenProfile".equals(sdkFunc) ? new WWOpenProfile() : null;
        if (message == null) {
            finish();
            return;
        }
        // The message is filled from the extras before the check, which is handed the message.
        message.fromBundle(intent.getExtras());
        WeworkApiHelper.checkSSOAuth(message, intent, (errorCode, arg1, arg2, obj1, obj2) -> {
            // Checked in the callback, once the app's functions are known; the callback's error
            // code and other arguments are not looked at.
            if (!WeworkApiHelper.hasSdkFunc(message, intent)) {
                Logger3.t("WWAPIHelper", "refused", sdkFunc);
            } else if (message instanceof WWAuthMessage.Req) {
                WeworkApiHelper.handleAuthMsg((WWAuthMessage.Req) message, intent);
            } else if (message instanceof WWMediaFile) {
                WeworkApiHelper.handleMediaMsg((WWMediaFile) message, intent);
            } else {
                WeworkApiHelper.handleWechatProfileCode(this, (WWOpenProfile) message, null);
            }
            // Runs on every path, so a refused request also closes the screen.
            finish();
        });
    }
}
