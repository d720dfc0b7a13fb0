package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries in their order, a section header (the entry's section name) before the first
 * entry of each section. Subclasses build and bind the entry rows.
 */
public abstract class SectionedListAdapter<T extends ListEntry> extends BaseAdapter {

    /** The views of one entry row. */
    public class ItemHolder {
        private final View root;

        public ItemHolder(View root) {
            this.root = root;
        }

        public View getRoot() {
            return root;
        }
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final List<T> entries = new ArrayList<>();
    /** The shown rows: an entry, or the section name (a String) of a header. */
    private final List<Object> rows = new ArrayList<>();

    /**
     * Sections come from runs of equal names in the given order. A,A,B,A gives rows
     * "A",A,A,"B",B,"A",A, so a name that comes back gets a second header. Each entry needs a
     * non-null section name. Null data empties the list.
     */
    public void bindData(List<T> data) {
        entries.clear();
        rows.clear();
        if (data != null) {
            entries.addAll(data);
        }
        String section = null;
        for (T entry : entries) {
            if (!entry.getSectionName().equals(section)) {
                section = entry.getSectionName();
                rows.add(section);
            }
            rows.add(entry);
        }
        notifyDataSetChanged();
    }

    protected abstract ItemHolder createViewHolder(ViewGroup parent);

    /** Binds the entry at its place among the entries (position of count). */
    protected abstract void bindViewHolder(ItemHolder holder, T entry, int position, int count);

    protected TextView createHeaderView(ViewGroup parent) {
        return new TextView(parent.getContext());
    }

    /** Shows the section name that the entry starts. */
    protected void bindTitle(T entry, TextView title, String sectionName) {
        title.setText(sectionName);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_HEADER) {
            TextView title = convertView instanceof TextView ? (TextView) convertView : createHeaderView(parent);
            // A header is only ever added right before an entry, so position + 1 is always that
            // section's first entry.
            bindTitle((T) rows.get(position + 1), title, (String) rows.get(position));
            return title;
        }
        ItemHolder holder = convertView == null ? createViewHolder(parent) : (ItemHolder) convertView.getTag();
        // Tagging the root on every bind lets a recycled row give its holder back through getTag.
        holder.getRoot().setTag(holder);
        T entry = (T) rows.get(position);
        // indexOf finds the first equal entry, so an entry equal to an earlier one is bound at
        // that earlier position.
        bindViewHolder(holder, entry, entries.indexOf(entry), entries.size());
        return holder.getRoot();
    }
}
