/*
 * Declares a contract for adding and removing Drawable objects.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableCollection {

	public void add(Drawable drawable);

	public void remove(Drawable drawable);

}
