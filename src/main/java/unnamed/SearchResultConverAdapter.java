package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.views.SearchResultConverItemView;

/**
 * Adapter that shows conversation search results.
 */
public class SearchResultConverAdapter extends ContactListBaseAdapter {
    public SearchResultConverAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int viewType, ViewGroup parent, int pos) {
        return new SearchResultConverItemView(this.mContext);
    }

    @Override
    protected void bindView(View v, int pos, int viewType) {
        ContactItem contactItem = (ContactItem) getItem(pos);
        // Views of other types are left unbound.
        if (contactItem != null && (v instanceof SearchResultConverItemView)) {
            SearchResultConverItemView itemView = (SearchResultConverItemView) v;
            itemView.setConversationData(contactItem.getConversationData());
        }
    }
}
