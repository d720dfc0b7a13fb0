/*
 * Hides the keyboard and reports finish to the callback with true and empty text, without reading
 * the field.
 */
package unnamed;

import android.view.View;

import unnamed.InputDialog.InputCallback;

final class InputConfirmClickListener implements View.OnClickListener {
	InputConfirmClickListener(InputCallback cb, InputDialog dlg) {
		callback = cb;
		dialog = dlg;
	}

	final InputCallback callback;
	final InputDialog dialog;

	@Override
	public void onClick(View v) {
		AppContext.hideSoftInput(v);

		// finish dialog
		if (callback.onInputFinish(true, "")) {
			// A false return from the callback keeps the dialog open.
			dialog.dismiss();
		}
	}
}
