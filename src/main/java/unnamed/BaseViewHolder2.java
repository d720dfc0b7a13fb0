/*
 * Caches child views of one RecyclerView row by id and acts as their click and long-click
 * listener. Each event goes to the listeners held by the owning ItemAdapter, together with the
 * row's position. installView looks a child up once, optionally binds this holder to its events
 * and stores it, and getView later returns it from the same map. setData is an empty hook that
 * ItemAdapter calls on bind with the item and its neighbours.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

@SuppressWarnings("OverlyCoupledClass")
public class BaseViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private static final String LOG_TAG = "BaseViewHolder";

    /**
     * Stays 0 when only the deprecated constructor is used.
     */
    protected int mViewType = 0;

    @Deprecated
    public BaseViewHolder2(View itemView, ItemAdapter adapter) {
        // Java runs the null field initializers below before this body, so these assignments are
        // the values that stick.
        super(itemView);
        mAdapter = adapter;
        mViewMap = new SparseArray<>();
    }

    public BaseViewHolder2(View itemView, ItemAdapter adapter, int viewType) {
        this(itemView, adapter);
        mViewType = viewType;
    }

    protected ItemAdapter mAdapter = null;

    private SparseArray<View> mViewMap = null;

    /**
     * Unchecked cast to the caller's type; returns null for ids never installed or not found in
     * the row.
     */
    public <T extends View> T getView(int id) {
        return (T) mViewMap.get(id);
    }

    public void installView(int id) {
        installView(id, true);
    }

    public void installView(int id, boolean isBindEvent) {
        installView(id, isBindEvent, isBindEvent);
    }

    public void installView(int id, boolean bindClickEvent, boolean bindLongClickEvent) {
        View view = itemView.findViewById(id);

        if (view != null) {
            if (bindClickEvent) {
                view.setOnClickListener(this);
            }

            if (bindLongClickEvent) {
                view.setOnLongClickListener(this);
            }
        } else {
            Logger3.e(LOG_TAG, new Object[]{"BaseViewHolder.installView view is null"});
        }
        // A missing view is still stored, as null, after being logged.
        mViewMap.put(id, view);
    }

    protected void setData(ListItem<?> previousItem, ListItem<?> item, ListItem<?> nextItem) {
    }

    public void onClick(final View view) {
        int adpPos = getAdapterPosition();
        // getAdapterPosition returns -1 while the holder has no adapter position, and the layout
        // position from getPosition is used then.
        int viewPos = (adpPos == -1) ? getPosition() : adpPos;


        if (mAdapter.getListener() != null) {
            if (viewPos >= 0) {
                mAdapter.getListener().onItemClick(viewPos, view, itemView);
            }
        }
        // When both listeners are set, both are told of the click.
        if (mAdapter.getListener2() != null) {
            if (viewPos >= 0) {
                mAdapter.getListener2().onItemClick(viewPos, getItemViewType(), view, itemView, this);
            }
        }
    }

    public boolean onLongClick(View view) {
        // Unlike onClick, only one listener is used: listener2 wins when set, and there is no
        // getPosition fallback.
        if (mAdapter.getListener2() != null) {
            int pos = getAdapterPosition();
            if (pos >= 0) {
                return mAdapter.getListener2().onItemLongClick(pos, getItemViewType(), view, itemView, this);
            }
        } else if (mAdapter.getListener() != null) {
            int pos = getAdapterPosition();
            if (pos >= 0) {
                return mAdapter.getListener().onItemLongClick(pos, view, itemView);
            }
        }

        // Returning false leaves the long click unconsumed.
        return false;
    }

    protected void tryExecRunnableInViewTag(View view) {
        Object tag = view.getTag();

        if (tag != null && (tag instanceof Runnable)) {
            Runnable ltrRunnable = (Runnable) tag;
            ltrRunnable.run();
        }
    }
}
