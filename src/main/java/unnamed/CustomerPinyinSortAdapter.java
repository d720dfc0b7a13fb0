/*
 * Sections customers by the uppercased first pinyin letter of their title and orders rows with
 * PINYIN_COMPARATOR. It reuses the date adapter's row binding and its ascending key sort.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.model.CustomerManageDefine;

import java.util.Comparator;

public class CustomerPinyinSortAdapter extends AllEnterpriseCustomerDateSortAdapter {
    public CustomerPinyinSortAdapter(Context context) {
        super(context);
    }

    /**
     * Null customers, and titles whose pinyin is empty, fall into the '*' bucket.
     */
    public static char getPinyinInitial(CustomerManageDefine_Customer i) {
        if (i != null) {
            String pinyin = PinYinMatch.getPinyin(i.getTitle());
            if (!TextUtils.isEmpty(pinyin)) {
                return pinyin.toUpperCase().charAt(0);
            }
        }
        return '*';
    }

    public static String indexLabel(long key) {
        return String.valueOf((char) key);
    }

    @Override
    protected long getSectionKey(CustomerManageDefine_Customer item) {
        // The key is the negated code point: 'A' gives -65 and 'Z' gives -90, so the inherited
        // ascending sort puts 'Z' before 'A'. getSectionTitle undoes the sign with Math.abs.
        return - getPinyinInitial(item);
    }

    @Override
    protected Comparator<CustomerManageDefine_Customer> getComparator() {
        return CustomerManageDefine.PINYIN_COMPARATOR;
    }

    @Override
    protected String getSectionTitle(long header) {
        return indexLabel(Math.abs(header));
    }
}
