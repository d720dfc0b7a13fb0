/*
 * Handles a list click: if the position is checked it is removed from the owner's checked
 * positions, otherwise it is added, and then the owner's list adapter is told to redraw.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final ChoiceDialog owner;

	ItemClickListener(final ChoiceDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		if (ChoiceDialog.getCheckedPositions(this.owner).contains(position)) {
			ChoiceDialog.getCheckedPositions(this.owner).remove(position);
		} else {
			ChoiceDialog.getCheckedPositions(this.owner).add(position);
		}
		ChoiceDialog.getListAdapter(this.owner).notifyDataSetChanged();
	}
}
