/*
 * Adds one check ahead of the inherited selection limits. If any selected contact is an inner
 * customer-service user, it shows an alert and rejects the whole selection.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;

import java.util.Collection;
import java.util.Iterator;

public class CustomerServiceMemberChecker extends WechatInterflowSelectProvider {
    public CustomerServiceMemberChecker(Context context) {
        super(context);
    }

    @Override
    public boolean validateSelectionLimit(Context cxt, Collection<ContactItem> collection) {
        Collection<ContactItem> result = AppContext2.emptyIfNull(collection);
        String innerCustomerServerLimitStr = "";
        Iterator it = result.iterator();
        while (it.hasNext()) {
            User user = ((ContactItem) it.next()).getUser();
            // The first match is enough; from then on, a non-empty message string marks the
            // selection as rejected.
            if (user != null && user.isInnerCustomerServer()) {
                innerCustomerServerLimitStr = AppContext2.getString(2131828959);
                break;
            }
        }
        // The alert needs a context, so with a null cxt the selection is still rejected, just
        // without a dialog.
        if (!(cxt == null || TextUtils.isEmpty(innerCustomerServerLimitStr))) {
            DialogUtil.showAlert(cxt, null, innerCustomerServerLimitStr, AppContext2.getString(2131823745), null);
        }
        // Short-circuits, so the parent check runs only when no customer-service user was found.
        if (!TextUtils.isEmpty(innerCustomerServerLimitStr) || !super.validateSelectionLimit(cxt, result)) {
            return false;
        }
        return true;
    }
}
