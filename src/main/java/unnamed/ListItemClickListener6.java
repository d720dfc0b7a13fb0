/*
 * Item click handler that closes the ChoiceDialog if it is showing, then passes the clicked entry
 * of items to the optional callback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.List;

import unnamed.ChoiceDialog.ItemClickCallback;

final class ListItemClickListener6 implements OnItemClickListener {
	ListItemClickListener6(ChoiceDialog dlg, ItemClickCallback cb,
			List items) {
		dialog = dlg;
		callback = cb;
		this.items = items;
	}

	final ChoiceDialog dialog;
	final ItemClickCallback callback;
	final List items;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		if (callback != null) {
			// items must match the adapter's positions and hold LabelItem2 objects, otherwise get
			// or the cast throws.
			callback.onListItemClick((LabelItem2) items.get(position));
		}
	}
}
