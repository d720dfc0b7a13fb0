package unnamed;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.User;

/**
 * A contact's row in a contact list: the user's photo, name and job, over the user as a contact item.
 */
public class ContactListItem2 extends BaseListItem {

    private final User user;

    public ContactListItem2(User user) {
        this.user = user;
        // The row's id is the user's remote id, so two rows for the same user share an id.
        setId(user.getRemoteId());
        setTitle(user.getDisplayName());
        setDescription(user.getJob());
        setImage(user.getHeadUrl(), getDefaultPhotoRes());
    }

    /** The picture shown while the photo loads, or without one. */
    public int getDefaultPhotoRes() {
        return com.tencent.wework.common.views.PhotoImageView.DEFAULT_PHOTO;
    }

    public IContactItem getContactItem() {
        // Each call builds a new item from the held user, with type 1 and false passed as they
        // stand.
        return IContact.get().initContactItem(1, user, false);
    }
}
