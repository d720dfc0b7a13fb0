package com.tencent.mm.plugin.appbrand.jsapi.media;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "compressImage" (the host is not part of this build). */
public class JsApiCompressImage extends AppBrandJsApi {

    public JsApiCompressImage() {
        super("compressImage");
    }
}
