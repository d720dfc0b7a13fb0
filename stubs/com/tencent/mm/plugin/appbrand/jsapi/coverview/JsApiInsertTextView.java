package com.tencent.mm.plugin.appbrand.jsapi.coverview;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "insertTextView" (the host is not part of this build). */
public class JsApiInsertTextView extends AppBrandJsApi {

    public JsApiInsertTextView() {
        super("insertTextView");
    }
}
