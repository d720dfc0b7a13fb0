/*
 * Two list adapters for app screens. AppListAdapter is an ItemAdapter whose row type, 1 to 4,
 * picks both the layout inflated in onCreateViewHolder and the view ids AppViewHolder installs.
 * onBindViewHolder then hands each row together with its neighbours to AppViewHolder.setData.
 * RecyclerListAdapter is a standalone RecyclerView adapter over its own AppItem records: an item's
 * viewType chooses one of two layouts, and each row view carries its holder as tag. That tag lets
 * clicks and long presses be turned back into a position and item for an ItemListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends ItemAdapter {
    /**
     * Holder shared by every row type; the type passed in decides which view ids are installed,
     * and setData reads back only ids installed for that same type through getView.
     */
    static class AppViewHolder extends BaseViewHolder2 {
        public AppViewHolder(View view, ItemAdapter adapter, int type) {
            super(view, adapter, type);

            switch (type) {
                case 1:
                    installView(R.id.alh);
                    break;
                case 2:
                    installView(R.id.aam);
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

        /**
         * Fills the row according to item.type; prevItem and nextItem are consulted only by app
         * rows, to choose dividers. The casts below require type 1 to be a TextItem, type 3 a
         * TitleItem and type 2 an AppSelectItem.
         */
        @Override
        public void setData(ListItem prevItem, ListItem item, ListItem nextItem) {
            switch (item.type) {
                case 1:
                    TextView tv = (TextView) getView(R.id.alh);
                    TextItem textItem = (TextItem) item;
                    tv.setText(textItem.getContent());

                    // Both branches set a colour, so a reused view never keeps the previous row's
                    // colour.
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
                AppSelectItem appItem = (AppSelectItem) item;

                App app = appItem.getApp();

                ImageView appActionIcon = (ImageView) getView(R.id.aly);
                TextView appActionTextView = (TextView) getView(R.id.ali);
                View addButtonPlaceholder = getView(R.id.a_m);

                // Checkable rows show the action text and icon and hide the add-button
                // placeholder; non-checkable rows do the reverse. Among checkable rows, an app
                // that is not selectable gets the aud drawable whatever its selected flag; a
                // selectable one gets wy when selected and aue when not.
                if (appItem.isCheckable()) {
                    appActionTextView.setVisibility(View.VISIBLE);
                    addButtonPlaceholder.setVisibility(View.GONE);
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
                // The marker view shows only when the app info's appType equals 1; every other
                // value hides it, which also resets reused views.
                if (app.getAppInfo().appType == 1) {
                    pro.setVisibility(View.VISIBLE);
                } else {
                    pro.setVisibility(View.GONE);
                }

                // Installed apps get an empty action text; others show their status string. The
                // text is set even when the branch above has hidden the view.
                if (app.isInstalled()) {
                    appActionTextView.setText("");
                } else {
                    String status = app.getStatus();
                    appActionTextView.setText(status);
                }

                // Example: for rows [title, app A, app B, text], A follows a non-app row, so
                // divider1 shows and divider2 hides, while B follows an app, so divider2 shows
                // instead. A is followed by an app, so its bottom view hides; B is followed by
                // text, so it shows. A null neighbour counts the same as a non-app row.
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

                if (nextItem == null || nextItem.type != 2) {
                    bottomLevel.setVisibility(View.VISIBLE);
                } else {
                    bottomLevel.setVisibility(View.GONE);
                }

                break;
            }
        }
    }

    /**
     * Passes the neighbours from prevData and nextData with the current row so setData can pick
     * dividers; the cast holds because onCreateViewHolder builds only AppViewHolder.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        ((AppViewHolder) holder).setData(prevData(position), mList.get(position), nextData(position));
    }

    /**
     * Types 1 to 4 each inflate their own layout without attaching it to the parent, and the same
     * type goes to the holder so it installs matching views; any other type leaves the result
     * null.
     */
    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int type) {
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

    /**
     * 应用适配器
     */
    public static class RecyclerListAdapter extends RecyclerView.Adapter<FindViewHolder> implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Built once from the constructor's context and reused for every inflation.
         */
        protected final LayoutInflater mLayoutInflater;
        /**
         * setDataList refills this same instance instead of replacing it, so a reference taken
         * from getDataList stays current.
         */
        protected List<AppItem> mDataList = new ArrayList<>(1);
        protected Context mContext;
        /**
         * While null, clicks and long presses are not reported.
         */
        protected ItemListener listener = null;

        public RecyclerListAdapter(Context context) {
            this.mContext = context;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        public void setListener(AppListAdapter.ItemListener listener) {
            this.listener = listener;
        }

        /**
         * Returns the live internal list, not a copy; changes made through it reach the screen
         * only after the adapter is notified.
         */
        public List<AppItem> getDataList() {
            return mDataList;
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * The AppItem's own viewType becomes the RecyclerView view type, which onCreateViewHolder
         * maps to a layout.
         */
        @Override
        public int getItemViewType(int position) {
            return mDataList == null ? 0 : mDataList.get(position).viewType;
        }

        @Override
        public void onBindViewHolder(FindViewHolder viewHolder, int position) {

            if (mDataList == null) {
                return;
            }

            AppItem appItem = mDataList.get(position);
            // Only viewType 0 rows are filled in; a row with any other viewType gets no values
            // bound here.
            if (appItem.viewType == 0) {
                //logo
                PhotoImageView avatarView = (PhotoImageView) viewHolder.findView(R.id.app_item_icon);
                avatarView.setImage(appItem.iconUrl, null);
                // Rounds the icon corners with a radius of 2 dp converted to pixels.
                avatarView.setRoundedCornerMode(true, AppContext2.dpToPx(2.0F));

                // 名称.
                TextView titleView = (TextView) viewHolder.findView(R.id.app_item_name);
                titleView.setText(appItem.name);

                //描述
                TextView subTextView = (TextView) viewHolder.findView(R.id.app_item_subtitle);
                // When StringUtil.isEmpty reports the subtitle empty, the line is hidden and its
                // text cleared, so a reused view shows no old subtitle.
                if (!StringUtil.isEmpty(appItem.subtitle)) {
                    subTextView.setVisibility(View.VISIBLE);
                    subTextView.setText(appItem.subtitle);
                } else {
                    subTextView.setVisibility(View.GONE);
                    subTextView.setText("");
                }

                //选择标识
                View selectView = viewHolder.findView(R.id.app_item_selected);
                // Both branches set visibility because holders are reused across rows.
                if (appItem.selected) {
                    selectView.setVisibility(View.VISIBLE);
                } else {
                    selectView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Finds the row through the holder stored as the view's tag. getAdapterPosition gives a
         * negative value when the holder has no current adapter position, for example while it is
         * being removed, so such clicks are dropped. The id is always 0, and the clicked view is
         * passed as both view and itemView because the listener sits on the whole row.
         */
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof FindViewHolder) {
                FindViewHolder viewHolder = (FindViewHolder) tag;

                int position = viewHolder.getAdapterPosition();
                if (this.listener != null && position >= 0) {
                    AppItem item = mDataList.get(position);
                    this.listener.onItemClick(
                            0, position,
                            v, v, item
                    );
                }
            }
        }

        /**
         * Reports the long press the same way as onClick. It returns true on every path, whatever
         * the listener returns, so Android treats the long press as consumed and does not also
         * fire a click.
         */
        @Override
        public boolean onLongClick(View v) {
            // 尝试回调一下.
            Object tag = v.getTag();
            if (tag instanceof FindViewHolder) {
                FindViewHolder viewHolder = (FindViewHolder) tag;

                int position = viewHolder.getAdapterPosition();
                if (this.listener != null && position >= 0) {
                    AppItem item = mDataList.get(position);
                    this.listener.onItemLongClick(
                            0, position,
                            v, v, item
                    );
                }
            }

            return true;
        }

        @Override
        public FindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View viewItem = null;
            // viewType 1 uses the alternate row layout; every other value, including 0, uses the
            // standard one. Neither is attached here, as RecyclerView attaches rows itself.
            if (viewType == 1) {
                viewItem = mLayoutInflater.inflate(R.layout.app_list_alt_item, parent, false);
            } else {
                viewItem = mLayoutInflater.inflate(R.layout.app_list_item, parent, false);
            }

            FindViewHolder viewHolder = new FindViewHolder(viewItem);

            // 必须设置自己为 Tag, 这样点击的时候 idx 才是对的, 能获取到正确的 position
            viewItem.setTag(viewHolder);

            // One adapter instance listens for every row; the holder tag set above tells the rows
            // apart.
            viewItem.setOnClickListener(this);
            viewItem.setOnLongClickListener(this);
            return viewHolder;
        }

        /**
         * 设置数据列表
         *
         * @param dataList             新的数据, 为空时清空列表
         * @param needNotifyDataChange 是否通知刷新
         */
        public void setDataList(List<AppItem> dataList, boolean needNotifyDataChange) {
            // Recreates the list if it has been set to null, so clear and addAll below always have
            // a target.
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            // When the caller passes the adapter's own list, for example from getDataList, it is
            // copied first: otherwise clear would empty the source too, addAll would add nothing,
            // and the list would end up empty.
            List<AppItem> source = dataList == mDataList ? new ArrayList<>(dataList) : dataList;
            mDataList.clear();
            // A null argument leaves the list cleared.
            if (source != null) {
                mDataList.addAll(source);
            }
            // With false, the caller is left to notify the adapter about the new contents.
            if (needNotifyDataChange) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 应用列表项
     */
    public static class AppItem {
        /**
         * 0 selects the standard layout and is the only value onBindViewHolder fills in; 1 selects
         * the alternate layout.
         */
        public int viewType = 0;
        public String name;
        public String subtitle;
        public String iconUrl;
        public String enterPath;
        /**
         * Controls the selection marker in the standard row.
         */
        public boolean selected = false;
        //创建时间
        public int createTime;
        //小程序信息
        public WwOpenapi.CorpAppWxaInfo wxaInfo;
    }

    /**
     * 列表项的点击监听器
     */
    public interface ItemListener {

        /**
         * 当项被点击的时候回调
         *
         * @param id       视图的ID
         * @param position 该项在列表中的位置
         * @param view     点击的视图
         * @param itemView 列表项的视图
         * @param item     点击的项
         */
        void onItemClick(int id, int position, View view, View itemView, AppItem item);

        /**
         * 当项被长按的时候回调
         *
         * @param id       视图的ID
         * @param position 该项在列表中的位置
         * @param view     长按的视图
         * @param itemView 列表项的视图
         * @param item     长按的项
         * @return True 如果处理消息, 否则返回 False.
         */
        boolean onItemLongClick(int id, int position, View view, View itemView, AppItem item);
    }
}
