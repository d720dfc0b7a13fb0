/*
 * Feeds a RecyclerView with comment rows and keeps each row's drawn state in step with edits to
 * the list. bindData replaces the whole list, but calls notifyDataSetChanged only when isDifferent
 * sees a new size or a new set of ids. addItem and removeItem change one position and then
 * re-notify the neighbouring rows, because a row's rounded background depends on whether it is
 * alone, first or last. bindItem gives each holder its comment and the two shared listener
 * holders, renders it, and then plays any one-shot effect that addEffects queued for that comment
 * id.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprise.comments.api.CommentViewAdapter_CommentState;
import com.tencent.wework.enterprise.comments.view.StatedFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 评论列表视图的适配器
 *
 * @param <CommentId>   评论ID的类型
 * @param <CommentType> 评论的类型
 */
public class CommentAdapter<CommentId, CommentType extends CommentBase<CommentId>>
        extends RecyclerView.Adapter<CommentViewHolder>
{
    // 数据项.
    private List<CommentType> items = new ArrayList<CommentType>();
    /**
     * The same object is handed to every bound holder, which calls getValue() on it when tapped,
     * so no holder keeps its own copy of the listener.
     */
    private ValueHolder2<CommentActionListener<CommentType>> actionListeners = new ValueHolder2<CommentActionListener<CommentType>>();
    /**
     * Shared with holders in the same way as actionListeners; only the check button on a row
     * reaches it.
     */
    private ValueHolder2<CommentCheckListener<CommentType>> checkListeners = new ValueHolder2<CommentCheckListener<CommentType>>();

    /**
     * Effects waiting for their comment's row to be bound, keyed by comment id. A later addEffects
     * entry for the same id replaces the earlier one, and bindItem drops an entry once it has
     * played.
     */
    private LinkedHashMap<CommentId, CommentEffect> pendingEffects = new LinkedHashMap<CommentId, CommentEffect>();

    // region 按钮事件
    public interface CommentActionListener<CommentType extends CommentBase>
    {
        void onCommentClick(CommentType comment, CommentAdapter adapter, int position);

        void onAvatarClick(CommentType comment, CommentAdapter adapter, int position);

        void onAuthorClick(CommentType comment, CommentAdapter adapter, int position);

        void onReplyAuthorClick(CommentType comment, CommentAdapter adapter, int position);
    }

    public interface CommentCheckListener<CommentType extends CommentBase>
    {
        void onCheck(CommentType comment, CommentAdapter adapter, int position);
    }
    // endregion

    // region 实用类

    public static class CommentClickListener<CommentType extends CommentBase>
            implements CommentAdapter.CommentActionListener<CommentType>
    {
        /**
         * Used as the launch context for the contact detail screen.
         */
        private Activity activity;

        public CommentClickListener(Activity activity)
        {
            this.activity = activity;
        }

        /**
         * This default listener ignores taps on the comment itself.
         */
        @Override
        public void onCommentClick(CommentType comment, CommentAdapter adapter, int position)
        {

        }

        @Override
        public void onAvatarClick(CommentType comment, CommentAdapter adapter, int position)
        {
            // Opens the author's contact detail only when the comment has an author holder with a
            // loaded value; otherwise the tap does nothing.
            Observable<CommentAuthor> author = comment.getAuthor();
            if (author != null && author.getValue() != null)
            {
                IContact.get().startContactDetailActivity(activity, 4, 0, author.getValue().getUserId());
            }
        }

        @Override
        public void onAuthorClick(CommentType comment, CommentAdapter adapter, int position)
        {
            // Same contact lookup as onAvatarClick, reached from the author name span.
            Observable<CommentAuthor> author = comment.getAuthor();
            if (author != null && author.getValue() != null)
            {
                IContact.get().startContactDetailActivity(activity, 4, 0, author.getValue().getUserId());
            }
        }

        @Override
        public void onReplyAuthorClick(CommentType comment, CommentAdapter adapter, int position)
        {
            // Uses the replied-to author instead of the comment's author; a missing or not yet
            // loaded reply author makes the tap do nothing.
            Observable<CommentAuthor> replyAuthor = comment.getReplyAuthor();
            if (replyAuthor != null && replyAuthor.getValue() != null)
            {
                IContact.get().startContactDetailActivity(activity, 4, 0, replyAuthor.getValue().getUserId());
            }
        }
    }
    // endregion

    // region 通用逻辑
    private CommentEffect createEffect(CommentViewAdapter_CommentState state)
    {

        // Only HIGHLIGHT yields an effect object; every other state returns null, and addEffects
        // skips those entries.
        switch (state)
        {
            case HIGHLIGHT:
                return new HighlightEffect();
        }

        return null;
    }

    /**
     * Decides whether newItems needs a full refresh. With equal sizes it adds the new ids to a set
     * and removes the old ids, so any id left over is new. Old [a, b, c] and new [a, b, d] leave
     * {d} and return true. New [b, a, c] against old [a, b, c] leaves nothing and returns false,
     * so the same ids in a new order do not trigger a refresh.
     */
    private boolean isDifferent(List<CommentType> newItems)
    {
        // 数据为空，直接刷新
        if (this.items == null)
        {
            return true;
        }

        // 大小不一样，直接刷新
        if (this.items.size() != newItems.size())
        {
            return true;
        }

        // 大小一样，且全部记录ID一样，不刷新
        HashSet<CommentId> idSet = new HashSet<CommentId>();

        for (CommentType comment : newItems)
        {
            idSet.add(comment.id);
        }

        for (CommentType comment : this.items)
        {
            idSet.remove(comment.id);
        }

        return !idSet.isEmpty();
    }

    /**
     * 设置回调事件
     *
     * @param listener 回调
     */
    public void setActionListener(CommentActionListener<CommentType> listener)
    {
        // Only replaces the value inside the shared holder, so rows bound earlier see the new
        // listener on their next tap.
        this.actionListeners.setValue(listener);
    }

    public void setCheckListener(CommentCheckListener<CommentType> listener)
    {
        this.checkListeners.setValue(listener);
    }
    // endregion

    // region 通用逻辑
    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position)
    {
        bindItem(holder, position);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount()
    {
        // Holders also use this count to pick the alone, first or last background.
        return items.size();
    }
    // endregion

    // region 虚方法

    public CommentViewHolder createHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflator = LayoutInflater.from(parent.getContext());
        // The view is inflated without a parent, so RecyclerView layout params are set by hand:
        // full width, wrapped height.
        StatedFrameLayout layout = (StatedFrameLayout) inflator.inflate(R.layout.comment_content_view_item, null);

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setDownAsPressed();

        return new CommentViewHolder(layout, this);
    }

    public void bindItem(CommentViewHolder holder, int position)
    {
        CommentType item = this.items.get(position);
        // Holders are recycled, so every field the row reads is reassigned here before render()
        // draws it.
        holder.adapter = this;
        holder.comment = item;

        holder.actionListeners = this.actionListeners;
        holder.checkListeners = this.checkListeners;
        holder.render();


        // 执行特效
        CommentEffect effect = pendingEffects.get(item.id);
        // Removing the effect after one run keeps it from replaying when the row scrolls out and
        // back. An effect whose id is never bound stays queued.
        if (effect != null)
        {
            // 执行特效
            effect.apply(holder);

            // 特效只能执行一次
            pendingEffects.remove(item.id);
        }
    }

    // endregion

    /**
     * 添加评论到列表末尾
     *
     * @param item 要添加的新评论项.
     */
    public void addItem(CommentType item)
    {
        // Uses the current size as the position, so with three items the new one lands at index 3.
        addItem(item, this.items.size());
    }

    /**
     * 添加一个评论项到指定的位置
     * 这里的逻辑是这样的.
     * 如果 position == 0，那末刷新只有添加的控件自己，向下更新.
     * 如果 position >= 1，那末还需要刷新之前的一个控件，向下更新.
     *
     * @param item     要添加的新评论项.
     * @param position 添加到的位置.
     */
    public void addItem(CommentType item, int position)
    {
        // 添加到列表.
        this.items.add(position, item);

        // 通知插入了新控件.
        this.notifyItemInserted(position);

        // 以下刷新是为了连接之前的item.
        int startPosition = position;
        // Example: with three rows and an insert at 2, the list grows to four, startPosition
        // becomes 1 and rows 1 to 3 are re-bound. This lets the old last row redraw its
        // background. An insert at 0 re-binds from 0 to the end.
        if (position >= 1)
        {
            // 连接上一条.
            startPosition = position - 1;
        }
        // 刷新这之后所有的控件.
        this.notifyItemRangeChanged(startPosition, this.getItemCount() - startPosition);
    }

    /**
     * Turns each requested state into an effect and queues it by comment id; it plays only when
     * bindItem next binds that id. A null map is ignored.
     */
    public void addEffects(LinkedHashMap<CommentId, CommentViewAdapter_CommentState> effects)
    {
        if (effects == null)
        {
            return;
        }

        Set<Map.Entry<CommentId, CommentViewAdapter_CommentState>> entries = effects.entrySet();
        for (Map.Entry<CommentId, CommentViewAdapter_CommentState> item : entries)
        {
            CommentEffect effect = createEffect(item.getValue());
            if (effect == null)
            {
                continue;
            }

            pendingEffects.put(item.getKey(), effect);
        }
    }


    /**
     * 绑定评论列表数据
     * 数据有变化时才刷新全部
     *
     * @param items 数据列表
     */
    public void bindData(List<CommentType> items)
    {
        // A null list is treated as empty, so passing null still notifies when the old list had
        // rows.
        if (items == null)
        {
            items = new ArrayList<CommentType>();
        }

        // 数据是否不一样.
        boolean different = this.isDifferent(items);

        // 重新绑定评论
        this.items = items;

        // isDifferent compared against the old list before the swap. When it reports no change,
        // the new list object is still kept, but rows already drawn are not redrawn until
        // something re-binds them.
        if (different)
        {
            this.notifyDataSetChanged();
        }
    }

    /**
     * 删除一个评论项数据
     *
     * @param commentItem     删除的评论项
     * @param adapterPosition 评论项的位置
     */
    public void removeItem(CommentType commentItem, int adapterPosition)
    {
        // First tries to remove the object itself. Only when it is not in the list does it fall
        // back to the index, and an index out of range is ignored.
        if (!this.items.remove(commentItem))
        {
            try
            {
                this.items.remove(adapterPosition);
            }
            catch (IndexOutOfBoundsException e)
            {
                // 越界.
            }
        }

        // 参考添加评论项的逻辑.
        // 以下刷新是为了连接上下两个item.
        this.notifyItemRemoved(adapterPosition);

        int startPosition = adapterPosition;
        // Example: with five rows, removing position 3 leaves four, startPosition becomes 1 and
        // rows 1 to 3 are re-bound. Removing position 1 or 0 re-binds from 0.
        if (adapterPosition >= 2)
        {
            // 从前两条开始刷新.
            startPosition = adapterPosition - 2;
        }
        else
        {
            // 连接上一条.
            if (adapterPosition >= 1)
            {
                startPosition = adapterPosition - 1;
            }
        }
        // 刷新这之后所有的控件.
        this.notifyItemRangeChanged(startPosition, this.getItemCount() - startPosition);
    }

    /**
     * 获取评论在列表里面的位置
     *
     * @param commentItemId 查询的评论项ID
     * @return 该评论的下标. 没有找到时返回列表大小
     */
    public int indexOf(CommentId commentItemId)
    {
        // Linear scan by id equality. When nothing matches, the loop has counted every row, so the
        // result equals getItemCount(), for example 4 for a four-item list.
        int index = 0;
        for (CommentType item : this.items)
        {
            if (item.id.equals(commentItemId))
            {
                return index;
            }
            ++index;
        }
        return index;
    }

    /**
     * 根据评论ID获取评论
     *
     * @param commentItemId 评论ID
     * @return 评论对象
     */
    public CommentType findById(CommentId commentItemId)
    {
        // A null id returns null before the scan, because the scan calls equals on each stored id
        // with the argument.
        if (commentItemId == null)
        {
            return null;
        }

        for (CommentType item : this.items)
        {
            // 找到评论
            if (item.id.equals(commentItemId))
            {
                return item;
            }
        }

        return null;
    }
}
