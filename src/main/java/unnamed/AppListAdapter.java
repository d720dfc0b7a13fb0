package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;

/**
 * Adapter for app lists: type 1 text, 2 app row, 3 title, 4 a row installed but never bound.
 */
public class AppListAdapter extends ItemAdapter {
    static class AppViewHolder extends BaseViewHolder2 {
        public AppViewHolder(View view, ItemAdapter adapter, int type) {
            super(view, adapter, type);

            switch (type) {
                case 1:
                    installView(R.id.alh);
                    break;
                case 2:
                    installView(R.id.aam);
                    // These three views are installed with false, unlike the rest of the app row.
                    installView(R.id.alp, false);
                    installView(R.id.alh, false);
                    installView(R.id.ali, false);
                    installView(R.id.alu);
                    installView(R.id.alx);
                    installView(R.id.alf);
                    installView(R.id.aly);
                    installView(R.id.aou);
                    installView(R.id.a_m);
                    break;
                case 3:
                    installView(R.id.c__);
                    break;
                case 4:
                    installView(R.id.aru);
                    break;
            }
        }

        @Override
        public void setData(ListItem prevItem, ListItem item, ListItem nextItem) {
            // Type 4 has no case, so its rows are shown but never filled; a holder from one type
            // must never bind another.
            switch (item.type) {
                case 1:
                    TextView tv = (TextView) getView(R.id.alh);
                    // Type 1 rows must be TextItem, not another type-1 item class, or this cast
                    // fails.
                    TextItem textItem = (TextItem) item;
                    tv.setText(textItem.getContent());

                    if (textItem.highlighted) {
                        tv.setTextColor(AppContext2.getColor(R.color.a6u));
                    } else {
                        tv.setTextColor(AppContext2.getColor(R.color.ae5));
                    }
                    break;
                case 3:
                    CommonItemView cv = (CommonItemView) getView(R.id.c__);
                    TitleItem titleItem = (TitleItem) item;
                    cv.setRightIconType(1);
                    cv.setBlackTitle(titleItem.getText());
                    break;
            case 2:
                // Type 2 rows must be AppSelectItem; AppItem also uses type 2 but would fail this
                // cast.
                AppSelectItem appItem = (AppSelectItem) item;

                App app = appItem.getApp();

                ImageView appActionIcon = (ImageView) getView(R.id.aly);
                TextView appActionTextView = (TextView) getView(R.id.ali);
                View addButtonPlaceholder = getView(R.id.a_m);

                // A checkable row shows the action icon and status text and hides the add
                // placeholder; a non-checkable row does the opposite.
                if (appItem.isCheckable()) {
                    appActionTextView.setVisibility(View.VISIBLE);
                    addButtonPlaceholder.setVisibility(View.GONE);
                    // An app that cannot be selected gets its own icon regardless of the selected
                    // flag.
                    if (!app.isSelectable()) {
                        appActionIcon.setVisibility(View.VISIBLE);
                        appActionIcon.setImageResource(R.drawable.aud);
                    } else {
                        appActionIcon.setVisibility(View.VISIBLE);
                        if (appItem.isSelected()) {
                            appActionIcon.setImageResource(R.drawable.wy);
                        } else {
                            appActionIcon.setImageResource(R.drawable.aue);
                        }
                    }
                } else {
                    appActionIcon.setVisibility(View.GONE);
                    appActionTextView.setVisibility(View.GONE);
                    addButtonPlaceholder.setVisibility(View.VISIBLE);
                }

                PhotoImageView icon = (PhotoImageView) getView(R.id.alp);
                AppStoreUtil.setImage(icon, app.getIconUrl());

                TextView name = (TextView) getView(R.id.alh);
                name.setText(app.getName());

                View pro = getView(R.id.aou);
                // The view is visible only when the app's info appType is 1.
                if (app.getInfo().appType == 1) {
                    pro.setVisibility(View.VISIBLE);
                } else {
                    pro.setVisibility(View.GONE);
                }

                // Installed apps show no status text; the text is set explicitly because the
                // holder may be recycled.
                if (app.isInstalled()) {
                    appActionTextView.setText("");
                } else {
                    String status = app.getStatus();
                    appActionTextView.setText(status);
                }

                View divider1 = getView(R.id.alu);
                View divider2 = getView(R.id.alx);
                View bottomLevel = getView(R.id.alf);

                // dividers depend on whether the neighbouring rows are apps too
                if (prevItem == null || prevItem.type != 2) {
                    divider1.setVisibility(View.VISIBLE);
                    divider2.setVisibility(View.GONE);
                } else {
                    divider1.setVisibility(View.GONE);
                    divider2.setVisibility(View.VISIBLE);
                }

                // The bottom view shows only on the last app of a run, including the list's last
                // row.
                if (nextItem == null || nextItem.type != 2) {
                    bottomLevel.setVisibility(View.VISIBLE);
                } else {
                    bottomLevel.setVisibility(View.GONE);
                }

                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        ((AppViewHolder) holder).setData(prevData(position), mList.get(position), nextData(position));
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int type) {
        // Unknown types leave this null and return no holder.
        AppViewHolder viewHolder = null;
        switch (type) {
            case 1:
                viewHolder = new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.f1, parent, false), this, type);
                break;
            case 2:
                viewHolder = new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.f0, parent, false), this, type);
                break;
            case 3:
                viewHolder = new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.f4, parent, false), this, type);
                break;
            case 4:
                viewHolder = new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.f3, parent, false), this, type);
                break;
        }
        return viewHolder;
    }
}
