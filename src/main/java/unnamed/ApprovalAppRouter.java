/*
 * Adds the approval route rules from the web module, cast to AppRouteRule, only when app-brand
 * support is on. Otherwise the router has no rules of its own. It reports priority 1.
 */
package unnamed;

import com.tencent.wework.api.config.AppRouteRule;
import com.tencent.wework.api.config.AppRouter;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.launch.core.AppBrandLaunchConfig;

public class ApprovalAppRouter extends AppRouter {
    public ApprovalAppRouter() {
        if (AppBrandLaunchConfig.isAppbrandSupport()) {
            addRouteRules(GenericListUtil.castList(IWeb.get().initApprovalRouteRule(false), AppRouteRule.class));
        }
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
