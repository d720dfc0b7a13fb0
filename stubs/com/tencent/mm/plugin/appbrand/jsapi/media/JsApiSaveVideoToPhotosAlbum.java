package com.tencent.mm.plugin.appbrand.jsapi.media;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "saveVideoToPhotosAlbum" (the host is not part of this build). */
public class JsApiSaveVideoToPhotosAlbum extends AppBrandJsApi {

    public JsApiSaveVideoToPhotosAlbum() {
        super("saveVideoToPhotosAlbum");
    }
}
