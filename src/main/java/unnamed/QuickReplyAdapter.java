package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.ItemHolder> implements OnClickListener {
    private Context mContext = null;
    private boolean checkable = false;
    private List<ReplyItem> mDataList = new ArrayList();
    private int pageType = 1;
    protected OnItemActionListener listener = null;

    public static class ContentItem extends ReplyItem {
        public ContentItem() {
            this.mViewType = 0;
        }
    }

    public static class ReplyItem {
        public String data;
        public boolean isFoot;
        public boolean isHead;
        public int mViewType;
        public int style;

        public ReplyItem() {
            this.mViewType = 0;
            this.isHead = false;
            this.isFoot = false;
        }
    }

    public interface OnItemActionListener {
        void onItemClick(int i, int i2, View view, View view2, ReplyItem replyItem);

        boolean onItemHolderClick(int i, int i2, View view, View view2, ViewHolder viewHolder);
    }

    public QuickReplyAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.listener = onItemActionListener;
    }

    /**
     * Binds only items of view type 0; the cast to ContentItem assumes every type-0 item is a
     * ContentItem.
     */
    public void bindHolder(ItemHolder itemHolder, int i) {
        final ItemHolder itemHolder2 = itemHolder;
        final int i2 = i;
        ReplyItem replyItem = this.mDataList.get(i2);
        if (replyItem != null) {
            if (replyItem.mViewType == 0) {
                final ReplyItem replyItem2 = replyItem;
                ContentItem contentItem = (ContentItem) replyItem;
                // A null data value shows as a single space.
                itemHolder2.setTitle(StringUtil.orDefault(contentItem.data, " "));
                // Style 1 takes the second icon only when pageType is not 1; every other case
                // takes the first icon. No icon is shown unless checkable is set.
                if (contentItem.style != 1 || this.pageType == 1) {
                    int i3 = 0;
                    if (this.checkable) {
                        i3 = 2131232050;
                    }
                    itemHolder2.setLeftIcon(i3);
                } else {
                    int i4 = 0;
                    if (this.checkable) {
                        i4 = 2131232114;
                    }
                    itemHolder2.setLeftIcon(i4);
                }
                // The click listener captures the position from bind time, so it is replaced on
                // every bind.
                itemHolder2.getLeftIcon().setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        SS.reportCount(SS.EmCountReportItem.FASTREPLY_DELETE_ADMIN, 1);
                        if (QuickReplyAdapter.this.listener != null) {
                            QuickReplyAdapter.this.listener.onItemClick(0, i2, view, itemHolder2.itemView, replyItem2);
                        }
                    }
                });
                // Only page type 0 shows the right icon and registers a touch handler; other page
                // types hide the right icon.
                if (this.pageType == 0) {
                    itemHolder2.applyCheckedMargins(this.checkable);
                    int i5 = 0;
                    if (this.checkable) {
                        i5 = 2131232052;
                    }
                    itemHolder2.setRightIcon(i5);
                    itemHolder2.getRightIcon().setOnTouchListener(new OnTouchListener() {
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Reacts only to ACTION_DOWN (0) and consumes it; all other actions
                            // pass through.
                            if (motionEvent.getAction() != 0) {
                                return false;
                            }
                            if (QuickReplyAdapter.this.listener != null) {
                                QuickReplyAdapter.this.listener.onItemHolderClick(0, i2, view, itemHolder2.itemView, itemHolder2);
                            }
                            return true;
                        }
                    });
                    // Returning early here skips the margin reset below, which applies only to
                    // other page types.
                    return;
                }
                itemHolder2.applyMargins(this.checkable, false);
                itemHolder2.setRightIcon(0);
            }
        }
    }

    public List<ReplyItem> getDataList() {
        return this.mDataList;
    }

    public void setDataList(List<ReplyItem> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        List<ReplyItem> list = this.mDataList;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public int getItemViewType(int i) {
        return 0;
    }

    public void setCheckable(boolean z) {
        this.checkable = z;
    }

    @Override
    public void onBindViewHolder(ItemHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    class ItemHolder extends ViewHolder {
        private View divider;
        private SparseArray<View> viewCache = new SparseArray<>();
        private ImageView leftIcon;
        private ImageView rightIcon;
        private TextView mContentTv;

        public ItemHolder(View view) {
            super(view);
            this.mContentTv = (TextView) view.findViewById(2131300681);
            this.leftIcon = (ImageView) view.findViewById(2131300685);
            this.rightIcon = (ImageView) view.findViewById(2131300734);
            this.divider = view.findViewById(2131300689);
        }

        public void setTitle(CharSequence charSequence) {
            this.mContentTv.setText(charSequence);
        }

        /**
         * A resource id of 0 or below hides the icon and leaves its image as it was.
         */
        public void setLeftIcon(int i) {
            if (TextHighlighter.setVisible(this.leftIcon, i > 0)) {
                this.leftIcon.setImageResource(i);
            }
        }

        public void setRightIcon(int i) {
            if (TextHighlighter.setVisible(this.rightIcon, i > 0)) {
                this.rightIcon.setImageResource(i);
            }
        }

        public void applyCheckedMargins(boolean z) {
            applyMargins(z, true);
        }

        /**
         * The first flag picks the checkable margins. The second flag keeps the right margin, and
         * without it the right margin is 0.
         */
        public void applyMargins(boolean z, boolean z2) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.divider.getLayoutParams();
            if (z) {
                marginLayoutParams.leftMargin = AppContext2.getDimensionPixelSize(2131166828);
                marginLayoutParams.rightMargin = AppContext2.getDimensionPixelSize(2131166829);
                if (!z2) {
                    marginLayoutParams.rightMargin = 0;
                    return;
                }
                return;
            }
            marginLayoutParams.leftMargin = AppContext2.getDimensionPixelSize(2131165882);
            marginLayoutParams.rightMargin = 0;
        }

        public ImageView getLeftIcon() {
            return this.leftIcon;
        }

        public ImageView getRightIcon() {
            return this.rightIcon;
        }
    }

    /**
     * Item views carry their holder as a tag, which createHolder sets. A negative adapter position
     * means the item is no longer bound and is ignored.
     */
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof ItemHolder) {
            int adapterPosition = ((ViewHolder) tag).getAdapterPosition();
            if (this.listener != null && adapterPosition >= 0) {
                this.listener.onItemClick(this.mDataList.get(adapterPosition).mViewType, adapterPosition, view, view, this.mDataList.get(adapterPosition));
            }
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Only view type 0 is supported; any other type returns null.
     */
    public ItemHolder createHolder(ViewGroup viewGroup, int i) {
        if (i != 0) {
            return null;
        }
        // Inflated with no parent, so the layout params from the XML root are not applied.
        View inflate = LayoutInflater.from(this.mContext).inflate(2131495428, (ViewGroup) null);
        ItemHolder itemHolder2 = new ItemHolder(inflate);
        inflate.setTag(itemHolder2);
        inflate.setOnClickListener(this);
        return itemHolder2;
    }

    public void setPageType(int i) {
        this.pageType = i;
    }
}
