/*
 * Wraps an App as a list row with view type 10.
 */
package unnamed;

import com.tencent.wework.appstore.model.App;

public class AppDetailItem extends ListItem<App>  {
    public AppDetailItem(App app) {
        type = 10;
        data = app;
    }
}
