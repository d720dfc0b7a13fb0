package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "captureScreen" (the host is not part of this build). */
public class JsApiCaptureScreen extends AppBrandJsApi {

    public JsApiCaptureScreen() {
        super("captureScreen");
    }
}
