/*
 * Base for views that show a collected message: inflateView inflates a layout into a given parent
 * and hands the result to onViewInflated, a hook left empty here like bindMessage and onRefresh.
 * Inflation is skipped, and the hook not called, when any input is missing or the id is not
 * positive.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class BaseMessageView {

    protected Context mContext = null;
    protected View mRootView = null;
    private LayoutInflater mInflater = null;

    public BaseMessageView(Context context) {
        mContext = context;
    }

    public void inflateView(LayoutInflater inflater, int rootResId, RelativeLayout rootView) {
        mInflater = inflater;
        View vV = null;
        if (mInflater != null && rootResId > 0 && rootView != null) {
            vV = mInflater.inflate(rootResId, rootView);
        }
        if (vV != null) {
            onViewInflated(vV);
        }
    }

    public void onViewInflated(View view) {
    }

    public void bindMessage(CollectionFileModel fileModel) {
    }

    public void onRefresh() {
    }

    public Activity getActivity() {
        try {
            // A context that is not an Activity makes the cast throw, which is caught, so null is
            // returned.
            return (Activity) mContext;
        } catch (Throwable e) {
        }
        return null;
    }
}
