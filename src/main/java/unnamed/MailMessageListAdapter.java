/*
 * Adapter that lists the mails from one new-mail tips message, newest first, and keeps them
 * current. The constructor loads the tips through initData and, if a message is found, subscribes
 * to message-list events. Each update event calls refreshMailList immediately and again after
 * several delays; refreshMailList rebuilds the list only when the mail count has changed, and
 * calls OnListChangedListener when a newer mail appears or the list becomes empty. bindItemView
 * fills each ReadMailListItemView and moves the single shared ReadMailView into the row whose mail
 * id matches.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.wework.enterprise.mail.view.ReadMailListItemView;
import com.tencent.wework.enterprise.mail.view.ReadMailView;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 阅信提示条目适配器
 */
public class MailMessageListAdapter extends BaseMultiTypeAdapter implements TpfEventListener {

    /**
     * Holds convMails in reverse array order, so index 0 is the array's last element.
     */
    private List<WwMail.NewMailConversationInfo> mailList = new ArrayList<>();
    private WwMail.NewMailTips conversationTips;
    private long conversationId;
    private long conversationLocalId;
    private ReadMailView readMailView;
    private OnListChangedListener listener;

    /**
     * Event topics this adapter subscribes to; onTPFEvent acts only on the message-list update
     * topic.
     */
    private static final String[] TOPICS = new String[]{
            "topic_message_list_update",
            "event_topic_conversation_updata"
    };
    private Context mContext = null;
    private boolean hasMore = false;
    private final String TAG = "MailMessageList";
    /**
     * Mail id carried by the tips themselves; the row with this id hides its reply control.
     */
    private String currentMailId = "";

    private long latestMailTime; //最晚的邮件时间，用来判断新邮件

    public MailMessageListAdapter(Context ctx, long conversationLocalId, OnListChangedListener listener) {
        super(ctx);
        mContext = ctx;
        this.conversationLocalId = conversationLocalId;
        this.listener = listener;
        initData();
    }

    /**
     * Resolves the tips message through a fixed remote conversation id and this adapter's local
     * message id.
     */
    private void initData() {
        ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(10004L);
        // Any early return here also skips addListener, so an adapter that found no tips never
        // receives update events.
        if (conversationItem == null) {
            return;
        }

        ChatMessageItem item = IMsg.get().getMessageItem(conversationItem.getId(), conversationLocalId);
        if (item == null) {
            return;
        }

        if (null == item || item.getNewMailTips() == null) {
            return;
        }

        if (item.getNewMailTips() == null) {
            return;
        }

        // conversationId is kept so refreshMailList can look up the same message again.
        conversationId = item.getConversationId();
        conversationTips = item.getNewMailTips();
        if (conversationTips != null) {
            currentMailId = StringUtils.nullToEmpty(conversationTips.mailid);
            mailList.clear();
            for (WwMail.NewMailConversationInfo info : conversationTips.convMails) {
                // Inserting at index 0 reverses the order; for convMails [A, B, C], mailList
                // becomes [C, B, A].
                mailList.add(0, info);
                latestMailTime = Math.max(latestMailTime, info.dateTime);
            }
        }
        AppContext2.getEventCenter().addListener(this, TOPICS);
        notifyDataSetChanged();
    }

    /**
     * 获取邮件
     *
     * @param position 位置
     * @return 邮件
     */
    public WwMail.NewMailConversationInfo getMail(int position) {
        // Returns null for any out-of-range position instead of throwing.
        if (mailList == null || position >= mailList.size() || position < 0) {
            return null;
        } else {
            return mailList.get(position);
        }
    }

    @Override
    public int getCount() {
        return mailList == null ? 0 : mailList.size();
    }

