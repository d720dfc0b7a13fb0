/*
 * Shows app messages with one row view class per message type. createItemView builds the view for
 * a type and stamps the type on it. needsNewView reuses a recycled view only when its stamped type
 * matches. bindItemView hands the item to that view. setDataList filters a copy of the incoming
 * list by visibleIds, and updateData pulls the current list from AppMessageService and passes it
 * through that same filter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.enterprise.view.EnterpriseAppManagerAnnouncementMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerFileMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerImageMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerMessageBaseItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerMultiImageTextMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerNewsMultiImageTextMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerTextMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerVideoMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerVoiceMessageItemView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class EnterpriseAppManagerMessageListAdapter extends BaseListAdapter<AppMessageItem> {

    /**
     * App ids allowed through setDataList; when the set is empty, no filtering happens.
     */
    private Set<Long> visibleIds = new HashSet<>();

    public EnterpriseAppManagerMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int viewType) {
        // Types 1 to 7 each map to a specific message view; any other value, 0 included, falls
        // back to the text view.
        EnterpriseAppManagerMessageBaseItemView v = null;
        switch (viewType) {
            case 1:
                v = new EnterpriseAppManagerMultiImageTextMessageItemView(getContext());
                break;
            case 2:
                v = new EnterpriseAppManagerImageMessageItemView(getContext());
                break;
            case 3:
                v = new EnterpriseAppManagerFileMessageItemView(getContext());
                break;
            case 4:
                v = new EnterpriseAppManagerVoiceMessageItemView(getContext());
                break;
            case 5:
                v = new EnterpriseAppManagerVideoMessageItemView(getContext());
                break;
            case 6:
                v = new EnterpriseAppManagerAnnouncementMessageItemView(getContext());
                break;
            case 7:
                v = new EnterpriseAppManagerNewsMultiImageTextMessageItemView(getContext());
                break;
            default:
                v = new EnterpriseAppManagerTextMessageItemView(getContext());
                break;
        }
        // needsNewView compares against this stamped type when a view is offered for reuse.
        v.setViewType(viewType);
        return v;
    }

    @Override
    protected boolean needsNewView(int position, View view, int viewType) {
        // A recycled message view is replaced when its type differs, for example a view built for
        // type 2 offered for a type 5 row; views of any other class fall back to the base check.
        if (view instanceof EnterpriseAppManagerMessageBaseItemView) {
            EnterpriseAppManagerMessageBaseItemView itemView = (EnterpriseAppManagerMessageBaseItemView) view;
            int viewType1 = itemView.getViewType();
            return viewType1 != viewType;
        }
        return super.needsNewView(position, view, viewType);
    }

    @Override
    public void setDataList(List<AppMessageItem> list) {
        // Items are removed from this copy, so the caller's list stays as passed.
        List<AppMessageItem> dataList = new ArrayList<>(list);
        // With visibleIds {7}, messages from apps 7, 9 and 7 are cut to the two from app 7; an
        // empty set lets all three through.
        if (!AppContext2.isEmpty(visibleIds)) {
            for (Iterator iterator = dataList.iterator(); iterator.hasNext(); ) {
                AppMessageItem item = (AppMessageItem) iterator.next();
                long id = item.getAppId();
                if (!visibleIds.contains(id)) {
                    iterator.remove();
                }
            }
        }
        super.setDataList(dataList);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).getViewType();
    }

    /**
     * Counts the eight types 0 to 7 that createItemView tells apart.
     */
    public int getViewTypeCount() {
        return 8;
    }

    @Override
    protected void bindItemView(View view, int position, int viewType) {
        EnterpriseAppManagerMessageBaseItemView itemView = (EnterpriseAppManagerMessageBaseItemView) view;
        AppMessageItem item = getItemAt(position);
        itemView.setData(item);
    }

    @Override
    protected String logTag() {
        return "EnterpriseAppManagerMessageListAdapter";
    }

    /**
     * Each reload from the shared message service is filtered by visibleIds again.
     */
    public void updateData() {
        List<AppMessageItem> list = AppMessageService.getInstance().getMessageList();
        setDataList(list);
    }
}
