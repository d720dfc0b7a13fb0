package unnamed;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount;

/**
 * Acts on the text of a scanned code for a screen: the callback has it first; what the callback leaves is handled
 * as the account handles a recognized QR code.
 */
public class ScanHelper {

    public interface ResultCallback {
        /** The text, the text the scan view shows, whether it came from a scan, and its kind (a UrlType's ordinal, or -1); true when handled. */
        boolean handleResult(String result, String scanViewText, boolean scaned, int type);
    }

    private final Activity activity;

    public ScanHelper(Activity activity) {
        this.activity = activity;
    }

    public void scan(String result, ResultCallback callback) {
        // Only a web URL gets a kind; any other text goes with -1.
        int type = StringUtils.isOfType(UrlType.WEB_URL, result) ? UrlType.WEB_URL.ordinal() : -1;
        // The text is passed as both the result and the scan-view text. Only a result the callback
        // leaves unhandled reaches the account.
        if (!callback.handleResult(result, result, true, type)) {
            IAccount.get().handleQrRecognized(result, null, activity, null, null);
        }
    }
}
