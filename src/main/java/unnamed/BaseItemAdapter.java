/*
 * Provides the shared list handling for RecyclerView adapters built on ListItem3. bindData swaps
 * the backing list and refreshes every row, and the item count and view type both come from that
 * list. The base bind and create methods do nothing, so subclasses supply the layouts and bind
 * logic. A click on a row whose tag is its FindViewHolder first updates the single selected
 * position, then passes the item's type, position, view and item to the registered
 * ItemActionListener. A selection change notifies both the old and the new row and then calls the
 * onSelectionChanged hook.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BaseItemAdapter extends RecyclerView.Adapter<FindViewHolder> implements View.OnClickListener
{
    //------------------------------------------------------------------------

    public static class DrawableItem extends ListItem3
    {
        /**
         * Package-visible, so adapters in this package can read the drawable when binding.
         */
        Drawable mIconDrawable = null;

        public DrawableItem(Drawable icon)
        {
            // Type 1 is the value the subclass bind switches test before casting to DrawableItem.
            mType = 1;
            mIconDrawable = icon;
        }
    }

    //------------------------------------------------------------------------

    public BaseItemAdapter(Context context)
    {
        mLayoutInflater = LayoutInflater.from(context);
    }

    //------------------------------------------------------------------------

    public void setItemClickListener(final ItemActionListener listener)
    {
        itemClickListener = listener;
    }

    //------------------------------------------------------------------------

    public void bindData(final List<ListItem3> array)
    {
        mArray = array;
        notifyDataSetChanged();
    }

    //------------------------------------------------------------------------

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so the adapter can be attached before bindData is called.
        return (mArray == null) ? 0 : mArray.size();
    }

    //------------------------------------------------------------------------

    @Override
    public int getItemViewType(int position)
    {
        // The view type is the item's mType, so RecyclerView keeps a separate pool of recycled
        // holders for each type.
        return (mArray == null) ? 0 : mArray.get(position).mType;
    }

    //------------------------------------------------------------------------

    @Override
    public void onBindViewHolder(FindViewHolder holder, int position)
    {
    }

    @Override
    public void onClick(View v)
    {
        Object tag = v.getTag();

        if(tag instanceof FindViewHolder)
        {
            // The adapter position is negative when the holder no longer maps to a data row, for
            // example during removal; such clicks are dropped.
            final int position = ((RecyclerView.ViewHolder)tag).getAdapterPosition();
            if (position < 0)
                return;

            // Selection is updated before the listener runs, so a listener that reads
            // selectedPosition sees the clicked row.
            setSelected(position);

            if(itemClickListener != null)
            {
                // The clicked view is passed twice, filling both view parameters of onItemEvent.
                itemClickListener.onItemEvent(mArray.get(position).mType, position, v, v, mArray.get(position));
            }
        }
    }

    //------------------------------------------------------------------------

    @Override
    public FindViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Returns null; a subclass must override this for the adapter to produce any rows.
        return null;
    }

    /**
     * @param position 当前选中的item index
     */
    public void setSelected(int position) {
        int lastSelected = selectedPosition;

        // Example: with row 2 selected, a click on row 5 notifies rows 2 and 5 and calls
        // onSelectionChanged(5); clicking row 5 again changes nothing. Passing -1 clears the
        // selection and notifies only the old row.
        if (position != selectedPosition) {
            selectedPosition = position;
            if (lastSelected >= 0) notifyItemChanged(lastSelected);
            if (selectedPosition >= 0) notifyItemChanged(selectedPosition);
            onSelectionChanged(position);
        }
    }

    public void onSelectionChanged(int position) {

    }

    //------------------------------------------------------------------------

    protected List<ListItem3> mArray = null;
    protected final LayoutInflater mLayoutInflater;
    /**
     * -1 means that no row is selected.
     */
    protected int selectedPosition = -1; //当前选中对位置
    private ItemActionListener itemClickListener = null;
}
