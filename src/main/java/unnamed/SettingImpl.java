package unnamed;

import com.tencent.wework.setting.api.ISetting;

import com.tencent.wework.foundation.callback.ISuccessCallback;

import serverstub.ServerStore;

/**
 * The settings, answered from the server's store, kind {@link ServerStore#SETTING}: a configuration option under its
 * name (a String), and each user information field its members may edit under {@link #EDITABLE_ITEM} and the
 * field's number (true); an option of the enterprise under {@link #CORP_CONFIG} and its name (a String).
 */
public class SettingImpl implements ISetting {

    public static final String EDITABLE_ITEM = "editableItem.";
    public static final String CORP_CONFIG = "corpConfig.";
    /** Kind of the store entries holding a credential's real name (String). */
    public static final String CRED_NAME = "credName";

    @Override
    public String getConfigOption(String name) {
        Object value = ServerStore.get(ServerStore.SETTING, name);
        return value == null ? "" : value.toString();
    }

    @Override
    public String getCorpConfigOption(String name) {
        return getConfigOption(CORP_CONFIG + name);
    }

    @Override
    public boolean isItemEditable(int attrField) {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, EDITABLE_ITEM + attrField));
    }

    /** The store's real names (kind {@link #CRED_NAME}) under the credential type and number, "3:" + number. */
    @Override
    public void CheckCredName(int credType, String name, String credNumber, ISuccessCallback callback) {
        Object known = ServerStore.get(CRED_NAME, credType + ":" + credNumber);
        callback.onResult(known == null ? 5 : known.equals(name) ? 3 : 4);
    }

    @Override
    public boolean isInRestMode() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, WorkStatusImpl.REST_MODE));
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void startLivenessCompareActivity(android.app.Activity activity, int requestCode,
            com.tencent.wework.setting.api.LiveCompareParam param) {
        activity.startActivityForResult(new android.content.Intent(activity, LivenessCompareActivity.class)
                .putExtra(LivenessCompareActivity.EXTRA_PARAM, param), requestCode);
    }

    /** The stand-in screen shows no agreement: the guide opens the same screen. */
    @Override
    public void startLivenessCompareGuideActivity(android.app.Activity activity, int requestCode,
            com.tencent.wework.setting.api.LiveCompareParam param) {
        startLivenessCompareActivity(activity, requestCode, param);
    }
}
