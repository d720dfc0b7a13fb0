package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView adapter of the choose lists: it builds an item view only when no recycled view can be
 * used, and always rebinds it.
 */
public abstract class ChooseItemAdapter extends BaseAdapter {

    protected Context mContext;

    public ChooseItemAdapter(Context context) {
        mContext = context;
    }

    public final Context getContext() {
        return mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A recycled view is reused as it is. The view types must be kept apart by
        // getViewTypeCount, so that ListView only hands back a view of the same type.
        View itemView = convertView != null ? convertView : createItemView(position, parent, type);
        bindItemView(itemView, position, type);
        return itemView;
    }

    /**
     * Called only when there is no recycled view. Binding is left to bindItemView.
     */
    protected abstract View createItemView(int position, ViewGroup parent, int type);

    protected abstract void bindItemView(View itemView, int position, int type);
}
