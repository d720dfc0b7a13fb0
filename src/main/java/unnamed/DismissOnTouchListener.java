/*
 * Touch listener that dismisses the dialog given at construction on every touch on the view it is
 * attached to.
 */
package unnamed;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class DismissOnTouchListener implements OnTouchListener {
	DismissOnTouchListener(Dialog dlg) {
		dialog = dlg;
	}

	final Dialog dialog;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// dismiss on any touch
		dialog.dismiss();

		// event has been consumed
		return true;
	}
}
