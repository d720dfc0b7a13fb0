/*
 * Shows a conversation's avatar or member photos in a MultiPhotoImageView and forwards clicks to
 * the base holder. Binding converts the item to a ContactItem. Only for type 3 items does it look
 * up the conversation by item id and choose the photo list by conversation type.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.List;

class MultiPhotoViewHolder extends ContactItemViewHolder2 {

    public MultiPhotoImageView multiPhotoView;

    public MultiPhotoViewHolder(View itemView) {
        super(itemView);
        multiPhotoView = (MultiPhotoImageView) itemView;
        multiPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClick();
            }
        });
    }

    @Override
    public void bind(IContactItem contactItem) {
        bindContact(ContactItem.from(contactItem));
    }

    /**
     * Items of any other type, and ids with no conversation, return without touching the view.
     */
    public void bindContact(ContactItem contactItem) {
        if (3 == contactItem.mType) {
            ConversationItem conversationItem = IConversation.get().getConversationItem(contactItem.getItemId());
            if (conversationItem == null) {
                return;
            }
            // The conversation's avatar URL is the fallback photo for single and other
            // conversations.
            String der = conversationItem.getAvatarUrl();
            // A group shows the member photo list as given.
            if (conversationItem.getConversationType() == ConversationImpl.TYPE_GROUP) {
                List<String> userNames = conversationItem.getHeadUrls();
                multiPhotoView.setPhotoUrls(userNames);
            } else if (conversationItem.getConversationType() == ConversationImpl.TYPE_SINGLE) {
                // A single chat uses its head URL list unless the list is null, empty or starts
                // with an empty URL. In that case the avatar alone is shown; for example, an empty
                // list becomes [avatarUrl].
                List<String> userNames = conversationItem.getHeadUrls();
                if (userNames == null || userNames.size() <= 0
                        || StringUtils.isEmpty(userNames.get(0))) {
                    userNames = new ArrayList<>();
                    userNames.add(der);
                }
                multiPhotoView.setPhotoUrls(userNames);
            } else {
                // Any other conversation type shows a one-element list holding the avatar URL.
                String tencentImagrUrl = conversationItem.getAvatarUrl();
                if (StringUtils.isEmpty(tencentImagrUrl)) {
                    tencentImagrUrl = der;
                }
                List<String> userNames = new ArrayList<>();
                userNames.add(tencentImagrUrl);
                multiPhotoView.setPhotoUrls(userNames);
            }
        }
    }
}
