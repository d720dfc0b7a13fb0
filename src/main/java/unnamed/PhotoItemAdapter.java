/*
 * Shows a list of pictures, each either a local Drawable (IconItem, type 1) or an image loaded by
 * URL (UrlItem, type 2). Every row uses one layout, and its title view is always hidden. This
 * adapter has its own Item base instead of BaseItemAdapter, and the item's mType drives both
 * getItemViewType and the bind switch. Each created row is tagged with its holder, so onClick can
 * hand the listener the item's type, position, item and view. There is no selection tracking;
 * bindData replaces the list and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

// 显示本地图标和网络图片的列表.
public class PhotoItemAdapter extends RecyclerView.Adapter<FindViewHolder> implements View.OnClickListener
{
    //------------------------------------------------------------------------

    public static class Item
    {
        /**
         * 0 is the default type, and the bind switch has no branch for it, so a plain Item binds
         * nothing.
         */
        public int mType = 0;
    }

    //------------------------------------------------------------------------

    // 根据URL, 显示网络图片.
    public static class UrlItem extends Item
    {
        public String mUrl = null;

        public UrlItem(String url)
        {
            mUrl = url;
            // Type 2 sends this item to the URL-loading branch of onBindViewHolder.
            mType = 2;
        }
    }

    //------------------------------------------------------------------------

    // 根据Drawable, 显示本地图片.
    public static class IconItem extends Item
    {
        /**
         * Private, but onBindViewHolder can still read it because a nested class shares private
         * access with its enclosing class.
         */
        private Drawable mIconDrawable = null;

        public IconItem(Drawable icon)
        {
            mIconDrawable = icon;
            mType = 1;
        }
    }

    //------------------------------------------------------------------------

    public interface OnItemClickListener
    {
        /**
         * nType carries the item's view type, which is its mType.
         */
        void onItemClick(int nType, int position, Item item, View view);
    }

    //------------------------------------------------------------------------

    public PhotoItemAdapter(Context context)
    {
        mLayoutInflater = LayoutInflater.from(context);
    }

    //------------------------------------------------------------------------

    public void setOnItemClickListener(final OnItemClickListener listener)
    {
        itemClickListener = listener;
    }

    //------------------------------------------------------------------------

    public void bindData(final List<Item> array)
    {
        mArray = array;
        notifyDataSetChanged();
    }

    //------------------------------------------------------------------------

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so nothing is bound before bindData is called.
        return (mArray == null) ? 0 : mArray.size();
    }

    //------------------------------------------------------------------------

    @Override
    public int getItemViewType(int position)
    {
        return (mArray == null) ? 0 : mArray.get(position).mType;
    }

    //------------------------------------------------------------------------

    @Override
    public void onBindViewHolder(FindViewHolder holder, int position)
    {
        // The type and the class must agree: type 1 needs an IconItem and type 2 a UrlItem; a
        // mismatch, or any other type, leaves the row's views as they are.
        switch (mArray.get(position).mType)
        {
            case 1:
            {
                if (mArray.get(position) instanceof IconItem)
                {
                    IconItem item = (IconItem) mArray.get(position);

                    // 圖標.
                    PhotoImageView image = holder.findView(R.id.sdvPhoto);

                    image.setImageDrawable(item.mIconDrawable);

                    // 標題.
                    View title = holder.findView(R.id.id_item_title);

                    // The title is hidden in both branches, so rows show only the picture.
                    title.setVisibility(View.GONE);
                }
            }
            break;

            case 2:
            {
                if (mArray.get(position) instanceof UrlItem)
                {
                    UrlItem item = (UrlItem)mArray.get(position);

                    // 圖標.
                    PhotoImageView image  = holder.findView(R.id.sdvPhoto);

                    image.setImage(item.mUrl, null);

                    // 標題.
                    View title  = holder.findView(R.id.id_item_title);

                    title.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v)
    {
        Object tag = v.getTag();

        if(tag instanceof FindViewHolder)
        {
            // A negative adapter position means the holder no longer maps to a data row, so the
            // click is ignored.
            final int position = ((FindViewHolder)tag).getAdapterPosition();
            if (position < 0)
                return;

            if(itemClickListener != null)
            {
                // The view type is read again at click time from the current list.
                itemClickListener.onItemClick(getItemViewType(position), position, mArray.get(position), v);
            }
        }
    }

    //------------------------------------------------------------------------

    @Override
    public FindViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // All view types share one layout; viewType is not used.
        final View root = mLayoutInflater.inflate(2131495361, parent, false);

        FindViewHolder holder = new FindViewHolder(root);

        // The holder tag is what lets onClick recover the row's position from the clicked view.
        root.setTag(holder);
        root.setOnClickListener(this);

        return holder;
    }

    //------------------------------------------------------------------------

    private List<Item> mArray = null;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener itemClickListener = null;
}
