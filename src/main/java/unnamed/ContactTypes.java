/*
 * Converts an S to a T, with two ready-made instances that convert between User and IContactItem
 * in each direction.
 */
package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.User;

public interface ContactTypes<T, S> {
    ContactTypes<User, IContactItem> USER_FROM_ITEM = new ContactTypes<User, IContactItem>() {
        @Override
        public User convert(IContactItem item) {
            return item.getUser();
        }
    };

    ContactTypes<IContactItem, User> ITEM_FROM_USER = new ContactTypes<IContactItem, User>() {
        @Override
        public IContactItem convert(User user) {
            // Asks the IContact service for an item of type 1, the same type that
            // ContactItemComparator ranks by sort key.
            return MK.service(IContact.class).initContactItem(1, user, false);
        }
    };

    T convert(S from);
}
