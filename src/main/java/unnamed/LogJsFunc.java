/*
 * Writes the page's message parameter to the debug log under the tag wwh5_log; run sends no reply.
 */
package unnamed;

import android.os.Bundle;

public class LogJsFunc extends JsApiHandler {
    public LogJsFunc(JsApiHandler2 apiHandler2) {
        super(apiHandler2, "wwapp.log");
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler2, String str, Bundle bundle) {
        Logger3.d("wwh5_log", bundle.getString("message"));
    }
}
