/*
 * Wraps an App as a list row with view type 1.
 */
package unnamed;

import com.tencent.wework.appstore.model.App;

public class AppSummaryItem extends ListItem<App> {
    public AppSummaryItem(App app) {
        type = 1;
        data = app;
    }
}
