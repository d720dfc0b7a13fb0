package com.tencent.mm.plugin.appbrand.jsapi.picker;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "showMultiPickerView" (the host is not part of this build). */
public class JsApiShowMultiPickerView extends AppBrandJsApi {

    public JsApiShowMultiPickerView() {
        super("showMultiPickerView");
    }
}
