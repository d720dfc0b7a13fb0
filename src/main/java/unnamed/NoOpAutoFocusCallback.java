/*
 * Autofocus callback whose handler ignores the focus result and does nothing.
 */
package unnamed;

import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;

class NoOpAutoFocusCallback implements AutoFocusCallback {
	@Override public void onAutoFocus(boolean success, Camera camera) {
	}
}
