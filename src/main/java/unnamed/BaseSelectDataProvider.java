/*
 * Base for select providers with no-op defaults: doSearchData does nothing and onPreItemSelected
 * returns false unless a subclass overrides them.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public abstract class BaseSelectDataProvider<T extends SelectableItem> extends ChooseCallback<T> {
	/**
	 * Optional search receiver for subclasses; it starts as null.
	 */
	protected ContactSearcher searchCallback = null;

	@Override
	public void doSearchData(String searchKey2) {
	}

    @Override
    public boolean onPreItemSelected(final Activity activity, final T item, final boolean clicked, final List<T> list) {
		return false;
	}
}
