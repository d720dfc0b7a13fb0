/*
 * App row that only forwards its app info and show type to RecommendAppViewItem.
 */
package unnamed;

import com.tencent.wework.appstore.view.RecommendAppViewItem;

public class RecommendAppIndexItem extends RecommendAppViewItem {
    public RecommendAppIndexItem(AppStoreModels.AppInfo appInfo, int showType) {
        super(appInfo, showType);
    }
}
