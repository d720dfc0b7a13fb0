package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mining.app.zxing.decoding.CaptureActivityHandler;

/**
 * The scan screens and what acts on their results: a screen (ScanView) hands its scans to the presenter attached to
 * it; the handler of messenger codes is registered here.
 */
public final class ScanRegistry {

    /**
     * Held statically, so one handler serves every scan screen at once.
     */
    private static JumpHandler jumpHandler;

    /**
     * Only static members; never instantiated.
     */
    private ScanRegistry() {
    }

    /** Acts on the results of the scan screen it is attached to. */
    public interface Presenter {
        void attachView(ScanView view);

        void registerWxScanner();
    }

    /** A scan screen. */
    public interface ScanView {
        Activity getActivity();

        /** When the current scan started (ms). */
        long getScanStartTime();

        /** Scans again (a new picture). */
        void resetScan();

        void showLoading();

        void setContactFound(boolean found);

        void showError(String message);

        void setScanListener(ScanListener listener);
    }

    /** Told the screen's scans: a picture to read (its path and kind, TYPE_OCR or TYPE_OCR_REMARK) or a code. */
    public interface ScanListener {
        void onOcrResult(String path, String type, CaptureActivityHandler handler);

        void onCodeResult(String result, String type, boolean isNeedStringActionCode, CaptureActivityHandler handler);

        boolean needGetUrlActionCode(Context context, String code, String type, UrlActionCode.Callback callback);
    }

    /** Opens a messenger code; true when it took the code over. */
    public interface JumpHandler {
        /**
         * Returning false leaves the code to the caller.
         */
        boolean jumpWxCodeScan(Activity activity, String extraData, String result, boolean needDismiss,
                               Runnable whenDismiss, int type);
    }

    /**
     * A later call replaces the earlier handler, and null clears it.
     */
    public static void registerJumpHandler(JumpHandler handler) {
        jumpHandler = handler;
    }
}
