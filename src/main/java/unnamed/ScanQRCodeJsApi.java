/*
 * Starts the QR and bar code scanner for a web page and returns the scan to it. scan builds a type
 * bitmask from the "scanType" parameter, refuses while a VoIP call is active, and launches the
 * scanner with a listener. That listener reports through ScanCallback with -2 for refused, -1 for
 * cancelled and 0 for success. run maps those codes onto fail, cancel and success for the JS
 * callback id. A static instance lets callers without a JS handler reuse the same scan path.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.voip.api.IVoip;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanQRCodeJsApi extends JsApiHandler {
    /**
     * Shared across callers of getInstance; its activity is replaced on every call, so the latest
     * caller's activity is the one used.
     */
    private static ScanQRCodeJsApi instance;
    private SuperActivity activity;

    public interface ScanCallback {
        /**
         * Receives -2 when a VoIP call blocks scanning, -1 on cancel, and 0 on success with either
         * null or a map holding "resultStr".
         */
        void onResult(int i, Map<String, Object> map);
    }

    public ScanQRCodeJsApi(SuperActivity activity2, JsApiHandler2 impl) {
        super(impl, "scanQRCode");
        this.activity = activity2;
    }

    private void scan(Bundle params, ScanCallback callback) {
        int scanType;
        report();
        // When 0, the scanned text is handled by the app itself. Any other value returns the raw
        // text to the caller.
        final int needResult = IWeb.get().getInteger(params, "needResult", 0);
        String scanTypeStr = params.getString("scanType");
        // scanType bits: 1 = QR code, 2 = bar code
        try {
            // The parameter may arrive as an array or as a plain string. Bundle returns null for
            // the array read when a string is stored, and the string form is checked below. Both
            // forms are OR'd, so ["qrCode","barCode"] gives 3.
            String[] arr = params.getStringArray("scanType");
            List<String> lst = arr != null ? Arrays.asList(arr) : null;
            scanType = 0 | ((lst == null || !lst.contains("qrCode")) ? 0 : 1);
            if (lst != null && lst.contains("barCode")) {
                scanType |= 2;
            }
        } catch (Throwable th) {
            scanType = 0;
        }
        // Substring matching lets one string carry both types, so "qrCode,barCode" gives 3; when
        // neither form names a type, scanType stays 0.
        if (scanTypeStr != null) {
            if (scanTypeStr.contains("qrCode")) {
                scanType |= 1;
            }
            if (scanTypeStr.contains("barCode")) {
                scanType |= 2;
            }
        }
        // An active VoIP call stops the flow before the scanner opens, and the caller gets -2.
        if (IVoip.get().checkVoip(true)) {
            callback.onResult(-2, null);
            return;
        }
        String desc = params.getString("desc");
        this.activity.startActivity(MK.service(IAccount.class).obtainQRScannerIntent(scanType, desc, new ScanResultListener() {

            public void onScanned(String resultStr) {
                // The scan helper opens web URLs in the auth web view and every other text in the
                // scan result screen. The page is told only that the scan succeeded, with no data.
                if (needResult == 0) {
                    IAccount.get().initScanHelper(ScanQRCodeJsApi.this.activity).scan(resultStr, new ScanHelper.ResultCallback() {
                        @Override
                        public boolean handleResult(final String result, final String scanViewText, final boolean scaned, final int type) {
                            if (StringUtils.isOfType(UrlType.WEB_URL, result)) {
                                IWeb.get().startWebActivityForAuth("", result);
                            } else {
                                IMsg.get().startQrScanResultActivity(ScanQRCodeJsApi.this.activity, result);
                            }
                            return true;
                        }
                    });
                    callback.onResult(0, null);
                    return;
                }
                Map<String, Object> data = new HashMap<>();
                data.put("resultStr", resultStr);
                callback.onResult(0, data);
            }

            public void onCancel() {
                callback.onResult(-1, null);
            }
        }));
    }

    public static void scanOn(ScanQRCodeJsApi self, Bundle params, ScanCallback callback) {
        self.scan(params, callback);
    }

    /**
     * Created with a null handler, so this instance is meant for scanOn with the caller's own
     * callback rather than run, whose notify calls need a handler.
     */
    private static ScanQRCodeJsApi obtainInstance(SuperActivity activity2) {
        if (instance == null) {
            instance = new ScanQRCodeJsApi(activity2, null);
        }
        instance.activity = activity2;
        return instance;
    }

    public static ScanQRCodeJsApi getInstance(SuperActivity activity2) {
        return obtainInstance(activity2);
    }

    @Override
    public void run(JsApiHandler2 impl, final String callbackId, final Bundle params) {
        // Codes other than -2, -1 and 0 are dropped without answering the page.
        final ScanCallback callback = new ScanCallback() {

            @Override
            public void onResult(int result, Map<String, Object> data) {
                switch (result) {
                    case -2:
                        ScanQRCodeJsApi.this.notifyFail(callbackId);
                        return;
                    case -1:
                        ScanQRCodeJsApi.this.notifyCancel(callbackId);
                        return;
                    case 0:
                        ScanQRCodeJsApi.this.notifySuccess(callbackId, data);
                        return;
                    default:
                        return;
                }
            }
        };
        if (AppContext2.isReady()) {
            scan(params, callback);
        } else {
            // Before the application is given, the scan waits for the main thread.
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    scanOn(ScanQRCodeJsApi.this, params, callback);
                }
            });
        }
    }
}
