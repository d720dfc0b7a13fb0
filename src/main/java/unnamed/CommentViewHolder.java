/*
 * Holds one comment row and draws it from the comment and its author data. The constructor indexes
 * every view in the row by id, then attaches click and long-press listeners. Taps go to the
 * adapter's shared check or action listener holders, and long presses open a copy dialog. render()
 * fills author and reply names, avatar, content and time, picks a rounded background from the
 * row's position, and runs again whenever an observed author value changes. The adapter must set
 * comment and the listener holders before render() is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.comments.view.StatedFrameLayout;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.views.MessageItemTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentViewHolder<CommentType extends CommentBase>
        extends WrappedViewHolder
        implements Observable.Observer2
{
    // 单击事件
    private static int[] clickIds =
            {
                    R.id.comment_content_avatar,
                    R.id.comment_content_right_text_view, // 自己的评论才显示
                    R.id.comment_content_content
            };

    // 长按事件
    private static int[] longClickIds =
            {
                    R.id.comment_content_content, // 评论内容
                    R.id.comment_content_author_text_view, // 作者
            };

    /**
     * Set in the constructor and again by each bindItem. Row-count checks and listener callbacks
     * go through it.
     */
    public CommentAdapter adapter;
    /**
     * Reassigned on every bind and null until the first one, which the long-press handler checks
     * for.
     */
    public CommentType comment;
    /**
     * One listener serves the row and every id in clickIds, and branches on the tapped view. The
     * check button goes to the check listener. Everything else needs an action listener: the row
     * itself and the content text both count as a comment tap, and the avatar calls onAvatarClick.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int id = v.getId();

            // 选择框
            if (id == R.id.comment_content_right_text_view)
            {
                if (checkListeners.hasValue())
                {
                    checkListeners.getValue().onCheck(comment, adapter, getOwnerPosition());
                }
            }
            else
            {
                // Read from the shared holder at tap time, so with no listener set the tap does
                // nothing.
                CommentAdapter.CommentActionListener actionListener = actionListeners.getValue();
                if (actionListener == null)
                {
                    return;
                }

                // 评论内容本身
                if (itemView == v)
                {
                    actionListener.onCommentClick(comment, adapter, getOwnerPosition());
                }
                else if (id == R.id.comment_content_avatar)
                {
                    actionListener.onAvatarClick(comment, adapter, getOwnerPosition());
                }
                else if (id == R.id.comment_content_content)
                {
                    actionListener.onCommentClick(comment, adapter, getOwnerPosition());
                }
            }
        }
    };

    /**
     * Filled by bindItem with the adapter's own holder objects; null until then.
     */
    public Observable<CommentAdapter.CommentActionListener<CommentType>> actionListeners;
    public Observable<CommentAdapter.CommentCheckListener<CommentType>> checkListeners;
    /**
     * Maps id to view. It is filled once in the constructor, and getView reads from it instead of
     * searching the layout.
     */
    public SparseArray<View> views = new SparseArray<View>();

    /**
     * 综合的View回收利用类
     */
    public CommentViewHolder(StatedFrameLayout itemView, CommentAdapter adapter)
    {
        super(itemView);
        this.adapter = adapter;

        // 初始化控件
        this.registerViews(itemView, true);

        // 设置监听，必须放在注册完成View之后，否则找不到控件.
        this.setListeners();
    }

    /**
     * Called by the author observables registered in bindComment and bindAuthor. Any author change
     * redraws the whole row with the comment the holder has at that moment.
     */
    @Override
    public void onChanged(java.lang.Object o)
    {
        CommentAuthor author = (CommentAuthor) o;
        onContactChanged(author);
    }

    public void onContactChanged(CommentAuthor contact)
    {
        render();
    }

    // region 渲染
    public void render()
    {
        // bindComment and bindAuthor may return early, for a closing activity or a missing author,
        // but bindContent and the background choice still run. For three rows the backgrounds come
        // out top, none, bottom, and a single row gets the all-rounded one.
        this.bindComment();
        this.bindAuthor();
        this.bindContent();

        // 刷新背景.
        if (this.adapter.getItemCount() <= 1)
        {
            // 全部圆角背景
            this.itemView.setBackgroundResource(R.drawable.selector_background_card_radius_all);
        }
        else if (this.isFirst())
        {
            // 最上面圆角背景
            this.itemView.setBackgroundResource(R.drawable.selector_background_card_radius_top);
        }
        else if (this.isLast())
        {
            // 最下面圆角背景
            this.itemView.setBackgroundResource(R.drawable.selector_background_card_radius_bottom);
        }
        else
        {
            // 无圆角背景
            this.itemView.setBackgroundResource(R.drawable.selector_background_card_radius_none);
        }
    }

    // endregion

    // region 辅助读取
    public Context getContext()
    {
        return this.itemView.getContext();
    }

    public <T extends View> T getView(int id)
    {
        // Unchecked cast to whatever type the caller assigns to. A wrong target type throws
        // ClassCastException at that assignment, and an unregistered id gives null.
        return (T) this.views.get(id);
    }

    // endregion

    // region 注册控件ID.
    private void registerViews(View itemView, boolean isRoot)
    {
        // 自动注册控件ID.
        int id = itemView.getId();
        // Views without an id are walked but not stored. If two views share an id, the one met
        // later in the walk replaces the earlier.
        if (id != View.NO_ID)
        {
            this.views.put(id, itemView);
        }

        // 向子控件查找.
        if (isRoot && itemView instanceof ViewGroup)
        {
            ViewGroup layout = (ViewGroup) itemView;
            int count = layout.getChildCount();

            // 查找子控件.
            for (int index = 0; index < count; ++index)
            {
                View child = layout.getChildAt(index);
                // Passes isRoot through unchanged, so a walk started with true covers the whole
                // subtree, not just direct children.
                this.registerViews(child, isRoot);
            }
        }
    }

    // endregion

    // region 绑定监听器
    protected void setListeners()
    {
        // 所有控件的单击事件
        this.itemView.setOnClickListener(this.clickListener);
        // Ids missing from this layout are skipped, so a layout without one of these views still
        // gets its listeners.
        for (int id : clickIds)
        {
            View v = this.getView(id);
            if (v != null)
            {
                v.setOnClickListener(clickListener);
            }
        }

        // 所有控件的长按事件
        this.itemView.setOnLongClickListener(longClickListener);
        // Together with the row-level handler above, this makes a long press on the row, the
        // content or the author name open the copy dialog.
        for (int id : longClickIds)
        {
            View v = this.getView(id);
            if (v != null)
            {
                v.setOnLongClickListener(longClickListener);
            }
        }
    }
    // endregion

    // region 是否第一个
    public boolean isFirst()
    {
        return this.getOwnerPosition() == 0;
    }
    // endregion

    // region 是否最后一个
    public boolean isLast()
    {
        // With four rows this is true at position 3; render checks the alone case before calling
        // it.
        return this.getOwnerPosition() == this.adapter.getItemCount() - 1;
    }
    // endregion

    protected void setTextById(int id, CharSequence text)
    {
        // Ids this layout lacks are skipped without error.
        TextView view = getView(id);
        if (view != null)
        {
            view.setText(text);
        }
    }

    private void bindContent()
    {
        // 用户输入的内容
        MessageItemTextView contentView = getView(R.id.comment_content_content);
        // Content goes through setTextWithFace instead of plain setText; time goes through
        // setTextById, which tolerates a missing view.
        contentView.setTextWithFace(comment.getContent());

        setTextById(R.id.comment_content_time, comment.getTimeText());
    }

    private void bindAuthor()
    {
        // 评论的作者头像
        Observable<CommentAuthor> holder = (Observable<CommentAuthor>) this.comment.getAuthor();
        // Registers this holder on the author observable so a later author load re-renders the
        // row. With no author value yet, the avatar and check button keep whatever they showed
        // before.
        holder.observe(this);
        CommentAuthor author = holder.getValue();
        if (author == null)
        {
            return;
        }

        PhotoImageView avatarView = getView(R.id.comment_content_avatar);
        if (avatarView != null)
        {
            avatarView.setContact(
                    author.getPhotoUrl(),
                    R.drawable.icon_contact_head_unsetted
            );
        }

        // 选择按钮
        if (comment.isMine())
        {
            // Visibility is set in both branches because a recycled row may still carry the
            // previous comment's state. Only the current user's own comments show the button.
            TextHighlighter.setVisible(getView(R.id.comment_content_right_text_view), true);
        }
        else
        {
            TextHighlighter.setVisible(getView(R.id.comment_content_right_text_view), false);
        }
    }

    public void bindComment()
    {
        // 作者
        Observable<CommentAuthor> holder = (Observable<CommentAuthor>) this.comment.getAuthor();
        // Observes before the lifecycle checks below, so a row skipped now still redraws when the
        // author arrives.
        holder.observe(this);
        CommentAuthor author = holder.getValue();

        // Requires the row to have been inflated with an Activity context, since the context is
        // cast directly.
        Activity activity = (Activity) itemView.getContext();

        if (activity instanceof SuperActivity)
        {
            if (((SuperActivity) activity).isDestroyed())
            {
                return;
            }
        }
        else
        {
            // Activity.isDestroyed exists only from API 17, so on older versions only the
            // isFinishing check below applies.
            if (AppContext2.getSdkVersion() >= 17 && activity.isDestroyed())
            {
                return;
            }
        }

        if (activity.isFinishing())
        {
            return;
        }

        if (author == null)
        {
            return;
        }

        SpannableStringBuilder authorBuilder = new SpannableStringBuilder(author.getDisplayName());

        String postfix = activity.getResources().getString(R.string.moment_author_postfix_text);
        // 追加后缀到作者名后
        if (this.comment.canReply())
        {
            // The postfix is appended only for comments that allow replies, and the span below
            // covers the name plus the postfix.
            authorBuilder.append(postfix);
        }
        int color = ColorCompat.getColor(activity, R.color.moment_comment_text_color);
        // Normal and pressed colors are both the comment text color.
        PressableSpan authorSpan = new PressableSpan(color, color, 0, 0)
        {
            @Override
            public void onSpanClick(View v)
            {
                // 如果现在是长按
                if (v != null && v.isLongClickable())
                {
                    // A click reaching the span while the view is long-clickable is dropped, not
                    // reported as an author tap.
                    return;
                }

                // 点击作者
                if (actionListeners.hasValue())
                {
                    actionListeners.getValue().onAuthorClick(comment, adapter, getOwnerPosition());
                }
            }
        };
        authorBuilder.setSpan(authorSpan, 0, authorBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 作者显示
        CommonExternalContactDisplayView authorView = getView(R.id.comment_content_author_text_view);
        if (authorView != null)
        {
            String corpName = "";
            // The corp suffix appears only when the author's corp id is positive and differs from
            // the current account's corp. For example, the same corp or a corp id of 0 shows just
            // the name.
            if (author.getCorpId() > 0 && author.getCorpId() != IAccount.get().getCorpId())
            {
                corpName = IEnterpriseMgr.get().getMaskedCorpName(author.getCorpId(), false, "");
            }
            // An empty masked name falls back to the plain name.
            if (!StringUtils.isEmpty(corpName))
            {
                authorView.setText(authorBuilder, AppContext2.getString(R.string.external_user_corp_format, corpName));
                authorView.setRightTextColor(AppContext2.getColor(R.color.text_ge_grey_200));
            }
            else
            {
                authorView.setText(authorBuilder);
            }
        }

        // 回复
        Observable<CommentAuthor> replyHolder = (Observable<CommentAuthor>) this.comment.getReplyAuthor();
        CommentAuthor replyAuthor = null;
        // A comment without a reply holder is treated like one with no reply author.
        if (replyHolder != null)
        {
            replyHolder.observe(this);
            replyAuthor = replyHolder.getValue();
        }

        // 有回复对象时，显示被回复人的名称
        if (replyAuthor != null && 0 != replyAuthor.getUserId())
        {
            // The reply part shows only for a loaded reply author with a non-zero user id.
            setTextById(R.id.comment_content_reply_title_text_view, AppContext2.getString(R.string.comment_view_reply_text_single));

            SpannableStringBuilder replyAuthorBuilder = new SpannableStringBuilder(replyAuthor.getDisplayName());
            // Here the postfix depends on isPinned instead of canReply.
            if (comment.isPinned())
            {
                replyAuthorBuilder.append(postfix);
            }
            PressableSpan replyAuthorSpan = new PressableSpan(color, color, 0, 0)
            {
                @Override
                public void onSpanClick(View v)
                {
                    // 如果现在是长按
                    if (v != null && v.isLongClickable())
                    {
                        return;
                    }

                    // 点击被回复的人
                    if (actionListeners.hasValue())
                    {
                        actionListeners.getValue().onReplyAuthorClick(comment, adapter, getOwnerPosition());
                    }
                }
            };
            replyAuthorBuilder.setSpan(replyAuthorSpan, 0, replyAuthorBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            CommonExternalContactDisplayView replyAuthorView = getView(R.id.comment_content_reply_text_view);
            if (replyAuthorView != null)
            {
                String corpName = "";
                if (replyAuthor.getCorpId() > 0 && replyAuthor.getCorpId() != IAccount.get().getCorpId())
                {
                    corpName = IEnterpriseMgr.get().getMaskedCorpName(replyAuthor.getCorpId(), false, "");
                }
                if (!StringUtils.isEmpty(corpName))
                {
                    replyAuthorView.setText(replyAuthorBuilder, AppContext2.getString(R.string.external_user_corp_format, corpName));
                    replyAuthorView.setRightTextColor(AppContext2.getColor(R.color.text_ge_grey_200));
                }
                else
                {
                    replyAuthorView.setText(replyAuthorBuilder);
                }
            }
        }
        else
        {
            // Cleared explicitly because a recycled holder would otherwise keep the previous
            // comment's reply title and name.
            setTextById(R.id.comment_content_reply_title_text_view, "");
            CommonExternalContactDisplayView replyAuthorView = getView(R.id.comment_content_reply_text_view);
            if (replyAuthorView != null)
            {
                replyAuthorView.setText(new SpannableStringBuilder());
            }
        }

    }

    // region 长按事件
    View.OnLongClickListener longClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            // Every branch returns true, which consumes the long press so the click listener does
            // not also fire.
            if (comment == null)
            {
                return true;
            }

            if (v == null)
            {
                return true;
            }

            Context context = v.getContext();
            if (context == null)
            {
                return true;
            }

            List<LabelItem2> labels = new ArrayList<LabelItem2>();
            // The only menu entry; the dialog callback matches it by ResourceIds.copyItemId.
            labels.add(new LabelItem2(AppContext2.getString(R.string.comment_copy), ResourceIds.copyItemId));

            DialogUtil.showListDialog(context, null, labels, new ChoiceDialog.ListItemClickListener()
            {
                @Override
                public void onListItemClick(LabelItem2 item)
                {
                    if (item == null)
                    {
                        return;
                    }

                    if (item.id == ResourceIds.copyItemId)
                    {
                        // Reads comment when the entry is picked, so the text copied is from
                        // whatever comment the holder shows at that moment.
                        CharSequence content = comment.getContent();
                        if (content != null)
                        {
                            // 复制到剪贴板
                            AppContext2.copyToClipboard("", content.toString());

                            // 提示已复制
                            ToastUtil.show(R.string.moment_comment_copied,
                                    Toast.LENGTH_SHORT);
                        }
                    }
                }
            });

            return true;
        }
    };
    // endregion
}
