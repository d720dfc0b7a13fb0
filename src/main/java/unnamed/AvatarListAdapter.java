/*
 * Binds a list of ListItem3 rows into one shared row layout, filling the photo and title by each
 * item's mType. Type 1 shows a DrawableItem icon with a fixed string as its title. Type 2 loads a
 * CommAppItem contact icon and name. Any other type shows an IconTextItem icon and name. After the
 * content is set, edge views are switched from the holder's adapter position, so the first row
 * gets a bottom line and the last row swaps its divider for a bottom edge. Clicks and selection
 * come from BaseItemAdapter, because each created root is tagged with its holder and routed to the
 * inherited onClick.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

public class AvatarListAdapter extends BaseItemAdapter{
    public AvatarListAdapter(Context context) {
        super(context);
    }

    /**
     * Controls photo visibility for type 1 and type 2 rows only; the default branch never touches
     * the photo's visibility.
     */
    private boolean showAvatar = false;

    /**
     * Read only for the row at adapter position 0, where it decides whether selected_line is
     * shown.
     */
    private boolean showFirstDivider = false;

    @Override
    public void onBindViewHolder(FindViewHolder holder, int position) {
        // The switch reads mType, and each branch also checks the concrete class before casting;
        // if the type and class disagree, that row's photo and title are left as they are.
        switch (mArray.get(position).mType) {
            // drawable
            case 1: {
                if (mArray.get(position) instanceof DrawableItem) {
                    DrawableItem item = (DrawableItem) mArray.get(position);
                    // 圖標.
                    PhotoImageView image = holder.findView(R.id.id_item_photo);
                    image.setImageDrawable(item.mIconDrawable);
                    image.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
                    // 標題.
                    TextView title = holder.findView(R.id.id_item_title);
                    // A type 1 row takes its title from one fixed string resource, not from the
                    // item.
                    String name = AppUtil.getString(2131834278);
                    title.setText(name);
                }
            }
            break;
            // 联系人.
            case 2: {
                if (mArray.get(position) instanceof CommAppItem) {
                    CommAppItem item = (CommAppItem) mArray.get(position);

                    // 圖標.
                    PhotoImageView image = holder.findView(R.id.id_item_photo);
                    image.setContact(item.commAppList.iconUrl, 2131231744);
                    image.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
                    // 標題.
                    TextView title = holder.findView(R.id.id_item_title);
                    title.setText(StringUtils.nullToEmpty(item.commAppList.name));

                }
            }
            break;
            // 自定义.
            default: {
                if (mArray.get(position) instanceof IconTextItem) {
                    IconTextItem item = (IconTextItem) mArray.get(position);

                    // 圖標.
                    PhotoImageView image = holder.findView(R.id.id_item_photo);

                    image.setImageDrawable(item.mIconDrawable);

                    // 標題.
                    TextView title = holder.findView(R.id.id_item_title);

                    title.setText(item.mName);
                }
            }
            break;
        }

        View selectedLine = holder.findView(R.id.selected_line);
        View divider = holder.findView(R.id.id_item_divider);
        View bottomView = holder.findView(R.id.bottom_edge);
        View bottomLine = holder.findView(R.id.bottom_line);

        // Edge views follow getAdapterPosition rather than the position argument; the first row
        // shows bottom_line, and selected_line only when showFirstDivider is set.
        if (holder.getAdapterPosition() == 0) {
            bottomLine.setVisibility(View.VISIBLE);
            selectedLine.setVisibility(showFirstDivider ? View.VISIBLE : View.GONE);
        } else {
            bottomLine.setVisibility(View.GONE);
            selectedLine.setVisibility(View.GONE);
        }

        // Example: in a one-item list, position 0 is both first and last, so bottom_line and
        // bottom_edge are visible and the divider is gone.
        if (holder.getAdapterPosition() == mArray.size() - 1) {
            divider.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public FindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, so viewType is ignored and the bind switch
        // alone shapes each row.
        final View root = mLayoutInflater.inflate(2131493438, parent, false);

        FindViewHolder holder = new FindViewHolder(root);
        // Tagging the root with its holder lets the inherited onClick recover the clicked row's
        // adapter position.
        root.setTag(holder);
        root.setOnClickListener(this);

        return holder;
    }
}
