/*
 * Feeds a list of post entries to an Android list view, one row per post. bindData replaces the
 * held list with a filtered copy and asks the view to refresh, and setFilter reapplies the filter
 * to the list already held. getView inflates a row only when none is recycled and caches its child
 * views in a PostViewHolder stored as the view's tag. On each call it rebinds the background, top
 * divider, title, content, author, read count, comment count and summary from the entry at that
 * position. The position lookups other than getView return null instead of throwing when the
 * position is out of range.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds only posts that passed the filter at bind time. It is never null, because bindData
     * substitutes an empty list.
     */
    private List<PostEntry> dataList = new ArrayList<>();
    private PostCache.PostFilter filter;

    public PostAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the posts for which accept returns false and drops the ones it accepts. With no
     * filter, the input list itself is returned.
     */
    private List<PostEntry> filterList(List<PostEntry> postDataList) {
        if (this.filter == null) {
            return postDataList;
        }
        ArrayList newList = new ArrayList();
        for (PostEntry post : postDataList) {
            if (!this.filter.accept(post)) {
                newList.add(post);
            }
        }
        return newList;
    }

    /**
     * Refilters the list already held, which was filtered when it was bound, so posts dropped by
     * an earlier filter do not come back. An empty list is left as it is, with no refresh.
     */
    public void setFilter(PostCache.PostFilter filter2) {
        this.filter = filter2;
        if (!this.dataList.isEmpty()) {
            bindData(this.dataList);
        }
    }

    /**
     * Returns null on an empty list, where the index would be -1.
     */
    public PostEntry getLastItem() {
        try {
            return this.dataList.get(this.dataList.size() - 1);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null list binds as empty, so the view shows no rows.
     */
    public void bindData(List<PostEntry> dataList2) {
        if (dataList2 == null) {
            dataList2 = new ArrayList<>();
        }
        this.dataList = filterList(dataList2);
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.dataList.size();
    }

    public Object getItem(int i) {
        try {
            return this.dataList.get(i);
        } catch (Exception e) {
            return null;
        }
    }

    public long getItemId(int i) {
        // Ids are positions, so they change whenever the list is rebound.
        return (long) i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PostViewHolder viewHolder;
        // Inflation, view lookups and margin setup happen only for a new row; recycled rows reuse
        // the holder kept in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.item_colleague_post_common_list, viewGroup, false);
            viewHolder = new PostViewHolder();
            viewHolder.dividerContainer = (ViewGroup) convertView.findViewById(R.id.divider_layout);
            viewHolder.badgeContainer = (ViewGroup) convertView.findViewById(R.id.root);
            viewHolder.footerContainer = (ViewGroup) convertView.findViewById(R.id.postFooterContainer);
            viewHolder.titleView = (EmojiconTextView) convertView.findViewById(R.id.titleText);
            LinearLayout.LayoutParams titleViewLp = (LinearLayout.LayoutParams) viewHolder.titleView.getLayoutParams();
            // With font offset enabled, the bottom margin is the negative of the dimension
            // resource; otherwise it is zero.
            titleViewLp.bottomMargin = ViewUtils2.isFontOffsetEnabled() ? 0 - this.mContext.getResources().getDimensionPixelSize(R.dimen.font_offset_force_postItemMarginTitle) : 0;
            viewHolder.titleView.setLayoutParams(titleViewLp);
            viewHolder.contentView = (EmojiconTextView) convertView.findViewById(R.id.contentText);
            LinearLayout.LayoutParams contentViewLp = (LinearLayout.LayoutParams) viewHolder.contentView.getLayoutParams();
            contentViewLp.bottomMargin = ViewUtils2.isFontOffsetEnabled() ? 0 - this.mContext.getResources().getDimensionPixelSize(R.dimen.font_offset_force_postItemMarginContent) : 0;
            viewHolder.contentView.setLayoutParams(contentViewLp);
            viewHolder.summaryView = (TextView) convertView.findViewById(R.id.summaryText);
            viewHolder.authorView = (TextView) convertView.findViewById(R.id.authorSurnameName);
            viewHolder.readCountView = (TextView) convertView.findViewById(R.id.tv_post_count);
            viewHolder.commentCountView = (TextView) convertView.findViewById(R.id.tv_comment_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PostViewHolder) convertView.getTag();
        }
        PostEntry postEntry = this.dataList.get(i);
        // Entries with the blue bar flag get the alternate background selector.
        if (postEntry.isShowBlueBar()) {
            ViewUtils2.setBackground(viewHolder.badgeContainer, ColorCompat.getDrawable(this.mContext, (int) R.drawable.postinfo_item_bg_selector2));
        } else {
            ViewUtils2.setBackground(viewHolder.badgeContainer, ColorCompat.getDrawable(this.mContext, (int) R.drawable.postinfo_item_bg_selector));
        }
        // Only the first row shows the divider strip at full height. Every other row sets it to
        // zero, which recycled first rows also need.
        if (i == 0) {
            ViewUtils2.setHeight(viewHolder.dividerContainer, this.mContext.getResources().getDimensionPixelSize(R.dimen.common_divider_wetine_height));
        } else {
            ViewUtils2.setHeight(viewHolder.dividerContainer, 0);
        }
        viewHolder.bindTitle(this.mContext, postEntry);
        viewHolder.bindContent(this.mContext, postEntry);
        viewHolder.bindAuthor(postEntry);
        viewHolder.readCountView.setText(String.valueOf(postEntry.postInfo.readCount));
        viewHolder.bindCommentCount(postEntry);
        viewHolder.bindSummary(postEntry);
        return convertView;
    }

    public ColleagueBbsProtocol.BBSPostId getPostId(int position) {
        try {
            return getPost(position).postInfo.id;
        } catch (Exception e) {
            return null;
        }
    }

    public PostEntry getPost(int position) {
        try {
            return this.dataList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Caches the child views of one row. boundId records the post the row currently shows, so
     * author callbacks that arrive late can be matched against it.
     */
    static class PostViewHolder {
        public ViewGroup badgeContainer;
        public TextView authorView;
        long boundId = 0;
        public TextView commentCountView;
        public EmojiconTextView contentView;
        public ViewGroup dividerContainer;
        public ViewGroup footerContainer;
        public TextView readCountView;
        public TextView summaryView;
        public EmojiconTextView titleView;

        PostViewHolder() {
        }

        /**
         * Hides the title when it is empty. Otherwise it wraps the title in a spannable, sets the
         * drawable span scale to 1.0 and lets formatExpressionText process it before display.
         */
        public void bindTitle(Context context, PostEntry postEntry) {
            if (StringUtils2.isEmpty(postEntry.getTitle())) {
                this.titleView.setVisibility(View.GONE);
                return;
            }
            this.titleView.setVisibility(View.VISIBLE);
            SpannableStringBuilder sb = new SpannableStringBuilder(postEntry.getTitle());
            this.titleView.setDrawableSpanScalRate(1.0f);
            IMsg.get().formatExpressionText(sb, this.titleView);
            this.titleView.setText(sb);
        }

        public void bindContent(Context context, PostEntry postEntry) {
            boolean z = true;
            String content = postEntry.getContent();
            if (content == null) {
                content = "";
            }
            // The content view is hidden only when the text is empty and the post has no pictures.
            if (!StringUtils2.isEmpty(content) || postEntry.postInfo.pictureList.length > 0) {
                z = false;
            }
            if (z) {
                this.contentView.setVisibility(View.GONE);
                return;
            }
            this.contentView.setVisibility(View.VISIBLE);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(content);
            // Posts with pictures get the placeholder text "(icon)" covered by an image span. The
            // span's margin argument is 5dp when text comes before the icon and 0 when the icon
            // stands alone.
            if (postEntry.postInfo.pictureList.length > 0) {
                int start = sb.length();
                sb.append("(icon)");
                Drawable image = ColorCompat.getDrawable(context, (int) R.drawable.d_morecolleague_ico_img);
                // The drawable needs bounds before the span can draw it, here its intrinsic size.
                image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                sb.setSpan(new MarginCenteredImageSpan(image, -100, StringUtils2.isEmpty(content) ? 0 : ViewUtils.dip2px(context, 5), 0), start, "(icon)".length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            this.contentView.setDrawableSpanScalRate(1.0f);
            IMsg.get().formatExpressionText(sb, this.contentView);
            this.contentView.setText(sb);
        }

        /**
         * Shows the link title and hides the view when the title is empty.
         */
        public void bindSummary(PostEntry postEntry) {
            String summary = postEntry.getLinkTitle();
            if (StringUtils.isEmpty(summary)) {
                this.summaryView.setVisibility(View.GONE);
                return;
            }
            this.summaryView.setVisibility(View.VISIBLE);
            this.summaryView.setText(summary);
        }

        /**
         * With no unread comments, shows the total comment count with the read icon and the
         * regular colour. Otherwise it shows "+unread", for example "+3", in a highlight colour.
         * The icon is chosen by isUnreadContainReplyMe.
         */
        public void bindCommentCount(PostEntry postEntry) {
            int unread = postEntry.getUnreadCount();
            if (unread <= 0) {
                this.commentCountView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.read_post_comment_icon, 0, 0, 0);
                this.commentCountView.setCompoundDrawablePadding(AppContext2.getDimensionPixelSize(R.dimen.divider_leftPadding));
                this.commentCountView.setTextColor(AppContext2.getColor(R.color.post_info_comment_count));
                this.commentCountView.setText(String.valueOf(postEntry.postInfo.commentCount));
                return;
            }
            this.commentCountView.setCompoundDrawablesWithIntrinsicBounds(postEntry.isUnreadContainReplyMe() ? R.drawable.unread_reply_call_ico : R.drawable.unread_post_comment_icon, 0, 0, 0);
            this.commentCountView.setCompoundDrawablePadding(AppContext2.getDimensionPixelSize(R.dimen.divider_leftPadding));
            this.commentCountView.setTextColor(AppContext2.getColor(R.color.new_color_4));
            this.commentCountView.setText("+" + unread);
        }

        /**
         * Stores the post id hash, then asks the entry for a name and id. The callback sets the
         * author text only when the id it receives equals boundId, and returns whether it did. A
         * null entry leaves the previous author text in place.
         */
        public void bindAuthor(final PostEntry postEntry) {
            if (postEntry != null) {
                this.boundId = PostUtils.postIdHash(postEntry.postInfo.id);
                postEntry.getNameAndId(new BiPredicate<String, Long>() {
                    public boolean call(String userName, Long uid) {
                        // the holder may have been rebound to another post meanwhile
                        if (PostViewHolder.this.boundId == uid.longValue()) {
                            PostViewHolder.this.authorView.setText(userName);
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }
}
