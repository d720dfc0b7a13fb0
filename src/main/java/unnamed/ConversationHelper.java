/*
 * Contract for showing a conversation's members. An implementation creates a list adapter, binds
 * ConvMember lists either to that adapter or to a title, a content text and a sub-avatar, and
 * answers name and classification questions about single User objects. getMemberMap is keyed by
 * Long.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;

import java.util.HashMap;
import java.util.List;

@KeepApi
public interface ConversationHelper {
    BaseItemAdapter createAdapter(Context context);

    void bindMembers(BaseItemAdapter adapter, List<WwConversation.ConvMember> members);

    HashMap<Long, User> getMemberMap();

    String getNickName(User user);

    String getDisplayName(User user);

    String bindMemberNames(PhotoImageView subAvatar, List<WwConversation.ConvMember> members, TextView titleView, String convPlaceHolder, TextView content);

    boolean isWechatStranger(User user);

    boolean isCurrentEnterpriseUser(User user);


    int getConversationType();
}
