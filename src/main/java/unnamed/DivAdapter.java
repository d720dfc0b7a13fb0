package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter whose rows are made by newView when needNewView says a row can't be reused, and then bound by
 * bindView; the holder settings (mHolderConfig) go to the rows' holders.
 */
public abstract class DivAdapter extends BaseAdapter {

    protected final Context mContext;
    protected Object mHolderConfig;

    public DivAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // Subclasses override needNewView to refuse a recycled row of the wrong kind. The default
        // reuses any non-null convertView.
        View view = needNewView(position, convertView, viewType) ? newView(position, parent, viewType) : convertView;
        // Runs on new and reused rows alike, so bindView must set every field a row shows.
        bindView(view, position, viewType);
        return view;
    }

    protected abstract View newView(int position, ViewGroup parent, int viewType);

    protected boolean needNewView(int position, View convertView, int viewType) {
        return convertView == null;
    }

    protected abstract void bindView(View view, int position, int viewType);
}
