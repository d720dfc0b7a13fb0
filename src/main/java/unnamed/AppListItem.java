/*
 * List row of view type 7 carrying AppGroupData.
 */
package unnamed;

public class AppListItem extends ListItem<AppGroupData> {
    public AppListItem(AppGroupData data) {
        this.type = 7;
        this.data = data;
    }
}
