/*
 * Last-resort detector: logs the construction error it is given and answers false for every
 * context.
 */
package unnamed;

import android.content.Context;

class ScreenNotchImplFallback implements NotchDetector {
    ScreenNotchImplFallback(Throwable e) {
        Logger.e("assert no need fail-safe handle, but happens and why?", e);
    }

    @Override
    public boolean hasNotch(Context context) {
        return false;
    }

}
