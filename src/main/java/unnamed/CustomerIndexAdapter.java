/*
 * Splits a customer list into sections by letter. Each customer's section key is the negated
 * upper-case first letter of the pinyin of its title. The section title turns that key back into
 * the letter. Rows show the title with its suffix and colour and an empty right description, and
 * are ordered by a shared customer comparator.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.model.CustomerManageDefine;

import java.util.Comparator;

public class CustomerIndexAdapter extends AllEnterpriseCustomerDateSortAdapter {
    public CustomerIndexAdapter(Context context) {
        super(context);
    }

    /**
     * Returns '*' when the customer is null or its title gives empty pinyin; for example, pinyin
     * "zhang" gives 'Z'.
     */
    public static char pinyinInitial(CustomerManageDefine_Customer customer) {
        if (customer != null) {
            String pinYin = PinYinMatch.getPinyin(customer.getTitle());
            if (!TextUtils.isEmpty(pinYin)) {
                return pinYin.toUpperCase().charAt(0);
            }
        }
        return '*';
    }

    /**
     * Narrows the code through int to a single char, so 90 gives "Z".
     */
    public static String toCharString(long code) {
        return String.valueOf((char) ((int) code));
    }

    @Override
    protected void setItemChecked(CustomerManageDefine_Customer customer, ContactListItemView contactListItemView, int position, int viewType) {
        super.setItemChecked(customer, contactListItemView, position, viewType);
        // Runs after the superclass, so the empty right description and this title replace
        // whatever it set.
        contactListItemView.setRightDesc("", null, getRightDescStyle());
        contactListItemView.setTitle(customer.getTitle(), customer.getTitleSuffix(), customer.getTitleSuffixColor());
    }

    @Override
    protected long getSectionKey(CustomerManageDefine_Customer customer) {
        // For example, 'Z' (90) becomes key -90 and the '*' fallback becomes -42.
        return -pinyinInitial(customer);
    }

    // Sort keys are negated initials, so the absolute value gives the initial back.
    @Override
    protected String getSectionTitle(long key) {
        return toCharString(Math.abs(key));
    }

    @Override
    protected Comparator<CustomerManageDefine_Customer> getComparator() {
        return CustomerManageDefine.CUSTOMER_COMPARATOR;
    }
}
