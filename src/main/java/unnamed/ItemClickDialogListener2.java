/*
 * Item click handler for a ChoiceDialog: closes the dialog if it is showing, then forwards the
 * clicked position to the optional listener with the dialog as source, even if already closed.
 */
package unnamed;

import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ItemClickDialogListener2 implements OnItemClickListener {
	ItemClickDialogListener2(ChoiceDialog dlg, OnClickListener il) {
		dialog = dlg;
		listener = il;
	}

	final ChoiceDialog dialog;
	final OnClickListener listener;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		if (listener != null) {
			listener.onClick(dialog, position);
		}
	}
}
