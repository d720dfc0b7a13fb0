package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.SuperListView;

/**
 * The adapter builds an item view only when no recycled view can be used, and always rebinds it.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected Context mContext = null;
    protected SuperListView.ListCallback listCallback;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Subclasses override this to reject a recycled view of the wrong type. By default any
     * non-null view is reused.
     */
    protected boolean needsNewView(int position, View convertView, int type) {
        if (convertView == null) {
            return true;
        }
        return false;
    }

    public void setListCallback(SuperListView.ListCallback callback) {
        listCallback = callback;
    }

    public final Context getContext() {
        return mContext;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View itemView = convertView;

        if (needsNewView(position, convertView, type)) {
            itemView = createItemView(position, parent, type);
        }

        // Binding runs for both recycled and new views, so bindItemView must set every field it
        // shows.
        bindItemView(itemView, position, type);

        return itemView;
    }

    protected abstract void bindItemView(View itemView, int position, int type);

    protected abstract View createItemView(int position, ViewGroup parent, int type);
}
