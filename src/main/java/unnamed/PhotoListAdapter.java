/*
 * Wraps BaseItemAdapter as an AdapterProvider, so a caller that knows only the provider interface
 * can register for clicks and attach this object as the RecyclerView adapter. Rows share one
 * layout and are filled by item type. DrawableItem rows show an icon with no title. CommAppItem
 * rows show a worklog icon and name, or are blanked when the name is empty. Any other type shows
 * an IconTextItem icon and name. Selection and click dispatch are inherited.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

public class PhotoListAdapter extends BaseItemAdapter implements AdapterProvider
{
    public PhotoListAdapter(Context context)
    {
        super(context);
    }

    //------------------------------------------------------------------------

    @Override
    public void setListener(final ItemActionListener listener)
    {
        // Forwards to the base setter, so the inherited onClick delivers events to this listener.
        super.setItemClickListener(listener);
    }

    @Override
    public RecyclerView.Adapter getAdapter()
    {
        // Returns itself; the provider and the adapter are the same object.
        return this;
    }

    //------------------------------------------------------------------------

    @Override
    public void bindData(final List<ListItem3> array)
    {
        // Defers to the base version, which stores the list and refreshes every row.
        super.bindData(array);
    }

    @Override
    public void onBindViewHolder(FindViewHolder holder, int position)
    {
        // Reads mType and then checks the class; if they disagree, the row is left unbound.
        switch (mArray.get(position).mType)
        {
            case 1:
            {
                if(mArray.get(position) instanceof DrawableItem)
                {
                    DrawableItem item = (DrawableItem)mArray.get(position);

                    // 圖標.
                    PhotoImageView image  = holder.findView(R.id.id_item_photo);

                    image.setImageDrawable(item.mIconDrawable);

                    // 標題.
                    TextView title  = holder.findView(R.id.id_item_title);

                    title.setVisibility(View.GONE);
                }
            }
            break;

            case 2:
            {
                if(mArray.get(position) instanceof CommAppItem)
                {
                    CommAppItem item = (CommAppItem)mArray.get(position);

                    // 圖標.
                    PhotoImageView image  = holder.findView(R.id.id_item_photo);

                    // 標題.
                    TextView title  = holder.findView(R.id.id_item_title);

                    // 名字為空時隱藏頭像和標題.
                    if(StringUtils.isEmpty(StringUtils.nullToEmpty(item.commAppList.name)))
                    {
                        // The contact and text are cleared as well as hidden, so a recycled row
                        // does not hold the previous entry's image or name.
                        image.setContact(null);
                        title.setText("");

                        image.setVisibility(View.INVISIBLE);
                        title.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        image.setContact(item.commAppList.worklogIconUrl);
                        title.setText(StringUtils.nullToEmpty(item.commAppList.name));

                        // Visibility is restored explicitly because a recycled row may have been
                        // hidden by the empty-name branch.
                        image.setVisibility(View.VISIBLE);
                        title.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;

            default:
            {
                // The default branch sets the image and title but leaves visibility as it was.
                if(mArray.get(position) instanceof IconTextItem)
                {
                    IconTextItem item = (IconTextItem)mArray.get(position);

                    // 圖標.
                    PhotoImageView image  = holder.findView(R.id.id_item_photo);

                    image.setImageDrawable(item.mIconDrawable);

                    // 標題.
                    TextView title  = holder.findView(R.id.id_item_title);

                    title.setText(item.mName);
                }
            }
            break;
        }
    }

    //------------------------------------------------------------------------

    @Override
    public FindViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every view type inflates this one layout.
        final View root = mLayoutInflater.inflate(2131493437, parent, false);

        FindViewHolder holder = new FindViewHolder(root);

        root.setTag(holder);
        root.setOnClickListener(this);

        return holder;
    }
}
