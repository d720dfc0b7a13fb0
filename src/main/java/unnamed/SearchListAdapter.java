/*
 * Displays a mixed app search list in a RecyclerView-style adapter. onCreateViewHolder picks a
 * layout by view type 1 to 6 and wraps it in an ItemViewHolder. onBindViewHolder passes each item
 * together with its previous and next items, so rows can adjust separators to their neighbours.
 * ItemViewHolder's constructor calls installView with the view ids for its type, and setData later
 * fetches those ids with getView. setData casts the item by its type field and fills text,
 * colours, icons and check marks.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;

public class SearchListAdapter extends ItemAdapter {
    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder = null;

        // Any view type other than 1 to 6 leaves holder null and returns null.
        switch (viewType) {
            case 1:
                holder = new ItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131493486, parent, false),
                        this,
                        viewType);
                break;

            case 2:
                holder = new ItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131493461, parent, false),
                        this,
                        viewType);
                break;

            case 3:
                holder = new ItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131493460, parent, false),
                        this,
                        viewType);
                break;

            case 4:
                holder = new ItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131493487, parent, false),
                        this,
                        viewType);
                break;
            case 5:
                holder = new ItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131493488, parent, false),
                        this,
                        viewType);
                break;
            case 6:
                holder = new ItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131493462, parent, false),
                        this,
                        viewType);
                break;
        }

        return holder;
    }

    /**
     * Passes prevData and nextData alongside the current item. These neighbour items drive the
     * separator and gap visibility in setData.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        ((ItemViewHolder) holder).setData(
                prevData(position),
                mList.get(position),
                nextData(position));
    }

    static class ItemViewHolder extends BaseViewHolder2 {
        final Drawable placeholderIcon = AppContext2.getDrawable(2131231010);

        /**
         * The ids handed to installView for each type are the ones setData fetches for that type.
         * A new view added to a layout needs its id added here before setData can use it.
         */
        public ItemViewHolder(View itemView, ItemAdapter adapter, int viewType) {
            super(itemView, adapter, viewType);
            switch (viewType) {
                case 1:
                    this.installView(2131304342);
                    break;

                case 2:
                    installView(2131303201);
                    installView(2131300386, false);
                    installView(2131304342, false);
                    installView(2131304005, false);
                    installView(2131304700);
                    installView(2131304689);
                    installView(2131297206);
                    installView(2131300409);
                    break;

                // Types 3 and 4 set up a view here, but setData has no case for them, so binding
                // leaves those rows as inflated.
                case 3:
                    installView(2131297290);
                    break;
                case 4:
                    installView(2131297290);
                    break;
                case 5:
                    installView(2131297943);
                    break;
                case 6:
                    installView(2131296790);
                    installView(2131296820);
                    installView(2131296814);
                    installView(2131297290);
                    break;
            }
        }

        @Override
        public void setData(ListItem prev, ListItem curr, ListItem next) {
            // Dispatches on the item's type, not on the holder's viewType, and casts accordingly.
            // The adapter must give each item a holder created for the same type, or the cast
            // fails.
            switch (curr.type) {
                case 1: {
                    TextView tv = (TextView) getView(2131304342);
                    TextItem item = (TextItem) curr;
                    tv.setText(item.getContent());
                    // A highlighted text row takes one colour and every other text row takes the
                    // second colour. Both branches set it, so a recycled view never keeps a stale
                    // colour.
                    if (item.highlighted) {
                        tv.setTextColor(AppContext2.getColor(2131100024));
                    } else {
                        tv.setTextColor(AppContext2.getColor(2131100525));
                    }
                }
                break;

                case 2: {
                    AppSelectItem item = (AppSelectItem) curr;
                    App app = item.getApp();
                    {
                        ImageView tv = (ImageView) getView(2131300409);
                        // Three states give three icons: not checkable, checkable and selected,
                        // and checkable and unselected. Checkability is tested first, so a
                        // non-checkable item shows its icon even when selected.
                        if (!item.isCheckable()) {
                            tv.setImageResource(2131235772);
                        } else if (item.isSelected()) {
                            tv.setImageResource(2131231608);
                        } else {
                            tv.setImageResource(2131235773);
                        }
                    }


                    PhotoImageView icon = (PhotoImageView) getView(2131300386);
                    AppStoreUtil.setImage(icon, app.getIconUrl());

                    TextView name = (TextView) getView(2131304342);

                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // When the app has a name icon, TextHighlighter returns a new builder holding
                    // the name with an image span. That builder replaces the empty one.
                    if (app.hasNameIcon()) {
                        ssb = TextHighlighter
                                .appendImageSpan(app.getName(), 2131231010);
                    } else {
                        ssb.append(app.getName());
                    }
                    name.setText(ssb);

                    TextView status = (TextView) getView(2131304005);

                    // Installed apps show a fixed string resource, and other apps show the status
                    // text from App.
                    if (app.isInstalled()) {
                        status.setText(2131821691);
                    } else {
                        status.setText(app.getStatus());
                    }

                    View line = getView(2131304700);
                    View line2 = getView(2131304689);

                    View gap = getView(2131297206);

                    // Consecutive type-2 rows share separators. For rows [title, app A, app B,
                    // title], A shows line and hides line2, while B hides line and shows line2.
                    if ((prev != null) && (prev.type == 2)) {
                        line.setVisibility(View.GONE);
                        line2.setVisibility(View.VISIBLE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.GONE);
                    }

                    // In the same example, A's next row is an app, so its gap is hidden. B's next
                    // row is a title, so its gap shows, and a run of app rows ends with exactly
                    // one gap.
                    if ((next != null) && (next.type == 2)) {
                        gap.setVisibility(View.GONE);
                    } else {
                        gap.setVisibility(View.VISIBLE);
                    }
                }
                break;

                // Type 6 rows show the wrapped app's icon, name and subtitle, with no
                // neighbour-dependent views.
                case 6: {
                    App app = ((AppWrapperItem) curr).getApp();
                    PhotoImageView icon = (PhotoImageView) getView(2131296790);
                    AppStoreUtil.setImage(icon, app.getIconUrl());

                    ((TextView) getView(2131296820)).setText(app.getName());

                    ((TextView) getView(2131296814))
                            .setText(app.getSubTitle());
                }
                break;
                // Type 5 rows are section titles drawn with a CommonItemView. The item's text is
                // set as its title, and the right icon type is set to 1.
                case 5:
                    TitleItem item = ((TitleItem) curr);
                    CommonItemView view = (CommonItemView) getView(2131297943);
                    view.setRightIconType(1);
                    view.setBlackTitle(item.getText());
                    break;

            }
        }
    }
}
