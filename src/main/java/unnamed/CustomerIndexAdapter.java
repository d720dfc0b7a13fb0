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
     * Returns the upper-cased first letter of the title's pinyin, or '*' when the customer is null
     * or the pinyin is empty.
     */
    public static char pinyinInitial(CustomerManageDefine_Customer customerManageDefine_Customer) {
        if (customerManageDefine_Customer != null) {
            String pinYin = PinYinMatch.getPinyin(customerManageDefine_Customer.getTitle());
            if (!TextUtils.isEmpty(pinYin)) {
                return pinYin.toUpperCase().charAt(0);
            }
        }
        return '*';
    }

    /**
     * Narrows the long to int and then to char, so only values within the char range come back
     * unchanged.
     */
    public static String toCharString(long j) {
        return String.valueOf((char) ((int) j));
    }

    @Override
    protected void setItemChecked(CustomerManageDefine_Customer customerManageDefine_Customer, ContactListItemView contactListItemView, int i, int i2) {
        super.setItemChecked(customerManageDefine_Customer, contactListItemView, i, i2);
        contactListItemView.setRightDesc("", null, getRightDescStyle());
        contactListItemView.setTitle(customerManageDefine_Customer.getTitle(), customerManageDefine_Customer.getTitleSuffix(), customerManageDefine_Customer.getTitleSuffixColor());
    }

    @Override
    protected long getSectionKey(CustomerManageDefine_Customer customerManageDefine_Customer) {
        // Negated so each key is a non-positive number; the initial 'A' (65) becomes -65.
        return -pinyinInitial(customerManageDefine_Customer);
    }

    // Sort keys are negated initials, so the absolute value gives the initial back.
    @Override
    protected String getSectionTitle(long j) {
        return toCharString(Math.abs(j));
    }

    @Override
    protected Comparator<CustomerManageDefine_Customer> getComparator() {
        return CustomerManageDefine.CUSTOMER_COMPARATOR;
    }
}
