/*
 * Builds the parent's item state and, for external contacts only, replaces its phone, email,
 * mobile and address settings with values from the PrivacySettingHelper given at construction and
 * turns moreEnabled off.
 */
package unnamed;

import android.content.Context;

public class ExtendedCustomerDetailAdapter extends ChatSettingBase {
    private PrivacySettingHelper privacySettingHelper = null;

    public ExtendedCustomerDetailAdapter(Context context, boolean isInflateModels, PrivacySettingHelper helper) {
        super(context, isInflateModels);
        this.privacySettingHelper = helper;
    }

    @Override
    public CircleCorpHelper.ConversationSettingState buildItemState(ContactUserHelper userModel, int friendType, boolean forceHide) {
        CircleCorpHelper.ConversationSettingState item = super.buildItemState(userModel, friendType, forceHide);
        // A null or non-external contact keeps the parent's state unchanged, and the helper is not
        // read for it.
        if (userModel != null && userModel.isExternalContact()) {
            item.phoneSetting = privacySettingHelper.getPhoneSetting(false);
            item.emailSetting = privacySettingHelper.getEmailSetting();
            item.mobileSetting = privacySettingHelper.getMobileSetting(false);
            item.addressSetting = privacySettingHelper.getAddressSetting(false);
            item.moreEnabled = false;
        }
        return item;
    }

}
