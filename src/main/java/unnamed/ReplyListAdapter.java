/*
 * Shows a post's comments in a list, with positions and comments served by a
 * PostCommentDataAdapter store. Positions whose comment or comment info is null are placeholders
 * drawn as ReplyHolderView. All other positions are ReplyItemView rows bound with the click
 * listener and the post's user info. setData, addComment and removeItem change the store and
 * refresh the list. When a row's comment id hash maps to true in the highlight map, bindItem sets
 * that entry to false and schedules a background colour animation, so a marked comment is
 * highlighted once.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tencent.wework.colleague.view.ReplyHolderView;
import com.tencent.wework.colleague.view.ReplyItemView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSUserInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReplyListAdapter extends BaseAdapter {
    /**
     * Two row types: 0 for placeholders and 1 for real comments. getViewTypeCount returns the
     * array's length.
     */
    public static final int[] VIEW_TYPES = new int[]{0, 1};
    /**
     * Set when a highlight is scheduled. While it and scrolling are both true, no new highlight
     * starts.
     */
    private boolean animating = false;
    private PostCommentDataAdapter replyStore;
    private Context mContext = null;
    /**
     * Replaced by the caller's map in setData, and bindItem then writes false into that same map.
     */
    private Map<Long, Boolean> highlightMap;
    private ReplyClickListener itemClickListener = null;
    private boolean scrolling = false;
    private ColleagueBbsProtocol.BBSUserInfo userInfo;

    public interface ReplyClickListener {
        void onAuthorClick(ColleagueBbsComment colleagueBbsComment);

        void onDeleteClick(ColleagueBbsComment colleagueBbsComment);

        void onItemClick(ListView listView, View view, ColleagueBbsComment colleagueBbsComment, int i);

        void onLikeClick(ColleagueBbsComment colleagueBbsComment);

        void onReplyClick(ColleagueBbsComment colleagueBbsComment);

        void onReportClick(ColleagueBbsComment colleagueBbsComment);
    }

    public ReplyListAdapter(Context context) {
        this.mContext = context;
        this.replyStore = new PostCommentDataAdapter();
        this.highlightMap = new LinkedHashMap(0);
    }

    private void bindHolder(ReplyHolderView holderView, int position) {
        applyBorder(holderView, position);
    }

    /**
     * Binds data and border, then decides the background. A highlight runs when the comment's map
     * entry is true and the list is not both scrolling and animating. If a running animator is
     * left on a view that last showed this same comment, it is cancelled and no new highlight is
     * scheduled. Otherwise the map entry becomes false and, after 500 ms, the background animates
     * between two colours. Views that are not highlighted have any started animator cancelled and
     * the plain selector restored.
     */
    private void bindItem(final ReplyItemView itemView, final ColleagueBbsComment cmt, final int pos) {
        itemView.setOnReplyItemClickListener(this.itemClickListener);
        itemView.setData(cmt, pos, this.userInfo);
        bindHolder(itemView, pos);
        long commentId = PostUtils.commentIdHash(cmt.commentInfo.id);
        boolean toHighlight = Boolean.TRUE.equals(this.highlightMap.get(Long.valueOf(commentId)));
        Object animTag = itemView.getTag(R.id.animation_trigger2);
        boolean hasAnim = animTag != null && (animTag instanceof ValueAnimator);
        if ((!this.scrolling || !this.animating) && toHighlight) {
            boolean needResetAnim = true;
            if (hasAnim) {
                ValueAnimator animator = (ValueAnimator) animTag;
                if (animator.isRunning()) {
                    Object reused = itemView.getTag(R.id.animation_trigger);
                    // The animation_trigger tag holds the comment id the view was last bound to,
                    // which tells a rebind of the same comment apart from a recycle for another.
                    if (reused == null || ((Long) reused).longValue() != cmt.getCommentId()) {
                        needResetAnim = true;
                    } else {
                        needResetAnim = false;
                    }
                    if (!needResetAnim) {
                        animator.cancel();
                    }
                }
            }
            if (needResetAnim) {
                this.animating = true;
                ViewUtils2.setBackgroundResource(itemView, (int) R.drawable.postinfo_item_bg_selector);
                this.highlightMap.put(Long.valueOf(commentId), Boolean.valueOf(false));
                // The weak reference keeps the delayed task from holding the view; if the view has
                // been collected, the animation is skipped.
                final WeakReference<View> viewRef = new WeakReference(itemView);
                itemView.postDelayed(new Runnable() {
                    public void run() {
                        if (viewRef.get() != null) {
                            ViewUtils2.animateBackgroundColor((View) viewRef.get(), ColorCompat.getColor(ReplyListAdapter.this.mContext, R.color.new_color_9), ColorCompat.getColor(ReplyListAdapter.this.mContext, R.color.desk_td_common_bg), 500, 1, (int) R.id.animation_trigger2, null);
                        }
                    }
                }, 500);
            }
        } else {
            if (hasAnim) {
                ValueAnimator animator2 = (ValueAnimator) animTag;
                if (animator2.isStarted()) {
                    animator2.cancel();
                }
            }
            ViewUtils2.setBackgroundResource(itemView, (int) R.drawable.postinfo_item_bg_selector);
        }
        // Recorded after binding so the next bind of this view can compare ids.
        itemView.setTag(R.id.animation_trigger, Long.valueOf(cmt.getCommentId()));
    }

    /**
     * Chooses the border by position. A lone row gets an all-zero full config, and the first row
     * gets a default border with zero. The last row uses the full config call with the item
     * padding dimension, and middle rows use the default border with that padding.
     */
    private void applyBorder(BorderConfigurable configurable, int position) {
        int size = getCount();
        if (size == 1) {
            configurable.setBorderConfig(0, 0, 0, 0, true, true);
        } else if (position == 0) {
            configurable.setDefaultBorder(0, 0);
        } else if (position == size - 1) {
            configurable.setBorderConfig(this.mContext.getResources().getDimensionPixelSize(R.dimen.plugins_calendar_new_msg_item_padding), 0, 0, 0, true, true);
        } else {
            configurable.setDefaultBorder(this.mContext.getResources().getDimensionPixelSize(R.dimen.plugins_calendar_new_msg_item_padding), 0);
        }
    }

    /**
     * Pushes the post info and comments into the store and keeps the post's user info, which is
     * null when there is no post info.
     */
    public void setData(List<ColleagueBbsProtocol.PostCommentInfo> comments, ColleagueBbsProtocol.PostCompleteInfo postInfo2, Map<Long, Boolean> highlightMap2) {
        this.replyStore.updatePostInfo(postInfo2);
        this.replyStore.addComments(comments);
        this.userInfo = postInfo2 == null ? null : postInfo2.userInfo;
        this.highlightMap = highlightMap2;
        notifyDataSetChanged();
    }

    /**
     * Deletion is marked in the store rather than removed here. A null comment is refused with
     * false.
     */
    public boolean removeItem(ColleagueBbsComment cmt) {
        if (cmt == null) {
            return false;
        }
        this.replyStore.markDeleted(cmt.commentInfo);
        notifyDataSetChanged();
        return true;
    }

    public boolean addComment(ColleagueBbsProtocol.PostCommentInfo comment) {
        this.replyStore.putComment(comment);
        notifyDataSetChanged();
        return true;
    }

    /**
     * Clamps the range to valid positions and reports whether any of them is a placeholder. With
     * first -2, last 10 and 5 items it scans positions 0 to 4. With no items, last becomes -1 and
     * the result is false.
     */
    public boolean containsPlaceholder(int firstVisibleItem, int lastVisibleItem) {
        if (firstVisibleItem < 0) {
            firstVisibleItem = 0;
        }
        if (lastVisibleItem >= getCount()) {
            lastVisibleItem = getCount() - 1;
        }
        int i = firstVisibleItem;
        while (i <= lastVisibleItem) {
            if (getItemViewType(i) == 0) {
                Logger3.log("ReplyListAdapter", "containsPlaceHolder firstPosition=", Integer.valueOf(firstVisibleItem), " lastPosition=", Integer.valueOf(lastVisibleItem), " firstPlaceHolder=", Integer.valueOf(i));
                return true;
            }
            i++;
        }
        return false;
    }

    public int indexOfId(long commentId) {
        return this.replyStore.positionOfCommentId(commentId);
    }

    public void setScrolling(boolean scrolling2) {
        this.scrolling = scrolling2;
    }

    public int getCount() {
        return this.replyStore.getCount();
    }

    public Object getItem(int position) {
        return getComment(position);
    }

    public long getItemId(int position) {
        // Always 0; getItemIdAt gives the comment id instead.
        return 0;
    }

    public int getItemViewType(int position) {
        ColleagueBbsComment item = getComment(position);
        // Null comments and comments without info are placeholders (type 0).
        return (item == null || item.commentInfo == null) ? 0 : 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // A recycled view of the other class is replaced, since the list may hand back either
            // type.
            if (convertView == null || !(convertView instanceof ReplyHolderView)) {
                convertView = new ReplyHolderView(this.mContext);
            }
            bindHolder((ReplyHolderView) convertView, position);
        } else {
            ColleagueBbsComment cmt = this.replyStore.getCommentOfPosition(position);
            if (convertView == null || !(convertView instanceof ReplyItemView)) {
                convertView = new ReplyItemView(this.mContext);
            }
            bindItem((ReplyItemView) convertView, cmt, position);
        }
        return convertView;
    }

    public int getViewTypeCount() {
        return VIEW_TYPES.length;
    }

    public void setOnReplyItemClickListener(ReplyClickListener listener) {
        this.itemClickListener = listener;
    }

    public long getItemIdAt(int i) {
        return this.replyStore.commentIdOfPosition(i);
    }

    public ColleagueBbsComment getComment(int i) {
        return this.replyStore.getCommentOfPosition(i);
    }
}
