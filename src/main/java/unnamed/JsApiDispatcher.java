/*
 * Holds three static register strategies and forwards an activity and its handler manager to them.
 * Each setter must run before its matching invoke, because each invoke calls its field directly.
 * Calling a setter again replaces the register for all later invokes. The visual-range path also
 * passes the range value, so that register can scope what it adds.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.web.JsWebActivity;

public class JsApiDispatcher {

    private static IJsApiRegister mainRegister;

    private static IJsApiRegisterVisualRange visualRangeRegister;
    private static IJsApiRegister2 secondaryRegister;

    /**
     * The main path is typed to JsWebActivity, while the other two accept any SuperActivity.
     */
    public static void invokeMainRegister(JsWebActivity curActivity, JsApiHandler2 mgr) {
        mainRegister.register(curActivity, mgr);
    }

    public static void invokeVisualRangeRegister(SuperActivity curActivity, JsApiHandler2 mgr, OpenApiEngineKey.VisualRange arg) {
        visualRangeRegister.register(curActivity, mgr, arg);
    }

    public static void invokeSecondaryRegister(SuperActivity curActivity, JsApiHandler2 mgr) {
        secondaryRegister.register(curActivity, mgr);
    }

    public static void setJsApiRegister(IJsApiRegister register) {
        mainRegister = register;
    }

    public static void setJsApiRegister2(IJsApiRegister2 secondaryRegister) {
        JsApiDispatcher.secondaryRegister = secondaryRegister;
    }

    public static void setJsApiRegister_visualrange(IJsApiRegisterVisualRange visualRangeRegister) {
        JsApiDispatcher.visualRangeRegister = visualRangeRegister;
    }
}
