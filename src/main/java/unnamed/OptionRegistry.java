/*
 * Keeps keys and actions in two parallel lists, so a position in getKeys selects the matching
 * action for runAt.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionRegistry {
	public void add(String key, Runnable callback) {
		if (TextUtils.isEmpty(key)) {
			return;
		}

		// Re-adding a key drops the old pair, moving it to the end: adding a, b, then a gives keys
		// [b, a].
		int pos = keys.indexOf(key);
		if (pos >= 0) {
			keys.remove(pos);
			actions.remove(pos);
		}

		keys.add(key);
		actions.add(callback);
	}

	public List<String> getKeys() {
		return Collections.unmodifiableList(keys);
	}

	public void runAt(int position) {
		if (position < 0 || position >= actions.size()) {
			return;
		}

		actions.get(position).run();
	}

	private ArrayList<String> keys = new ArrayList<String>();
	private ArrayList<Runnable> actions = new ArrayList<Runnable>();
}
