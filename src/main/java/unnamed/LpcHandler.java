/*
 * Records a debug entry for the call and returns true without reading the arguments.
 */
package unnamed;

import android.os.Bundle;

public class LpcHandler extends JsBooleanRunnable {
    @Override // unnamed.JsBooleanRunnable
    protected boolean checkArgs(Bundle args) {
        Logger3.debug("JSFuncLpc", "addJsInterface", "JS_LPC");
        return true;
    }
}
