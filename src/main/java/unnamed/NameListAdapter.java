/*
 * Binds NamedItem rows and section headers for SectionedListAdapter. Each row is a name text plus
 * a divider, inflated at a fixed height, and headers are TextViews from their own layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NameListAdapter extends SectionedListAdapter<NamedItem> {

    private Context mContext;

    class NameViewHolder extends SectionedListAdapter<NamedItem>.ItemHolder {
        TextView nameView;
        View dividerView;

        public NameViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.bhj);
            dividerView = itemView.findViewById(R.id.an9);
        }
    }

    public NameListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected void bindViewHolder(SectionedListAdapter<NamedItem>.ItemHolder vh, NamedItem cu, int position, int viewType) {
        // The cast holds because createViewHolder always returns a NameViewHolder.
        NameViewHolder nameViewHolder = (NameViewHolder) vh;
        nameViewHolder.nameView.setText(cu.getName());
        // viewType holds the entry count (SectionedListAdapter passes it); the last row hides its divider.
        boolean isLast = position >= viewType - 1;
        // Example: with viewType 5, positions 0 to 3 show the divider and position 4 hides it.
        nameViewHolder.dividerView.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

    protected SectionedListAdapter<NamedItem>.ItemHolder createViewHolder(ViewGroup parent) {
        // Inflating with a null root drops the layout root's own layout params, so they are set
        // explicitly next.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh, null);
        // Full width with a fixed row height from resources.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppContext2.getDimensionPixelSize(R.dimen.afn)));
        return new NameViewHolder(view);
    }

    protected TextView createHeaderView(ViewGroup parent) {
        View tv = LayoutInflater.from(parent.getContext()).inflate(R.layout.zf, null);
        // Header fills the width and wraps its height.
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header layout's root must be a TextView, or this cast throws.
        return (TextView) tv;
    }
}
