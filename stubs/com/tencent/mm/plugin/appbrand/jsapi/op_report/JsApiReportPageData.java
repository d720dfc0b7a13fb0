package com.tencent.mm.plugin.appbrand.jsapi.op_report;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "reportPageData" (the host is not part of this build). */
public class JsApiReportPageData extends AppBrandJsApi {

    public JsApiReportPageData() {
        super("reportPageData");
    }
}
