package unnamed;

import com.tencent.wework.api.Service;
import android.text.TextUtils;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The contact manager: external contacts marked as customers, and the phone numbers the login user noted on a
 * user (its remark phones).
 */
public class ContactManagerImpl implements IContactManager, Service {

    /** The contact's multi-part data gets the customer flag (0x100); the callback gets 0. */
    @Override
    public void markClient(long vid, IMarkClientCallback callback) {
        Contact.MultiDataContact contact = ContactService.getService().getFriendContact(vid);
        contact.flag |= 0x100;
        ContactService.getService().putFriendContact(vid, contact);
        callback.onResult(0, new String[0], "");
    }

    @Override
    public List<String> getRemarkPhoneList(WwUser.User user) {
        return user == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(user.remarkPhones));
    }

    @Override
    public boolean isInRemarkPhoneList(WwUser.User user, String phone) {
        for (String remark : getRemarkPhoneList(user)) {
            if (StringUtil2.isSamePhone(remark, phone)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateMemberCache(IContactItem[] items, StringBuilder names, List<String> headUrls) {
        if (items == null) {
            return;
        }
        for (IContactItem item : items) {
            names.append(names.length() > 0 ? ", " : "").append(item.getItemName());
            if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getHeadUrl())) {
                headUrls.add(item.getUser().getHeadUrl());
            }
        }
    }

    @Override
    public String get_WECHAT_CONTACT_SUFFIX() {
        return AppContext2.getString(R.string.wechat_contact_suffix);
    }

    /** The names of the departments (the nearest parent first) from the root down, joined with "/". */
    @Override
    public String getDepartmentsChainName(com.tencent.wework.foundation.model.Department[] departments) {
        if (departments == null) {
            return "";
        }
        String[] names = new String[departments.length];
        for (int i = 0; i < departments.length; i++) {
            names[departments.length - 1 - i] = IContact.get().getDepartmentDisplayName(departments[i]);
        }
        return ContactManager.getDepartmentsChainName(names);
    }
}
