/*
 * Passes its constructor arguments straight to ConversationSettingAdapter and adds no behaviour of
 * its own.
 */
package unnamed;

import android.content.Context;

public class ChatSettingBase extends ConversationSettingAdapter {

    public ChatSettingBase(Context context, boolean isCircleConversation) {
        super(context, isCircleConversation);
    }
}
