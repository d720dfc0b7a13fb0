/*
 * Wraps an App as a list row with view type 2.
 */
package unnamed;

import com.tencent.wework.appstore.model.App;

public class AppItem extends ListItem<App> {
	public AppItem(App app) {
		type = 2;
		data = app;
	}
}
