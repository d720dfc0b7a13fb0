/*
 * Forwards the page's "log" bundle string to the logger and always accepts the arguments.
 */
package unnamed;

import android.os.Bundle;

public class JsFuncJsLogInternal extends JsBooleanRunnable {

    @Override
    protected boolean checkArgs(Bundle data) {
        Logger3.t(".jsapi.JsLogInternal", data.getString("log"));
        return true;
    }
}
