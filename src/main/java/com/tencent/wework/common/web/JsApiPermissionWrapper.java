package com.tencent.wework.common.web;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The JS APIs that a page may call.
 */
public class JsApiPermissionWrapper {

    /**
     * The set is synchronized for calls from more than one thread. The linked set keeps each API
     * once, in the order allowed, as toString shows.
     */
    private final Set<String> allowedApis = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final int level;

    /** A permission with no API allowed yet, at the level given. */
    public JsApiPermissionWrapper(int level) {
        this.level = level;
    }

    /** A permission allowing the APIs that the app server authorized for the page. */
    public JsApiPermissionWrapper(String[] authorizedApis) {
        // APIs authorized this way get level 0.
        this(0);
        update(authorizedApis);
    }

    /** Allows these APIs too. */
    public void update(String[] apis) {
        // Null adds nothing, and an API already allowed is still kept once.
        if (apis != null) {
            allowedApis.addAll(Arrays.asList(apis));
        }
    }

    /** Allows the other permission's APIs too. */
    public void merge(JsApiPermissionWrapper other) {
        if (other != null) {
            allowedApis.addAll(other.allowedApis);
        }
    }

    /** The JS APIs known by number to the checks that ask for them by number. */
    private static final java.util.Map<Integer, String> API_BY_ID = Collections.singletonMap(89, "shareAppMessage");

    /** True when the JS API of that number may be called. */
    public boolean hasPermission(int apiId) {
        // Only 89 has a name; any other number maps to null and is refused.
        return canJsCall(API_BY_ID.get(apiId));
    }

    public boolean canJsCall(String api) {
        // A null name is refused.
        return api != null && allowedApis.contains(api);
    }

    @Override
    public String toString() {
        return "JsApiPermissionWrapper{level=" + level + ", apis=" + allowedApis + "}";
    }
}
