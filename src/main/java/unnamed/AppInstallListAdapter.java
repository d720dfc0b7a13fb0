/*
 * Adapter that creates and binds holders only for view type 2, where each row shows an app's icon.
 * A holder registers its child views once when it is created. Binding passes the neighbouring
 * items too, but only the current item's app icon is used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.common.views.PhotoImageView;

public class AppInstallListAdapter extends ItemAdapter {
    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        AppViewHolder holder = null;
        // Any view type other than 2 gets a null holder, so the list must hold only type-2 items.
        if (viewType == 2) {
            holder = new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493463, parent, false), this, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        ((AppViewHolder) holder).setData(prevData(position), mList.get(position), nextData(position));
    }

    static class AppViewHolder extends BaseViewHolder2 {
        public AppViewHolder(View itemView, ItemAdapter adapter, int viewType) {
            super(itemView, adapter, viewType);
            if (viewType == 2) {
                // Child views are registered once per holder so that getView can return them
                // during binding. The icon view is registered with the extra true flag.
                installView(2131303201);
                installView(2131300386, true);
            }
        }

        @Override
        public void setData(ListItem prev, ListItem current, ListItem next) {
            // A type-2 item is expected to be an AppSelectItem; the cast fails for any other item
            // class carrying that type.
            if (current.type == 2) {
                App app = ((AppSelectItem) current).getApp();
                AppStoreUtil.setImage((PhotoImageView) getView(2131300386), app.getIconUrl());
            }
        }
    }
}
