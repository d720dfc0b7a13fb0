/*
 * Shows CloudDiskEntry contacts in a list. bind swaps in the whole list, and getView inflates each
 * row once, caches its sub-views in a ContactViewHolder kept as the view tag, and refills that
 * holder for each position. checkVisible sets the select marker of every row at once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter2 extends BaseAdapter implements ListBinder<CloudDiskEntry> {
    private boolean checkVisible;
    private List<CloudDiskEntry> dataList = new ArrayList();

    @Override
    public void bind(List<CloudDiskEntry> list) {
        // The list is kept, not copied, and must not be null, because getCount calls size() on it.
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void setCheckVisible(boolean checkVisible) {
        // Redraws only when the flag actually changes.
        if (this.checkVisible != checkVisible) {
            this.checkVisible = checkVisible;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    public long getItemId(int position) {
        // Uses the entry's proto id, so an item keeps the same id across rebinds and reordering.
        return this.dataList.get(position).proto.id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(2131493734, null);
            ContactViewHolder holder = new ContactViewHolder();
            holder.avatarView = (PhotoImageView) view.findViewById(2131296269);
            holder.nameView = (TextView) view.findViewById(2131301264);
            holder.subtitleView = (TextView) view.findViewById(2131298706);
            holder.infoView = (TextView) view.findViewById(2131302371);
            holder.selectView = view.findViewById(2131303133);
            view.setTag(holder);
        }
        ContactViewHolder holder2 = (ContactViewHolder) view.getTag();
        CloudDiskEntry item = this.dataList.get(position);
        // The id is stored before binding so that a later updateIfSameId on this holder matches
        // the contact now shown in the row.
        holder2.id = item.proto.id;
        holder2.bindContact(item);
        WeakViewHandle.attach(item, holder2);
        // An invisible marker still keeps its space,
        // so rows stay aligned.
        TextHighlighter.setVisibility(holder2.selectView, this.checkVisible ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    public CloudDiskEntry getItemAt(int position) {
        return this.dataList.get(position);
    }
}
