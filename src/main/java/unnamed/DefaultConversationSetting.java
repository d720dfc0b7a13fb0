package unnamed;

import android.content.Context;

/**
 * Setting whose user info rows depend only on the global enable flag, not on the user.
 */
public class DefaultConversationSetting extends CircleCorpHelper {

    public DefaultConversationSetting(Context context, boolean isCircleConversation) {
        super(context, isCircleConversation);
    }

    @Override
    protected boolean canShowUserInfo(ContactUserHelper tempUserHelper) {
        return isUserInfoEnabled();
    }

    @Override
    protected void refreshItems(ContactUserHelper tempUserHelper, boolean showMessageNotify, boolean supportGroupConContact) {
        super.refreshItems(tempUserHelper, showMessageNotify, supportGroupConContact);
    }
}
