/*
 * Lays entries out in rows of mColumns. getCount counts rows, and bindItemView gathers the slice
 * of mDataList for one row and hands it to that row's RowViewHolder, which feeds a GridView
 * through its own MediaGridAdapter. The click listeners given to the constructor are passed to
 * every row's inner adapter on each bind.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class PictureRowAdapter extends BaseListAdapter {
    /**
     * Entries per row; getCount and bindItemView both depend on it.
     */
    private int mColumns = 4;
    protected List<CollectionFileModel> mDataList = new ArrayList(1);
    private View.OnClickListener mItemClickListener = null;
    private View.OnLongClickListener mItemLongClickListener = null;

    public PictureRowAdapter(Activity activity, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        super(activity);
        this.mItemClickListener = onClickListener;
        this.mItemLongClickListener = onLongClickListener;
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(this.mContext).inflate(2131495596, null);
        itemView.setTag(new RowViewHolder(itemView));
        return itemView;
    }

    /**
     * Copies the entries; a null list empties the adapter.
     */
    public void setData(List<CollectionFileModel> messages) {
        List<CollectionFileModel> current = this.mDataList;
        if (current == null) {
            this.mDataList = new ArrayList();
        } else {
            current.clear();
        }
        if (messages != null) {
            this.mDataList.addAll(messages);
        }
        notifyDataSetChanged();
    }

    // One row per mColumns items, the last row may be partly filled
    @Override
    protected String logTag() {
        return getClass().getSimpleName();
    }

    @Override
    public int getCount() {
        // Example: 10 entries with 4 columns give 2 full rows plus a partial one, so 3; 8 entries
        // give exactly 2, and an empty list gives 0.
        int size = this.mDataList.size();
        int columns = this.mColumns;
        int fullRows = size / columns;
        return this.mDataList.size() % columns <= 0 ? fullRows : fullRows + 1;
    }

    public Object getItem(int i) {
        return getMessage(i);
    }

    public long getItemId(int i) {
        CollectionFileModel message = getMessage(i);
        return message == null ? 0 : message.localId;
    }

    @Override
    protected void bindItemView(View view, int i, int type) {
        if (!(view.getTag() instanceof RowViewHolder)) {
            Logger3.error("PictureGridListAdapter", new Object[]{"bindView", "invalid view Tag"});
            return;
        }
        RowViewHolder rowViewHolder = (RowViewHolder) view.getTag();
        rowViewHolder.reset();
        // Row i covers indices mColumns*i up to mColumns*i+mColumns-1, skipping those past the
        // end, so with 10 entries row 2 holds indices 8 and 9. An entry without a first message
        // still takes its slot as null, which MediaGridAdapter binds as a bare reset cell.
        ArrayList arrayList = new ArrayList();
        for (int column = 0; column < this.mColumns; column++) {
            int index = (this.mColumns * i) + column;
            if (index < this.mDataList.size()) {
                arrayList.add(getMessage(index));
            }
        }
        rowViewHolder.setMessages(arrayList);
        rowViewHolder.setItemClickListener(this.mItemClickListener);
        rowViewHolder.setItemLongClickListener(this.mItemLongClickListener);
    }

    /**
     * Treats i as an entry index, not a row index. Returns null past the end or when the entry has
     * no first message, so getItemId gives 0 for those.
     */
    public CollectionFileModel getMessage(int i) {
        if (this.mDataList.size() > i) {
            CollectionFileModel collectionFileModel = this.mDataList.get(i);
            if (collectionFileModel.firstItem == null) {
                return null;
            }
            return collectionFileModel;
        }
        return null;
    }

    class RowViewHolder {
        MediaGridAdapter mAdapter;
        GridView mGridView;

        /**
         * Each row view owns one MediaGridAdapter for its whole life, and recycling the row reuses
         * that adapter with new data.
         */
        public RowViewHolder(View view) {
            this.mGridView = (GridView) view.findViewById(2131300021);
            this.mAdapter = new MediaGridAdapter(PictureRowAdapter.this.mContext);
            this.mGridView.setAdapter(this.mAdapter);
            view.setTag(this);
        }

        public void setItemClickListener(View.OnClickListener onClickListener) {
            MediaGridAdapter mediaGridAdapter = this.mAdapter;
            if (mediaGridAdapter != null) {
                mediaGridAdapter.setItemClickListener(onClickListener);
            }
        }

        public void setItemLongClickListener(View.OnLongClickListener onLongClickListener) {
            MediaGridAdapter mediaGridAdapter = this.mAdapter;
            if (mediaGridAdapter != null) {
                mediaGridAdapter.setItemLongClickListener(onLongClickListener);
            }
        }

        /**
         * Passes the list itself; bindItemView builds a new one on each bind, so no two rows share
         * a list.
         */
        public void setMessages(List<CollectionFileModel> list) {
            MediaGridAdapter mediaGridAdapter = this.mAdapter;
            if (mediaGridAdapter != null) {
                mediaGridAdapter.setData(list);
                this.mAdapter.notifyDataSetChanged();
            }
        }

        public void reset() {
        }
    }
}
