/*
 * Row of view type 3 that keeps a list of apps with an AppGroupData header. setData stores the
 * header both in its own field and as the base class's data, so getHeader and the base data always
 * agree.
 */
package unnamed;

import com.tencent.wework.appstore.model.App;

import java.util.ArrayList;
import java.util.List;

public class AppGroupItem extends ListItem<AppGroupData> {
    private List<App> apps;
    private AppGroupData header;

    public AppGroupItem() {
        type = 3;
    }

    public List<App> getApps() {
        return apps;
    }

    /**
     * Collects each app's icon URL in list order, or returns an empty list while apps is still
     * null.
     */
    @Deprecated
    public List<String> getAppIcons() {
        List<String> icons = new ArrayList<>();
        if (apps != null) {
            for (App app : apps) {
                icons.add(app.getIconUrl());
            }
        }
        return icons;
    }

    public AppGroupData getHeader() {
        return header;
    }

    public void setData(List<App> apps, AppGroupData data) {
        this.apps = apps;
        this.header = data;
        this.data = data;
    }
}
