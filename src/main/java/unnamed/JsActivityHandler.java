/*
 * Callback given the hosting activity together with the JS API handler.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;

public interface JsActivityHandler {
    public void handle(SuperActivity activity, JsApiHandler2 api);
}
