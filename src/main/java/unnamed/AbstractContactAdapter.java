package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter that makes a row's view once (newView, for its view type) and binds it each time it shows
 * (bindView); the list hands back only views of the same type for reuse.
 */
public abstract class AbstractContactAdapter extends BaseAdapter {

    protected final Context mContext;

    public AbstractContactAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // The list only hands back a view of this same type, so a reused view is bound, not
        // rebuilt. newView runs only when none is handed back.
        View view = convertView != null ? convertView : newView(position, parent, viewType);
        // This runs for both new and reused views, so bindView must set every field the row shows,
        // or stale data from another row stays.
        bindView(view, position, viewType);
        return view;
    }

    protected abstract View newView(int position, ViewGroup parent, int viewType);

    protected abstract void bindView(View view, int position, int viewType);
}
