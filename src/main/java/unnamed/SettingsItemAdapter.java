/*
 * Renders a settings list of ItemBase entries in a RecyclerView. Type 1 is an ActionItem row with
 * a title, type 2 a row with a fixed title and icon, and type 0 a plain text view with a minimum
 * height. onCreateViewHolder tags each view with its holder and makes this adapter its click
 * listener, so onClick can look up the position and report it to the Listener as type 0.
 * setEditMode switches type 1 rows to show a clickable icon that reports type 1. replaceItems
 * swaps in the whole list.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.List;

public class SettingsItemAdapter extends RecyclerView.Adapter<FindViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * type gives the click source, 0 for a whole-row click and 1 for the edit-mode icon; pos is
     * the position and item the entry there.
     */
    public interface Listener {
        void onItemClick(int type, int pos, View v, View holder, ItemBase item);

        boolean onItemLongClick(int type, int pos, View v, View holder, ItemBase item);
    }

    public static class ItemBase {
        /**
         * Picks the view that is built and bound: 0 unless set, 1 for ActionItem, 2 for
         * HeaderItem.
         */
        public int mViewType = 0;
        /**
         * isHead shows the top divider when bound; isFoot switches an action row's bottom divider
         * from type 1 to type 0.
         */
        public boolean isHead = false;
        public boolean isFoot = false;
    }

    public static class HeaderItem extends ItemBase {
        public HeaderItem() {
            mViewType = 2;
        }
    }

    public static class ActionItem extends ItemBase {
        public String title;
        public String imageUrl;
        public int actionType;
        public String path;
        public WwOpenapi.CorpAppWxaInfo wxaInfo;

        /**
         * Strings start empty rather than null.
         */
        public ActionItem() {
            imageUrl = "";
            actionType = 0;
            title = "";
            path = "";
            mViewType = 1;
        }
    }

    /**
     * Starts with room for one entry; replaceItems refills this same list in place.
     */
    protected List<ItemBase> mDataList = new ArrayList<>(1);

    protected final LayoutInflater mLayoutInflater;
    protected Context mContext;

    private boolean editMode = false;

    protected Listener listener = null;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public SettingsItemAdapter(final Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList == null ? 0 : mDataList.get(position).mViewType;
    }

    /**
     * Rebinds every row so action rows switch between their edit and normal layouts.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FindViewHolder h, final int position) {
        final ItemBase item = mDataList.get(position);
        switch (item.mViewType) {
            case 1: {
                // A view of another class, which only type 0 creates, is left unbound.
                if (!(h.itemView instanceof CommonItemView)) {
                    return;
                }

                final CommonItemView itemView = (CommonItemView) h.itemView;
                final ActionItem actionItem = (ActionItem) item;
                itemView.setTitle(actionItem.title);
                itemView.setTitleColor(AppContext2.getColor(R.color.a2b));
                itemView.setTitleSingleLine();
                itemView.setTopDividerVisible(actionItem.isHead);
                itemView.setBottomDividerVisible(true);
                itemView.setBottomDividerType(actionItem.isFoot ? 0 : 1);
                // In edit mode the icon is shown, the right icon type is 0 and the title margin is
                // 8; otherwise the icon is hidden, the right icon type is 1 and the margin is 16.
                // The icon's listener is set again on each bind and reports the position captured
                // then, while a row click reads getAdapterPosition when the click happens.
                if (editMode) {
                    itemView.setItemIconVisibility(View.VISIBLE);
                    itemView.setItemIconWithDrawable(AppContext2.getDrawable(R.drawable.av0));
                    itemView.getItemIcon().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // type 1 marks a click on the item icon
                                listener.onItemClick(1, position, v, itemView, item);
                            }
                        }
                    });

                    itemView.setRightIconType(0);
                    itemView.setTitleLeftMargin(8);
                } else {
                    itemView.setItemIconVisibility(View.GONE);
                    itemView.setRightIconType(1);
                    itemView.setTitleLeftMargin(16);
                }
            }
            break;
            case 2: {
                if (!(h.itemView instanceof CommonItemView)) {
                    return;
                }

                final CommonItemView itemView = (CommonItemView) h.itemView;
                // Type 2 rows use nothing from the item except isHead; their title, color and icon
                // all come from resources.
                itemView.setTitle(AppContext2.getString(R.string.bb6));
                itemView.setTitleLeftMargin(8);
                itemView.setTitleColor(AppContext2.getColor(2131100412));

                itemView.setTopDividerVisible(item.isHead);
                itemView.setBottomDividerVisible(true);
                itemView.setItemIconWithDrawable(AppContext2.getDrawable(R.drawable.at_));
            }
            break;
            // Type 0 views receive no per-item data.
            default: {

            }
        }
    }

    @Override
    public void onClick(View v) {
        // The holder comes from the tag set in onCreateViewHolder, and a negative position, as for
        // a row being removed, is ignored.
        Object object = v.getTag();
        if (object instanceof FindViewHolder) {
            FindViewHolder holder = (FindViewHolder) object;
            final int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) {
                listener.onItemClick(0, pos, v, v, mDataList.get(pos));
            }
        }
    }

    @Override
    public FindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;

        // Types other than 0, 1 and 2 produce no view and a null holder.
        switch (viewType) {
            case 0: {
                v = new ConfigurableTextView(mContext);
                ((ConfigurableTextView) v).setMinHeight(AppContext2.getDimen(2131166936));
                ((ConfigurableTextView) v).setBackgroundColor(AppContext2.getColor(R.color.a2_));
            }
            break;
            case 1:
            case 2: {
                v = new CommonItemView(mContext);
                ((CommonItemView) v).setMinimumHeight(AppContext2.getDimen(2131165881));
                ((CommonItemView) v).setBackgroundColor(AppContext2.getColor(R.color.a29));
            }
            break;
            default: {

            }
        }

        FindViewHolder h = null;
        if (v != null) {
            h = new FindViewHolder(v);
            // The tag is how onClick and onLongClick map a view back to its holder.
            v.setTag(h);

            v.setOnClickListener(this);
        }

        return h;
    }

    @Override
    public boolean onLongClick(View v) {
        // Always reports the long click as consumed, whatever the listener returns.
        boolean result = true;

        Object object = v.getTag();
        if (object instanceof FindViewHolder) {
            FindViewHolder holder = (FindViewHolder) object;
            final int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) {
                listener.onItemLongClick(0, pos, v, v, mDataList.get(pos));
            }
        }

        return result;
    }

    /**
     * Clears and refills the list in place; a null list leaves it empty. Only a true clear flag
     * notifies the adapter, so with false the caller has to notify before the RecyclerView shows
     * the change.
     */
    public void replaceItems(List<ItemBase> list, boolean clear) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }

        if (clear) {
            notifyDataSetChanged();
        }
    }
}
