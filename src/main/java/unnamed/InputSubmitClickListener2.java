/*
 * Hides the keyboard, reads both text fields of the dialog and hands them to config.validator with
 * the flag false.
 */
package unnamed;

import android.view.View;

final class InputSubmitClickListener2 implements View.OnClickListener {
	InputSubmitClickListener2(InputDialog dlg, InputConfig cfg) {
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
		boolean submited = false;

		// config.validator must be non-null; the dialog closes only when validation passes.
		if (config.validator.validate(submited, text, text2)) {
			dialog.dismiss();
		}
	}
}
