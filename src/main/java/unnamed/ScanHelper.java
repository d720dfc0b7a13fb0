package unnamed;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount;

/** Acts on the text of a scanned code for the screen: the caller's callback first, else the account's handling. */
public class ScanHelper {

    /** Told the scanned text (and the text the scanner showed), scaned true; true when it has handled it. */
    public interface ResultCallback {
        boolean handleResult(String result, String scanViewText, boolean scaned, int type);
    }

    private final Activity activity;

    public ScanHelper(Activity activity) {
        this.activity = activity;
    }

    /** Hands the text to the callback; text it leaves is handled as a code found in a picture. */
    public void scan(String result, ResultCallback callback) {
        if (callback == null || !callback.handleResult(result, result, true, 0)) {
            IAccount.get().handleQrRecognized(result, null, activity, null, null);
        }
    }
}
