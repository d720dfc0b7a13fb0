package com.tencent.mm.plugin.appbrand.jsapi.picker;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "updateMultiPickerView" (the host is not part of this build). */
public class JsApiUpdateMultiPickerView extends AppBrandJsApi {

    public JsApiUpdateMultiPickerView() {
        super("updateMultiPickerView");
    }
}
