package unnamed;

import com.tencent.wework.common.controller.SuperActivity;

/** Adds its JS APIs to a web page's bridge, for the page's activity. */
public interface IJsApiRegister {

    /**
     * Adds the APIs to the bridge of a page shown in the given activity.
     */
    void register(SuperActivity curActivity, JsApiHandler2 mgr);
}
