/*
 * Passes the string forms of the first two callback parameters to handlePair; a null array or
 * fewer than two entries does nothing.
 */
package unnamed;

import android.app.Activity;

public abstract class StringPairCallback implements ActivityCallback {

    protected abstract void handlePair(String key, String value);

    @Override
    public void onCallback(Activity activity, Object[] params) {
        if (params != null && params.length >= 2) {
            handlePair(params[0].toString(), params[1].toString());
        }
    }
}
