/*
 * RecyclerView adapter for a list of quick-reply texts. createHolder inflates a row, tags the row
 * view with its holder and makes the adapter its click listener, so a row tap reaches onClick,
 * which looks up the holder's current position and reports the item to the OnItemActionListener.
 * bindHolder fills in the title and picks the icons and divider margins from the checkable flag,
 * pageType and the item's style. It also wires the left icon's clicks and, for page type 0, the
 * right icon's touches to the same listener. setCheckable and setPageType only store flags, so
 * rows already bound change only when they are rebound.
 */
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
    /**
     * When false, both icons are hidden and the divider uses the unchecked left margin.
     */
    private boolean checkable = false;
    private List<ReplyItem> mDataList = new ArrayList();
    /**
     * Page type 0 turns on the right icon and its touch handler; any type other than 1 also lets
     * style 1 items use the alternate left icon.
     */
    private int pageType = 1;
    protected OnItemActionListener listener = null;

    public static class ContentItem extends ReplyItem {
        public ContentItem() {
            this.mViewType = 0;
        }
    }

    /**
     * Plain data holder; bindHolder casts every entry whose mViewType is 0 to ContentItem, so such
     * entries must be ContentItem instances.
     */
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

    /**
     * onItemClick serves row taps and left-icon clicks; onItemHolderClick serves right-icon
     * touch-downs, and the adapter ignores its boolean result.
     */
    public interface OnItemActionListener {
        void onItemClick(int viewType, int position, View view, View itemView, ReplyItem replyItem);

        boolean onItemHolderClick(int viewType, int position, View view, View itemView, ViewHolder viewHolder);
    }

    public QuickReplyAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.listener = onItemActionListener;
    }

    public void bindHolder(final ItemHolder itemHolder, final int position) {
        ReplyItem replyItem = this.mDataList.get(position);
        // Null entries are skipped, so a recycled holder keeps showing what it had before.
        if (replyItem != null) {
            if (replyItem.mViewType == 0) {
                ContentItem contentItem = (ContentItem) replyItem;
                itemHolder.setTitle(StringUtil.orDefault(contentItem.data, " "));
                // Example: a style 1 item with pageType 0 and checkable on gets the alternate left
                // icon, while with pageType 1 it gets the default one; with checkable off, the
                // icon is hidden in both cases.
                if (contentItem.style != 1 || this.pageType == 1) {
                    int iconResId = 0;
                    if (this.checkable) {
                        iconResId = 2131232050;
                    }
                    itemHolder.setLeftIcon(iconResId);
                } else {
                    int iconResId = 0;
                    if (this.checkable) {
                        iconResId = 2131232114;
                    }
                    itemHolder.setLeftIcon(iconResId);
                }
                // Records a count statistic on each click. It reports view type 0 and the position
                // captured at bind time, whereas onClick reads getAdapterPosition at tap time.
                itemHolder.getLeftIcon().setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        SS.reportCount(SS.EmCountReportItem.FASTREPLY_DELETE_ADMIN, 1);
                        if (QuickReplyAdapter.this.listener != null) {
                            QuickReplyAdapter.this.listener.onItemClick(0, position, view, itemHolder.itemView, replyItem);
                        }
                    }
                });
                // Page type 0 keeps the divider's right margin when checkable and gives the right
                // icon a touch handler; the return skips the settings for other page types below.
                if (this.pageType == 0) {
                    itemHolder.applyCheckedMargins(this.checkable);
                    int iconResId = 0;
                    if (this.checkable) {
                        iconResId = 2131232052;
                    }
                    itemHolder.setRightIcon(iconResId);
                    itemHolder.getRightIcon().setOnTouchListener(new OnTouchListener() {
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Reacts only to ACTION_DOWN and consumes it; all other actions
                            // pass through.
                            if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                return false;
                            }
                            if (QuickReplyAdapter.this.listener != null) {
                                QuickReplyAdapter.this.listener.onItemHolderClick(0, position, view, itemHolder.itemView, itemHolder);
                            }
                            return true;
                        }
                    });
                    return;
                }
                // Other page types zero the divider's right margin and hide the right icon.
                itemHolder.applyMargins(this.checkable, false);
                itemHolder.setRightIcon(0);
            }
        }
    }

    public List<ReplyItem> getDataList() {
        return this.mDataList;
    }

    /**
     * Keeps the given list itself rather than a copy and requests a full refresh. getDataList
     * returns the same reference, so changes made through it bypass this notify.
     */
    public void setDataList(List<ReplyItem> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        List<ReplyItem> list = this.mDataList;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void onBindViewHolder(ItemHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    /**
     * Looks up its four child views once in the constructor; each bind then reuses them.
     */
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

        public void setTitle(CharSequence title) {
            this.mContentTv.setText(title);
        }

        public void setLeftIcon(int resId) {
            // A resId of 0 is how callers hide an icon. For a positive resId, the image is loaded
            // only when TextHighlighter.setVisible returns true.
            if (TextHighlighter.setVisible(this.leftIcon, resId > 0)) {
                this.leftIcon.setImageResource(resId);
            }
        }

        public void setRightIcon(int resId) {
            if (TextHighlighter.setVisible(this.rightIcon, resId > 0)) {
                this.rightIcon.setImageResource(resId);
            }
        }

        public void applyCheckedMargins(boolean checkable) {
            applyMargins(checkable, true);
        }

        /**
         * Edits the divider's existing layout params in place. Checkable rows take both margins
         * from the checked dimension resources, then zero the right margin unless keepRightMargin
         * is set. Unchecked rows use a different left margin and a zero right margin.
         */
        public void applyMargins(boolean checkable, boolean keepRightMargin) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.divider.getLayoutParams();
            if (checkable) {
                marginLayoutParams.leftMargin = AppContext2.getDimensionPixelSize(2131166828);
                marginLayoutParams.rightMargin = AppContext2.getDimensionPixelSize(2131166829);
                if (!keepRightMargin) {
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
     * Row views carry their holder as a tag from createHolder. getAdapterPosition is negative when
     * the holder has no current position, and such taps are ignored. Both view arguments are the
     * row view.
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
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Returns null for any view type other than 0; getItemViewType only returns 0.
     */
    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            return null;
        }
        // Inflating with a null parent means the layout root's layout_ attributes are not applied.
        View itemView = LayoutInflater.from(this.mContext).inflate(2131495428, null);
        ItemHolder itemHolder = new ItemHolder(itemView);
        itemView.setTag(itemHolder);
        itemView.setOnClickListener(this);
        return itemHolder;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
