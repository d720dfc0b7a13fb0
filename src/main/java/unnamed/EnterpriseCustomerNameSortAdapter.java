/*
 * Groups customers into sections by owner vid while keeping the pinyin adapter's row ordering. It
 * clears the right-side owner text that the date adapter sets. Section keys are ordered by the
 * owner name stored in each section entry. Titles come from the user's name, with the vid as a
 * fallback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EnterpriseCustomerNameSortAdapter extends CustomerPinyinSortAdapter {
    public EnterpriseCustomerNameSortAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setItemChecked(CustomerManageDefine_Customer item, ContactListItemView contactListItemView, int position, int viewType) {
        super.setItemChecked(item, contactListItemView, position, viewType);
        contactListItemView.setRightDesc("", 0, getLetterBarWidth());
    }

    @Override
    protected long getSectionKey(CustomerManageDefine_Customer item) {
        // A null item falls into section 0.
        return item == null ? 0 : item.getOwnerVid();
    }

    @Override
    protected List<Long> sortSectionKeys(LongSparseArray<Pair2<Long, String>> sectionInfo) {
        List<Pair2<Long, String>> headers = new ArrayList<>(AppContext2.values(sectionInfo));
        List<Long> keys = new ArrayList<>();
        // The order is descending and case-insensitive, and null names count as empty. For names
        // "amy" and "Bob", Bob comes first, and empty names come last.
        Collections.sort(headers, new Comparator<Pair2<Long, String>>() {
            @Override
            public int compare(Pair2<Long, String> o1, Pair2<Long, String> o2) {
                return StringUtils.nullToEmpty(o2.second).compareToIgnoreCase(StringUtils.nullToEmpty(o1.second));
            }
        });
        for (Pair2<Long, String> header : headers) {
            keys.add(header.first);
        }
        return keys;
    }

    @Override
    protected String getSectionTitle(long header) {
        // When no name resolves, the raw vid is shown, for example "12345".
        String title = IConversation.get().getUserName(header, UserQueryScene.DEFAULT, true);
        if (TextUtils.isEmpty(title)) {
            title = String.valueOf(header);
        }
        return title;
    }
}
