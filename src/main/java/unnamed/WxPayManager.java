package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import java.util.Map;

/**
 * The app's way to the messenger: sharing to it and paying through it, by the messenger's open SDK. Neither the messenger nor its SDK is
 * part of this build, so the messenger is unavailable: nothing is shared or paid, the share calls answer false and no
 * callback is called.
 */
public class WxPayManager {

    /**
     * One shared instance, made when the class loads.
     */
    private static final WxPayManager INSTANCE = new WxPayManager();

    /** Hears the messenger's answer to a request: its error code (0 is success) and its message. */
    public interface WxPayCallback {
        void onWxSdkRespCallback(int errCode, String message);
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    /** True when requests can be sent to the messenger. */
    public boolean isWxAvailable() {
        // Every check and request below goes through this answer. While it is false, they all
        // answer false, and no callback is ever called.
        return false;
    }

    /** True when the messenger is installed (so requests can reach it). */
    public boolean isWechatInstalled() {
        return isWxAvailable();
    }

    /** Opens the messenger's page of the business type with the parameters; true when the request was sent. */
    public boolean jumpByBusinessType(int businessType, Map<String, String> params) {
        // The business type and parameters are not read. Only availability decides the answer.
        return isWxAvailable();
    }

    /** Sends the pay request to the messenger, whose answer goes to the callback; true when it was sent. */
    public boolean sendPayRequest(PayReq request, WxPayCallback callback) {
        // This request is gated on pay support, not plain availability. Here both are the same
        // false answer.
        return isWxPaySupported();
    }

    /** Ends a pay request's round: nothing waits for the messenger here. */
    public void afterPayRequest() {
    }

    /** True when the messenger's payment (and binding the account to the messenger) can be used. */
    public boolean isWxPaySupported() {
        return isWxAvailable();
    }

    /** Tells the user that the messenger cannot be reached. */
    public void promptWxUnavailable(Context context) {
        // The same short toast is shown whichever request could not be sent.
        Toast.makeText(context, R.string.wx_unavailable, Toast.LENGTH_SHORT).show();
    }

    /** Shares the image file to the messenger (its timeline when toTimeline); true when the request was sent. */
    public boolean shareImage(Context context, String filePath, String title, String description, boolean toTimeline,
            WxPayCallback callback) {
        // The file, texts and callback are not read. The answer is only availability, as in the
        // other share calls.
        return isWxAvailable();
    }

    /** Shares the image to the messenger (its timeline when toTimeline); true when the request was sent. */
    public boolean shareImage(Context context, Bitmap image, String title, String description, boolean toTimeline,
            WxPayCallback callback) {
        return isWxAvailable();
    }

    /** Gets the messenger's SDK ready for a request. */
    public void prepare() {
    }

    /** Shares the web page with the thumbnail at the url or file (else the bitmap); true when sent. */
    public boolean shareWebPageWithThumb(String url, String title, String description, String thumbUrl,
            String thumbFilePath, Bitmap thumb, WxPayCallback callback) {
        return isWxAvailable();
    }

    /** Shares the sticker's data to the messenger (its timeline when toTimeline); true when sent. */
    public boolean shareEmotion(Context context, byte[] data, String title, String description, boolean toTimeline,
            WxPayCallback callback) {
        return isWxAvailable();
    }

    /** Asks the messenger to let the user choose an invoice (the signed request); true when sent. */
    public boolean chooseInvoice(String appId, String signType, String timestamp, String nonceStr, String cardSign,
            WxPayCallback callback) {
        return isWxAvailable();
    }

    /** Sends the payment request to the messenger; true when sent, then the callback hears the answer. */
    public boolean sendPayReq(PayReq request, WxPayCallback callback) {
        // Same answer as sendPayRequest. The callback is never called.
        return isWxAvailable();
    }
    /** Shares the web page (url, title, description, thumbnail) to the messenger (its timeline when toTimeline). */
    public boolean shareWebPage(String url, String title, String description, Bitmap thumbnail, boolean toTimeline,
            WxPayCallback callback) {
        return isWxAvailable();
    }

    /** True when pages and pictures can be shared to the messenger. */
    public boolean isShareEnabled() {
        return isWxAvailable();
    }

    public void showWxUnavailable(Context context) {
        // Shows the same toast as promptWxUnavailable.
        promptWxUnavailable(context);
    }

    /** Opens the mini program of the request in the messenger; false when the messenger is not at hand. */
    public boolean launchMiniProgram(com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req request,
            WxPayCallback callback) {
        // The request and callback are not read.
        return isWxAvailable();
    }
}
