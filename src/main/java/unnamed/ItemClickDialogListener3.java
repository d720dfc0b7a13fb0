/*
 * Item click handler for a ChoiceDialog. While it is showing, it stores position via
 * setSelectedIndex and dismisses. The optional listener gets the position either way, but the
 * index is stored only when showing.
 */
package unnamed;

import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ItemClickDialogListener3 implements OnItemClickListener {
	ItemClickDialogListener3(ChoiceDialog dlg, OnClickListener il) {
		dialog = dlg;
		listener = il;
	}

	final ChoiceDialog dialog;
	final OnClickListener listener;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.isShowing()) {
			dialog.setSelectedIndex(position);
			dialog.dismiss();
		}

		if (listener != null) {
			listener.onClick(dialog, position);
		}
	}
}
