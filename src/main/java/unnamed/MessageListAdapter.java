/*
 * Base for adapters that show a list of file entries. setData copies entries into mDataList,
 * getCount, getItem, getItemId and getMessage2 read from it, and subclasses supply the item views.
 * getConversationName gives a name that can lead a row's text.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageListAdapter extends BaseListAdapter {
    protected List<CollectionFileModel> mDataList = new ArrayList(1);

    public MessageListAdapter(Context context) {
        super(context);
    }

    /**
     * Copies the entries, so later changes to the caller's list don't show until setData is called
     * again; a null list empties the adapter.
     */
    public void setData(List<CollectionFileModel> list) {
        List<CollectionFileModel> dataList = this.mDataList;
        if (dataList == null) {
            this.mDataList = new ArrayList();
        } else {
            dataList.clear();
        }
        if (list != null) {
            this.mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    protected String getConversationName(long conversationId) {
        // Ids of 0 or less and unknown conversations give null, while a conversation that is not a
        // group gives an empty string, so callers test for emptiness rather than null.
        if (conversationId <= 0) {
            return null;
        }
        ConversationItem conversationItem = IConversation.get().getConversationItem(conversationId);
        if (conversationItem == null) {
            return null;
        }
        StringBuffer name = new StringBuffer();
        if (conversationItem.isGroup()) {
            if (conversationItem.hasDefaultName()) {
                name.append(AppContext2.getString(2131823887));
            } else {
                name.append(conversationItem.getName());
            }
        }
        return name.toString();
    }

    @Override
    protected String logTag() {
        return getClass().getSimpleName();
    }

    @Override
    public int getCount() {
        return this.mDataList.size();
    }

    public Object getItem(int i) {
        return getMessage2(i);
    }

    public long getItemId(int i) {
        CollectionFileModel message = getMessage2(i);
        return message == null ? 0 : message.localId;
    }

    /**
     * Returns null past the end; a negative index reaches List.get, which throws.
     */
    public CollectionFileModel getMessage2(int i) {
        if (this.mDataList.size() > i) {
            return this.mDataList.get(i);
        }
        return null;
    }
}
