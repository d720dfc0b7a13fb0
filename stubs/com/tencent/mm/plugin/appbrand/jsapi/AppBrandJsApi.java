package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program host's JS API: an API that a mini-program page or its service calls by name.
 * The host that would run the APIs is not part of this build; the stand-ins carry their names.
 */
public abstract class AppBrandJsApi {

    private final String name;

    protected AppBrandJsApi(String name) {
        this.name = name;
    }

    /** The name that the mini-program calls the API by. */
    public String getName() {
        return name;
    }
}
