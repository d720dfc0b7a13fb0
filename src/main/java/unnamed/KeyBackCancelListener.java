/*
 * Dialog key listener that cancels the dialog on the back key and consumes it; other keys return
 * false for normal handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class KeyBackCancelListener implements OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			dialog.cancel();
			return true;
		}

		return false;
	}
}
