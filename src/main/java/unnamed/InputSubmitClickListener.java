/*
 * Hides the keyboard, reads both text fields of the dialog and hands them to config.validator with
 * the flag true.
 */
package unnamed;

import android.view.View;

final class InputSubmitClickListener implements View.OnClickListener {
	InputSubmitClickListener(InputDialog dlg, InputConfig cfg) {
		dialog = dlg;
		config = cfg;
	}

	final InputDialog dialog;
	final InputConfig config;

	@Override
	public void onClick(View v) {
		AppContext.hideSoftInput(v);

		String text = dialog.getInputText();
		String text2 = dialog.getSecondText();
		boolean submited = true;

		// config.validator must be non-null; the dialog closes only when validation passes.
		if (config.validator.validate(submited, text, text2)) {
			dialog.dismiss();
		}
	}
}
