/*
 * Exposes the base class's data as an App; sets no type itself.
 */
package unnamed;

import com.tencent.wework.appstore.model.App;

public class AppWrapperItem extends ListItem<App> {
    public App getApp() {
        return data;
    }
}
