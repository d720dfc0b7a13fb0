package com.tencent.mm.plugin.appbrand.jsapi.media;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "saveImageToPhotosAlbum" (the host is not part of this build). */
public class JsApiSaveImageToPhotosAlbum extends AppBrandJsApi {

    public JsApiSaveImageToPhotosAlbum() {
        super("saveImageToPhotosAlbum");
    }
}
