/*
 * Row of view type 11 for an app detail that can start with only a model and later receive its
 * AppInfo. isPending is true exactly while a model is held without a detail, so the no-argument
 * constructor yields an item that is not pending.
 */
package unnamed;

import unnamed.AppStoreModels.AppDetailModel;
import unnamed.AppStoreModels.AppInfo;

public class ExpandableItem extends ListItem<AppDetailModel> {
	public AppInfo detail = null;
	private AppDetailModel model = null;
	public int maxLine = 3;

	// 待展开
	public ExpandableItem(AppDetailModel model) {
		this.type = 11;
		this.detail = null;
		this.model = model;
		this.data = model;
	}

	public ExpandableItem() {
		this.type = 11;
	}

    public AppInfo getDetail() {
        return detail;
    }

    public AppDetailModel getModel() {
        return model;
    }

    public boolean isPending() {
        return model != null && detail == null;
    }

    /**
     * Leaves the item unchanged for a null detail or one whose models AppContext2.isEmpty reports
     * empty, so a pending item stays pending; otherwise it stores the detail and takes models[0]
     * as the new model.
     */
    public void setDetail(AppInfo detail) {
        if (detail == null) {
            return;
        }

        if (AppContext2.isEmpty(detail.models)) {
            return;
        }

        this.detail = detail;
        this.model = detail.models[0];
    }
}
