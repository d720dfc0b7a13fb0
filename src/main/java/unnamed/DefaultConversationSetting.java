/*
 * Conversation setting that bases tag support only on whether any tag exists and never consults
 * the user helper; configureItems just forwards to the parent.
 */
package unnamed;

import android.content.Context;

public class DefaultConversationSetting extends CircleCorpHelper {

    public DefaultConversationSetting(Context context, boolean isCircleConversation) {
        super(context, isCircleConversation);
    }

    @Override
    protected boolean hasTagSupport(ContactUserHelper tempUserHelper) {
        return hasAnyTag();
    }

    @Override
    protected void configureItems(ContactUserHelper tempUserHelper, boolean showMessageNotify, boolean supportGroupConContact) {
        super.configureItems(tempUserHelper, showMessageNotify, supportGroupConContact);
    }
}
