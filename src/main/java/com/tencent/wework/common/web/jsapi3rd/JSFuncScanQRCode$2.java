package com.tencent.wework.common.web.jsapi3rd;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AppContext2;
import unnamed.ScanQRCodeJsApi;

/**
 * The scan that ScanQRCodeJsApi starts before the app's start has run (the class keeps the compiler's name that the
 * first commit uses): it runs the start's AppContext2.init with the screen's application, then the scan.
 */
public class JSFuncScanQRCode$2 {

    private final ScanQRCodeJsApi api;
    private final Bundle params;
    private final ScanQRCodeJsApi.ScanCallback callback;

    public JSFuncScanQRCode$2(ScanQRCodeJsApi api, Bundle params, ScanQRCodeJsApi.ScanCallback callback) {
        this.api = api;
        this.params = params;
        this.callback = callback;
    }

    public void startActivity(Activity activity) {
        AppContext2.init(activity.getApplication());
        ScanQRCodeJsApi.scanOn(api, params, callback);
    }
}
