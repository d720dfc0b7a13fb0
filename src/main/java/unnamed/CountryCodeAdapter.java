/*
 * List adapter for country-code entries that also supports jumping by index letter. update
 * installs the list and rebuilds two lookups from it: indexMap from each entry's pinyin initial to
 * its first position, and sectionLetters listing the upper-cased first letter of each run of
 * pinyin. getPositionOf reads the first, getSectionLetters exposes the second, and getView shows
 * each entry's name beside its code. sectionLetters holds each letter once only when the list is
 * sorted by pinyin.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.ConfigurableTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CountryCodeAdapter
        extends BaseAdapter {
    /**
     * Key is getPinyinInitial, value the first position that has it.
     */
    private HashMap<String, Integer> indexMap = new HashMap<>();
    private ArrayList<CountryCode> mData = new ArrayList<>();
    private Context mContext = null;
    private String[] sectionLetters = null;

    public CountryCodeAdapter(Context context, ArrayList<CountryCode> list) {
        this.mContext = context;
        update(list);
    }

    public String[] getSectionLetters() {
        return this.sectionLetters;
    }

    public int getCount() {
        // A null list shows as empty.
        return this.mData == null ? 0 : this.mData.size();
    }

    public Object getItem(int position) {
        return getEntry(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View convertView2 = convertView;
        if (convertView2 == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the row layout's own layout params are dropped; the
            // holder goes into the tag for reuse.
            convertView2 = LayoutInflater.from(this.mContext).inflate(2131494703, null);
            viewHolder.nameView = (ConfigurableTextView) convertView2.findViewById(R.id.nameTextView);
            viewHolder.codeView = (ConfigurableTextView) convertView2.findViewById(R.id.countryCodeTextView);
            convertView2.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(getEntry(position).getName());
        ConfigurableTextView configurableTextView = viewHolder.codeView;
        StringBuilder sb = new StringBuilder();
        sb.append("+");
        // The code gets a plus prefix, e.g. code 1 is shown as "+1".
        sb.append(String.valueOf(getEntry(position).getCode()));
        configurableTextView.setText(sb.toString());
        return convertView2;
    }

    public int getPositionOf(String val) {
        // An unknown key returns 0, the top of the list, which callers cannot tell apart from a
        // real match at 0.
        return this.indexMap.containsKey(val) ? ((Integer) this.indexMap.get(val)).intValue() : 0;
    }

    public CountryCode getEntry(int position) {
        // No range check; an invalid position throws IndexOutOfBoundsException.
        return (CountryCode) this.mData.get(position);
    }

    public void update(ArrayList<CountryCode> data) {
        // The caller's list is stored, not copied, and may be null; null leaves both lookups
        // empty.
        this.mData = data;
        this.indexMap.clear();
        if (this.mData != null)
            for (int i = 0; i < this.mData.size(); i++) {
                // First occurrence wins: initials A, A, B at 0, 1, 2 map A to 0 and B to 2.
                if (!this.indexMap.containsKey(((CountryCode) this.mData.get(i)).getPinyinInitial()))
                    this.indexMap.put(((CountryCode) this.mData.get(i)).getPinyinInitial(), Integer.valueOf(i));
            }

        ArrayList<String> sl = new ArrayList<>();
        String initial = "";
        if (this.mData != null)
            for (CountryCode entry : this.mData) {
                // Each entry's pinyin needs at least one character, as substring(0, 1) throws
                // otherwise.
                String index = entry.getPinyin().substring(0, 1).toUpperCase();
                // Only adjacent repeats are merged, so pinyin starting A, B, A yields [A, B, A].
                if (!index.equals(initial)) {
                    sl.add(index);
                    initial = index;
                }
            }
        this.sectionLetters = new String[sl.size()];
        this.sectionLetters = (String[]) sl.toArray(this.sectionLetters);
        // Also runs from the constructor, before any observer is registered.
        notifyDataSetInvalidated();
    }

    final class ViewHolder {
        ConfigurableTextView codeView;
        ConfigurableTextView nameView;

        private ViewHolder() {
        }
    }
}
