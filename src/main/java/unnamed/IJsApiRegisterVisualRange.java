package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;

/** Adds the JS APIs of a range picker page to its bridge, bound to the range the page edits. */
public interface IJsApiRegisterVisualRange {

    /**
     * The APIs added are bound to the given range, the one the page edits.
     */
    void register(SuperActivity curActivity, JsApiHandler2 mgr, OpenApiEngineKey.VisualRange visualRange);
}
