package unnamed;

import com.tencent.wework.common.controller.SuperActivity;

/** Adds its JS APIs to the bridge of the web screen's pages (the second, smaller set). */
public interface IJsApiRegister2 {

    /**
     * Adds the APIs to the bridge of a page shown in the given activity.
     */
    void register(SuperActivity curActivity, JsApiHandler2 mgr);
}
