package com.tencent.wework.contact.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.List;

/**
 * The contact manager service. Its members are each called by one part only, and written there.
 */
public interface IContactManager {

    static IContactManager get() {
        return MK.service(IContactManager.class);
    }

    /** Marks the external contact of the vid as a customer. */
    void markClient(long vid, IMarkClientCallback callback);

    /** The phone numbers the login user noted on the user. */
    List<String> getRemarkPhoneList(WwUser.User user);

    boolean isInRemarkPhoneList(WwUser.User user, String phone);

    /** Appends the contacts' names (joined with ", ") to names and their users' head urls to headUrls. */
    void updateMemberCache(IContactItem[] items, StringBuilder names, List<String> headUrls);

    /** What follows the name of a messenger user in the lists. */
    String get_WECHAT_CONTACT_SUFFIX();


    /** The departments' names joined into one path, in the order given ("A/B"). */
    String getDepartmentsChainName(com.tencent.wework.foundation.model.Department[] departments);

    /** The users as contacts, in order. */
    default IContactItem[] toContactItems(List<com.tencent.wework.foundation.model.User> users) {
        IContactItem[] items = new IContactItem[users.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new com.tencent.wework.contact.model.ContactItem(1, users.get(i), false);
        }
        return items;
    }
}
