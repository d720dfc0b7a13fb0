/*
 * Hides the keyboard, reads the dialog's current input text and hands it with false to the
 * callback.
 */
package unnamed;

import android.view.View;

import unnamed.InputDialog.InputCallback;

final class InputFinishClickListener2 implements View.OnClickListener {
	InputFinishClickListener2(InputDialog dlg, InputCallback cb) {
		dialog = dlg;
		callback = cb;
	}

	final InputDialog dialog;
	final InputCallback callback;

	@Override
	public void onClick(View v) {
		AppContext.hideSoftInput(v);

		String text = dialog.getInputText();

		// finish dialog
		if (callback.onInputFinish(false, text)) {
			// A false return keeps the dialog open so the user can keep editing.
			dialog.dismiss();
		}
	}
}
