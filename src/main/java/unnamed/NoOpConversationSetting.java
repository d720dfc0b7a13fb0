package unnamed;

import android.content.Context;

/**
 * Setting that adds no action items.
 */
public class NoOpConversationSetting extends CircleCorpHelper {
    public NoOpConversationSetting(Context context, boolean isCircleConversation) {
        super(context, isCircleConversation);
    }

    @Override
    protected void addActionItems(CircleCorpHelper.ConversationSettingState setting, ContactUserHelper tempUserHelper) {
    }
}
