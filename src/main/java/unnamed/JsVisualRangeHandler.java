/*
 * Callback given the hosting activity, the JS API handler and a visual-range value to act on.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;

public interface JsVisualRangeHandler {
    public void handle(SuperActivity activity, JsApiHandler2 api, OpenApiEngineKey.VisualRange visual);
}
