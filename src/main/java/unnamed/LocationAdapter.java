/*
 * Displays location rows in three layouts. The view type chosen in onCreateViewHolder picks a
 * layout, and the holder constructor registers that layout's child views through installView so
 * that setData can later fetch them with getView. Each row also depends on its neighbours:
 * prevData decides whether the top view shows, and nextData decides the divider's indent. Type 1
 * rows show a LocationItem's name, address and range. Type 2 rows show a fixed caption dimmed by
 * the item's enabled flag, and type 3 rows show the item's data as text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LocationAdapter extends ItemAdapter {
    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        ((LocationViewHolder)holder).setData(prevData(position), mList.get(position), nextData(position));
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 1, 2 or 3 leaves the holder null, and null is returned as is.
        LocationViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494687, parent, false), this, viewType);
                break;
            case 2:
                holder = new LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494690, parent, false), this, viewType);
                break;
            case 3:
                holder = new LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493839, parent, false), this, viewType);
                break;
        }
        return holder;
    }

    class LocationViewHolder extends BaseViewHolder2 {
        public LocationViewHolder(View itemView, ItemAdapter adapter, int viewType) {
            super(itemView, adapter);
            // The ids registered for a view type must match the ids that setData reads for the
            // same item type; type 3 registers only the one text view it fills.
            switch (viewType) {
                case 1:
                    installView(2131303201);
                    installView(2131301084);
                    installView(2131301078);
                    installView(2131301085);
                    installView(2131304657);
                    installView(2131297163);
                    return;
                case 2:
                    installView(2131303201);
                    installView(2131304482);
                    installView(2131304657);
                    installView(2131300386);
                    installView(2131297163);
                    return;
                case 3:
                    installView(2131297953);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void setData(ListItem pItem, ListItem item, ListItem nItem) {
            TextView tvDesc;
            // The switch uses item.type rather than the holder's view type, so the two are
            // expected to agree; the casts to LocationItem and LocationSelectItem rely on that.
            switch (item.type) {
                case 1:
                    ((TextView) getView(2131301084)).setText(((LocationItem) item).getName());
                    ((TextView) getView(2131301078)).setText(((LocationItem) item).getAddress());
                    ((TextView) getView(2131301085)).setText(AppContext2.getString(2131822656, Integer.valueOf(((LocationItem) item).getRange())));
                    // Only the first row, which has no previous item, shows this top view.
                    if (pItem == null) {
                        getView(2131304657).setVisibility(View.VISIBLE);
                    } else {
                        // Rows after the first use INVISIBLE rather than GONE, so the divider
                        // still takes up layout space.
                        getView(2131304657).setVisibility(View.INVISIBLE);
                    }
                    // Once nItem is known to be non-null, the parenthesised test reduces to
                    // nItem.type == 1. So the divider is indented 15 dp only between two location
                    // rows; the last row, or a row followed by another type, gets a zero indent.
                    if (nItem != null && (nItem == null || nItem.type == 1)) {
                        TextHighlighter.setLeftMargin(getView(2131297163), AppContext2.dpToPx(15.0f));
                        return;
                    } else {
                        TextHighlighter.setLeftMargin(getView(2131297163), AppContext2.dpToPx(0.0f));
                        return;
                    }
                case 2:
                    tvDesc = (TextView) getView(2131304482);
                    tvDesc.setText(2131821950);
                    // Unlike type 1, later rows hide this view with GONE, so it takes no layout
                    // space.
                    if (pItem == null) {
                        getView(2131304657).setVisibility(View.VISIBLE);
                    } else {
                        getView(2131304657).setVisibility(View.GONE);
                    }
                    // A disabled item dims both the caption and the view with id 2131300386 to
                    // half opacity, and an enabled one restores full opacity, so a reused row
                    // never keeps an old alpha.
                    if (((LocationSelectItem) item).enabled) {
                        tvDesc.setAlpha(1.0f);
                        getView(2131300386).setAlpha(1.0f);
                    } else {
                        tvDesc.setAlpha(0.5f);
                        getView(2131300386).setAlpha(0.5f);
                    }
                    View seperateline = getView(2131297163);
                    // The divider is visible in both branches; only its indent changes: zero on
                    // the last row, 15 dp when any row follows.
                    if (nItem == null) {
                        seperateline.setVisibility(View.VISIBLE);
                        TextHighlighter.setLeftMargin(seperateline, AppContext2.dpToPx(0.0f));
                        return;
                    }
                    seperateline.setVisibility(View.VISIBLE);
                    TextHighlighter.setLeftMargin(seperateline, AppContext2.dpToPx(15.0f));
                    return;
                case 3:
                    ((TextView) getView(2131297953)).setText((String) item.getData());
                    return;
                default:
                    return;
            }
        }
    }
}
