package unnamed;

import android.os.Bundle;

/**
 * The first commit names this handler only in JsApiRegistry, with its (mgr) constructor, so no JS name, argument or
 * answer of it is known: it adds no JS API. A call without a name, the only one that reaches it, is answered as the
 * page answers a call that no handler takes.
 */
public class JsCenterProfileApi extends JsApiHandler {

    public JsCenterProfileApi(JsApiHandler2 mgr) {
        // With no event name, no named JS call is routed to this handler.
        super(mgr, null);
    }

    @Override
    public void run(JsApiHandler2 mgr, String callbackId, Bundle params) {
        // Every call is answered with the failure "nosupport", whatever the params.
        notifyFail(callbackId, "nosupport");
    }
}
