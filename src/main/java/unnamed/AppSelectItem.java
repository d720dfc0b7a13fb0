/*
 * App row of view type 2 that AppListAdapter binds with a check state: checkable decides whether
 * the action icon and text show, and selected picks the icon. The app is stored both as base data
 * and in its own field.
 */
package unnamed;

import com.tencent.wework.appstore.model.App;

public class AppSelectItem extends ListItem<App> {
    private App app;
    private boolean checkable = false;
    private boolean selected = false;

    public boolean isCheckable() {
        return checkable;
    }

    public App getApp() {
        return app;
    }

    public AppSelectItem(App app, boolean checkable, boolean selected) {
        type = 2;
        data = app;
        this.app = app;
        this.checkable = checkable;
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean value) {
        selected = value;
    }
}
