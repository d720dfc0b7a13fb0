/*
 * Base for rows that inflate one fixed layout, sized by the parent's layout params but not
 * attached to the parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class InflatingAdapter extends PaddedAdapter {
	@Override
	protected ViewHolderBase createViewHolder(final ViewGroup parent) {
		return new ViewHolderBase(LayoutInflater.from(parent.getContext())
				.inflate(2131494089, parent, false));
	}
}
