package com.tencent.mm.plugin.appbrand.jsapi.map;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-program host's map extension: the host's map is not part of this build, so it adds no
 * map APIs to either pool.
 */
public final class MapJsApiExt {

    private MapJsApiExt() {
    }

    public static List<AppBrandJsApi> buildMapExtPageJsapi() {
        return new ArrayList<>();
    }

    public static List<AppBrandJsApi> buildMapExtServiceJsapi() {
        return new ArrayList<>();
    }
}
