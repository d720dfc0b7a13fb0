package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

/**
 * The app's way to WeChat: sharing to it and paying through it, by WeChat's open SDK. Neither WeChat nor its SDK is
 * part of this build, so WeChat is unavailable: nothing is shared or paid, the share calls answer false and no
 * callback is called.
 */
public class WxPayManager {

    private static final WxPayManager INSTANCE = new WxPayManager();

    /** Hears WeChat's answer to a request: its error code (0 is success) and its message. */
    public interface WxPayCallback {
        void onWxSdkRespCallback(int errCode, String message);
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    /** True when requests can be sent to WeChat. */
    public boolean isWxAvailable() {
        return false;
    }

    /** True when WeChat Pay (and binding the account to WeChat) can be used. */
    public boolean isWxPaySupported() {
        return isWxAvailable();
    }

    /** Tells the user that WeChat cannot be reached. */
    public void promptWxUnavailable(Context context) {
        Toast.makeText(context, R.string.wx_unavailable, Toast.LENGTH_SHORT).show();
    }

    /** Shares the image file to WeChat (its timeline when toTimeline); true when the request was sent. */
    public boolean shareImage(Context context, String filePath, String title, String description, boolean toTimeline,
            WxPayCallback callback) {
        return isWxAvailable();
    }

    /** Shares the image to WeChat (its timeline when toTimeline); true when the request was sent. */
    public boolean shareImage(Context context, Bitmap image, String title, String description, boolean toTimeline,
            WxPayCallback callback) {
        return isWxAvailable();
    }
}
