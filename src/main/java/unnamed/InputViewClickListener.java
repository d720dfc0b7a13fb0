/*
 * Lets config.validator judge the clicked view and dismisses the dialog only when it returns true.
 */
package unnamed;

import android.view.View;

final class InputViewClickListener implements View.OnClickListener {
	InputViewClickListener(InputConfig cfg, InputDialog dlg) {
		config = cfg;
		dialog = dlg;
	}

	final InputConfig config;
	final InputDialog dialog;

	@Override
	public void onClick(View v) {
		if (config.validator.validateView(v)) {
			dialog.dismiss();
		}
	}
}
