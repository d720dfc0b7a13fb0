/*
 * Adds a public padding Rect, all zeros at first, which subclasses fill in.
 */
package unnamed;

import android.graphics.Rect;

public abstract class PaddedAdapter<VH extends ViewHolderBase> extends
		InstallItem<VH> {
	public final Rect padding;

	public PaddedAdapter() {
		this.padding = new Rect();
	}
}
