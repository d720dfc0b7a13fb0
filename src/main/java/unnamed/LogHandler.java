/*
 * Writes the page-supplied log text at warning level and returns true.
 */
package unnamed;

import android.os.Bundle;

public class LogHandler extends JsBooleanRunnable {
    @Override // unnamed.JsBooleanRunnable
    protected boolean checkArgs(Bundle args) {
        Logger3.warn("JSFuncLog", "log", args.getString("log"));
        return true;
    }
}
