/*
 * Turns a subclass's boolean check into a numeric result for the page. checkArgs returning true
 * reports 0, false reports 1, and any throwable reports 2 with null extra data. run is final, so
 * every subclass keeps this mapping.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public abstract class JsBooleanRunnable implements JsCommandHandler {

    private Map<String, Object> extraData = null;

    protected abstract boolean checkArgs(Bundle args);

    @Override
    public final void run(JsApiHandler2 mgr, String callbackId, Bundle args) {
        try {
            mgr.onResult(callbackId, Integer.valueOf(checkArgs(args) ? 0 : 1), this.extraData);
        } catch (Throwable t) {
            Logger.i("JsRunnable", "run err, callbackId: ", callbackId, t);
            mgr.onResult(callbackId, Integer.valueOf(2), null);
        }
    }
}
