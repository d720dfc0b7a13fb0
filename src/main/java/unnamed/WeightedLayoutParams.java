/*
 * Layout params that keep a public spanSize alongside the width and height passed to the base
 * class.
 */
package unnamed;

import android.view.ViewGroup;

public class WeightedLayoutParams extends ViewGroup.LayoutParams {
	public int spanSize;

	public WeightedLayoutParams(int spanSize2, int w, int h) {
		super(w, h);
		this.spanSize = spanSize2;
	}
}
