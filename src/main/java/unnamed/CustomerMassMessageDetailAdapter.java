/*
 * Lists the recipients of a customer group message, with one ContactListItemView per
 * GroupMsgSendModel. setDataList orders the models by the pinyin of each customer's cached display
 * name before passing them to the base adapter. bindItemView draws the name, corporation suffix,
 * photo and a send-status label from the conversation user cache. Rows whose customer is missing
 * from that cache stay in the list but are drawn invisible.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.msg.api.IConversation;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomerMassMessageDetailAdapter extends BaseListAdapter<GroupMsgSendModel> {
    public CustomerMassMessageDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Returns an empty string, never null, when the customer is not cached or has no display name,
     * so the comparator always gets a non-null name.
     */
    private static String getDisplayName(GroupMsgSendModel emp) {
        String str = "";
        GroupMember userFromCache = IConversation.get().getUserAbstractFromCache(emp.getCustomerKey().getCustomerId());
        if (userFromCache != null) {
            str = userFromCache.getDisplayName();
        }
        return StringUtils.emptyIfNull(str);
    }

    @Override
    protected String logTag() {
        return "EnterpriseCustomerPersonalMassMessageDetailAdapter";
    }

    @Override
    protected View createItemView(int type, ViewGroup parent, int position) {
        ContactListItemView item = new ContactListItemView(getContext());
        item.setRightIndicatorIcon(0);
        item.setSubTitle("");
        return item;
    }

    protected void bindItemView(ContactListItemView v, GroupMsgSendModel emp) {
        String status = "";
        GroupMember abstractFromCache = IConversation.get().getUserAbstractFromCache(emp.getCustomerKey().getCustomerId());
        // When the user is not in the cache, nothing is bound and the recycled view is hidden.
        if (abstractFromCache != null && emp.getSendData() != null) {
            v.setVisibility(View.VISIBLE);
            if (emp.getSendData() != null) {
                // Only statuses 2 and 3 get a label; any other status leaves the right description
                // empty.
                switch (emp.getSendData().status) {
                    case 2:
                        status = AppUtil.getString(2131824865);
                        break;
                    case 3:
                        status = AppUtil.getString(2131824896);
                        break;
                }
            }
            String pinyin = getDisplayName(emp);
            StringBuilder sb = new StringBuilder();
            // The title suffix is a fixed string resource followed by the customer's corporation
            // name, colored with the contact module's corp suffix color.
            sb.append(AppUtil.getString(2131824052));
            sb.append(IEnterpriseMgr.get().getCorpName(abstractFromCache.getCorpId()));
            v.setTitle(pinyin, sb.toString(), IContact.get().getCorpSuffixColor(abstractFromCache.getUser()));
            // The status label width is 110dp converted to pixels.
            v.setRightDesc(status, AppUtil.dpToPx(110.0f), 0);
            v.setPhotoImage(abstractFromCache.getPhotoUrl(), PhotoImageView.DEFAULT_PHOTO);
        } else {
            v.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDataList(List<GroupMsgSendModel> dataList) {
        List<GroupMsgSendModel> sortList = AppUtil.toList(dataList);
        // Models whose customer is not cached get an empty name, so they sort before every named
        // one, because an empty string compares lowest. Pinyin is recomputed on every comparison.
        Collections.sort(sortList, new Comparator<GroupMsgSendModel>() {
            public int compareByPinyin(GroupMsgSendModel lhs, GroupMsgSendModel rhs) {
                String lPinYin = PinYinMatch.getPinyin(CustomerMassMessageDetailAdapter.getDisplayName(lhs));
                String rPinYin = PinYinMatch.getPinyin(CustomerMassMessageDetailAdapter.getDisplayName(rhs));
                return StringUtils.emptyIfNull(lPinYin).compareTo(StringUtils.emptyIfNull(rPinYin));
            }

            @Override
            public int compare(GroupMsgSendModel o1, GroupMsgSendModel o2) {
                return compareByPinyin(o1, o2);
            }
        });
        // The list is sorted before the base call, so the positions used by getItemAt follow the
        // sorted order.
        super.setDataList(sortList);
    }

    @Override
    protected void bindItemView(View v, int position, int type) {
        if (v instanceof ContactListItemView) {
            ContactListItemView item = (ContactListItemView) AppUtil.cast(v);
            GroupMsgSendModel data = getItemAt(position);
            // A null model leaves the recycled view as it was.
            if (data != null) {
                bindItemView(item, data);
            }
        }
    }
}
