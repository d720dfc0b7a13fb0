package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.api.Service;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

/**
 * The contact service: contact items of the contact lists, and department names.
 */
public class ContactImpl implements IContact, Service {

    /** The department's name; "" for no department. */
    @Override
    public String getDepartmentDisplayName(Department department) {
        return department == null || department.getInfo() == null ? "" : department.getInfo().name;
    }

    /** The user's display name; "" for no user. */
    @Override
    public String getExtraContactRecommendDisplayName(User user) {
        return user == null ? "" : user.getDisplayName();
    }

    @Override
    public IContactItem initContactItem(int type, Object data, boolean isSearchResult) {
        return new ContactItem(type, data, isSearchResult);
    }

    @Override
    public Object initPhoneContactProxy(Contact contact, int index) {
        return new PhoneContact(contact, index);
    }

    @Override
    public IContactItem[] initContactItems(int size) {
        return new ContactItem[size];
    }

    /** The app has no contact detail screen: none of its files declares one. */
    @Override
    public void startContactDetailActivity(Context context, int scene, int flags, long userId) {
        throw new UnsupportedOperationException("no contact detail screen in this app");
    }

    /** Opens the dialer with the number; nothing for no activity or no number. */
    @Override
    public void showCallDialog(Activity activity, UserSceneType scene, String phone) {
        if (activity == null || phone == null || phone.isEmpty()) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
    }
}
