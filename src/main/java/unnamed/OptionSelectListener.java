/*
 * Closes the ChoiceDialog if it is showing, then reports the clicked position to the
 * OptionCallback, which must be non-null because it is called unchecked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import unnamed.OptionDialog.OptionCallback;

final class OptionSelectListener implements OnItemClickListener {
	OptionSelectListener(ChoiceDialog dlg, OptionCallback opcb) {
		dialog = dlg;
		callback = opcb;
	}

	final ChoiceDialog dialog;
	final OptionCallback callback;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		callback.onOptionSelected(position);
	}
}
