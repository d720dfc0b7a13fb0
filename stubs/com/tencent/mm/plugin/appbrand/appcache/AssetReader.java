package com.tencent.mm.plugin.appbrand.appcache;

/** Stand-in for the mini-program host (not rebuilt here): the library reader over the app's assets. */
public final class AssetReader implements IReader {

    public static final AssetReader INSTANCE = new AssetReader();

    private AssetReader() {
    }
}