    @Override
    public Object getItem(int position) {
        return getMail(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row reports type 1, which createItemView maps to a ReadMailListItemView.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * 创建相应的ItemView
     */
    @Override
    protected View createItemView(int position, ViewGroup parent, int type) {
        if (type == 0) {
            return IMsg.get().initMessageListIncomingTextItemView(mContext);
        } else {
            return new ReadMailListItemView(mContext);
        }
    }

    public void setReadMailView(ReadMailView readMailView) {
        this.readMailView = readMailView;
    }

    /**
     * 加载更多
     */
    public void loadMore(OnLoadMoreListener onLoadMoreListener) {
        // The listener runs only while hasMore is true; otherwise the request is just logged.
        if (!hasMore) {
            Logger3.v(TAG, "no more mail message");
        } else {
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    protected boolean needsNewView(int position, View convertView, int positonType) {
        // A recycled view of another class is rejected for type 1 rows, so the cast in
        // bindItemView always receives a ReadMailListItemView.
        if (positonType == 1 && !(convertView instanceof ReadMailListItemView)) {
            return true;
        }

        return super.needsNewView(position, convertView, positonType);
    }

    /**
     * 刷新列表
     */
    public void refreshMailList() {
        // Rereads the message and rebuilds mailList when its mail count differs from the stored
        // tips.
        ChatMessageItem newItem = IMsg.get().getMessageItem(conversationId, conversationLocalId);

        if (null == newItem || newItem.getNewMailTips() == null) {
            return;
        }

        if (newItem.getNewMailTips() == null) {
            return;
        }

        // When tips are already stored, a rebuild happens only if the array length changed: the
        // same array, two empty arrays or equal lengths all return without change.
        if (conversationTips != null) {
            //判断一下消息没有变化
            if (conversationTips.convMails == newItem.getNewMailTips().convMails) {
                return;
            }

            if (AppContext2.isEmpty(conversationTips.convMails)
                    && AppContext2.isEmpty(newItem.getNewMailTips().convMails)) {
                return;
            }

            if (conversationTips.convMails.length == newItem.getNewMailTips().convMails.length) {
                return;
            }
        }

        conversationTips = newItem.getNewMailTips();
        if (conversationTips != null) {
            currentMailId = StringUtils.nullToEmpty(conversationTips.mailid);
            mailList.clear();
            // An emptied list always notifies the listener, since no newest mail time can be
            // compared.
            if (AppContext2.isEmpty(conversationTips.convMails)) {
                if (listener != null) {
                    listener.onListChanged();
                }
                notifyDataSetChanged();
                return;
            } else {
                for (WwMail.NewMailConversationInfo info : conversationTips.convMails) {
                    mailList.add(0, info);
                }
            }

        }
        // Example: latestMailTime 100 and a newest mail at 150 call onListChanged and raise
        // latestMailTime to 150; a newest mail at 100 does neither.
        if (getMail(0) != null && getMail(0).dateTime > latestMailTime) {
            if (listener != null) {
                listener.onListChanged();
            }
            latestMailTime = getMail(0).dateTime;
        }
        notifyDataSetChanged();
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    protected void bindItemView(View view, int position, int type) {

        // Positions outside the list leave the recycled view as it was.
        WwMail.NewMailConversationInfo info = getMail(position);
        if (info == null) {
            return;
        }

        ReadMailListItemView listItemView = (ReadMailListItemView) view;
        listItemView.setItemData(info);

        // The reply control is hidden only on the row whose id equals currentMailId.
        listItemView.setReplyVisible(!TextUtils.equals(info.mailid, currentMailId));

        if (readMailView != null) {
            if (StringUtils.equals(readMailView.getMailId(), info.mailid)) {
                // A view can have only one parent, so the shared ReadMailView is detached from its
                // previous row before being added here.
                if (readMailView.getParent() != listItemView) {
                    if (readMailView.getParent() != null) {
                        ((ViewGroup) readMailView.getParent()).removeView(readMailView);
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    listItemView.addView(readMailView, layoutParams);
                }
            } else {
                // Rows for other mails drop the reader view and return to wrap-content height,
                // which keeps a recycled row that held it from keeping its expanded size.
                listItemView.removeView(readMailView);
                listItemView.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
                listItemView.setLayoutParams(listItemView.getLayoutParams());
            }
        }
        // Clears any padding a recycled view may have carried.
        view.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onTPFEvent(String topic, int type, int subType, int intArg, Object obj) {
        Logger3.d("MailMessageList", "onTPFEvent", topic, type);
        // Type 100 on this topic triggers a refresh now and again after 500, 1000 and 3000 ms; the
        // repeats catch data that arrives after the event, and each is cheap when the count is
        // unchanged.
        if (TextUtils.equals(topic, "topic_message_list_update")) {
            if (type == 100) {
                //会话内容变化
                refreshMailList();
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMailList();
                    }
                }, 500);
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMailList();
                    }
                }, 1000);
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMailList();
                    }
                }, 3000);
            }
        }
    }


    /**
     * Removes only the first row with this id and then calls refreshMailList; because the stored
     * tips keep their old length, the refresh rebuilds the list only when the source's mail count
     * differs from the stored tips.
     */
    public void removeMailById(String mailId) {
        for (int i = 0; i < mailList.size(); i++) {
            if (TextUtils.equals(mailList.get(i).mailid, mailId)) {
                mailList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
        refreshMailList();
    }

    public interface OnListChangedListener {
        void onListChanged();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
