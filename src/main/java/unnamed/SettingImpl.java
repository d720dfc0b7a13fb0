package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.setting.api.ISetting;

import com.tencent.wework.foundation.callback.ISuccessCallback;

import serverstub.ServerStore;

/**
 * The settings, answered from the server's store, kind {@link ServerStore#SETTING}: a configuration option under its
 * name (a String), and each user information field its members may edit under {@link #EDITABLE_ITEM} and the
 * field's number (true); an option of the enterprise under {@link #CORP_CONFIG} and its name (a String); the
 * system configuration under {@link #SYSTEM_CONFIG}.
 */
public class SettingImpl implements ISetting {

    public static final String EDITABLE_ITEM = "editableItem.";
    public static final String SYSTEM_CONFIG = "systemconfig";
    public static final String FONT_SIZE = "fontEngineFontSize";
    /** The screen a settings screen is opened from. */
    public static final String EXTRA_FROM = "extra_from";
    /** The authorization code in the result of the voiceprint screen. */
    public static final String EXTRA_AUTH_CODE = "extra_auth_code";
    public static final String CORP_CONFIG = "corpConfig.";
    /** Kind of the store entries holding a credential's real name (String). */
    public static final String CRED_NAME = "credName";
    /** Under this and a setting item's key: true while the item's red point is to be shown. */
    public static final String RED_POINT = "redPoint.";
    public static final String CALENDAR_ENABLED = "calendarEnabled";

    @Override
    public String getConfigOption(String name) {
        Object value = ServerStore.get(ServerStore.SETTING, name);
        // Any stored value is given as its toString; a missing one as "", never null.
        return value == null ? "" : value.toString();
    }

    @Override
    public String getCorpConfigOption(String name) {
        // For example, name "x" is read under "corpConfig.x".
        return getConfigOption(CORP_CONFIG + name);
    }

    @Override
    public boolean isItemEditable(int attrField) {
        // For example, field 7 is read under "editableItem.7". Only a stored Boolean.TRUE counts;
        // a missing or any other value reads as not editable.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, EDITABLE_ITEM + attrField));
    }

    /** The store's real names (kind {@link #CRED_NAME}) under the credential type and number, "3:" + number. */
    @Override
    public void CheckCredName(int credType, String name, String credNumber, ISuccessCallback callback) {
        Object known = ServerStore.get(CRED_NAME, credType + ":" + credNumber);
        // Gives 5 when no name is stored, 3 when the stored name equals name, and 4 otherwise, a
        // null name included.
        callback.onResult(known == null ? 5 : known.equals(name) ? 3 : 4);
    }

    /** The user's setting under {@link #ENG_NAME_MODE} (Boolean); off when none is set. */
    @Override
    public boolean isEngNameMode() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, ENG_NAME_MODE));
    }

    public static final String ENG_NAME_MODE = "engNameMode";

    @Override
    public boolean isInRestMode() {
        // The key is WorkStatusImpl's REST_MODE, the same entry stopRest clears.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, WorkStatusImpl.REST_MODE));
    }

    @Override
    public void stopRest(com.tencent.wework.foundation.callback.ISuccessCallback callback) {
        // Writes false rather than removing the entry. The callback, when given, always gets 0.
        ServerStore.put(ServerStore.SETTING, WorkStatusImpl.REST_MODE, false);
        if (callback != null) {
            callback.onResult(0);
        }
    }

    public static final String RELAX_MODE_ENABLED = "relaxModeEnabled";

    @Override
    public void setRelaxModeEnabled(boolean enabled) {
        ServerStore.put(ServerStore.SETTING, RELAX_MODE_ENABLED, enabled);
    }

    /** The font size under {@link #FONT_SIZE} (a Number); 2 (normal) when none is set. */
    @Override
    public int getFontEngineFontSize() {
        Number size = ServerStore.get(ServerStore.SETTING, FONT_SIZE);
        // A stored Number is truncated by intValue, so 2.9 reads as 2.
        return size == null ? 2 : size.intValue();
    }

    @Override
    public WwAllconfig.systemconfig getSystemConfig() {
        return ServerStore.get(ServerStore.SETTING, SYSTEM_CONFIG);
    }

    @Override
    public Intent obtainIntent_PhoneNumberModifyConfirmActivity(Context context, int from) {
        // The screen is named by a class name string within the context's package; from goes under
        // EXTRA_FROM.
        return new Intent().setClassName(context, "unnamed.PhoneNumberModifyConfirmActivity").putExtra(EXTRA_FROM, from);
    }

    @Override
    public void startVoiceprintAuthRecordActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent().setClassName(activity, "unnamed.VoiceprintAuthRecordActivity"),
                requestCode);
    }

    @Override
    public String getAuthCodeFromIntentData(Intent data) {
        // No result data gives null, as does data without the extra.
        return data == null ? null : data.getStringExtra(EXTRA_AUTH_CODE);
    }

    @Override
    public boolean calendarEnabled() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, CALENDAR_ENABLED));
    }

    @Override
    public boolean ShouldDisplayRedPoint(String key) {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, RED_POINT + key));
    }

    @Override
    public void setItemRedClickedNoReport(String key) {
        // Stores false rather than removing the entry, so the point stays hidden until true is
        // stored again.
        ServerStore.put(ServerStore.SETTING, RED_POINT + key, false);
    }

    @Override
    public int getPriority() {
        return 1;
    }

    /** Setting (kind {@link ServerStore#SETTING}) marking the star notice as shown (Boolean). */
    public static final String FAVORITE_INFO_NOTIFIED = "favoriteInfoNotified";

    @Override
    public void doCheckNotifyFavoriteInfo(android.content.Context context) {
        // The flag is set before the toast, so only the first call shows the notice.
        if (!Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, FAVORITE_INFO_NOTIFIED))) {
            ServerStore.put(ServerStore.SETTING, FAVORITE_INFO_NOTIFIED, true);
            ToastUtil.show(context.getString(R.string.contact_star_notice));
        }
    }

    @Override
    public PrivacySettingHelper initPrivacySettingHelper() {
        return new PrivacySettingHelper();
    }

    /** Setting (kind {@link ServerStore#SETTING}) turning calls through the general number off (Boolean). */
    public static final String GENERAL_NUMBER_OFF = "generalNumberOff";

    @Override
    public boolean isAllowGeneralNumber() {
        // Allowed unless the flag is stored as true; a missing flag means allowed.
        return !Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, GENERAL_NUMBER_OFF));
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

    @Override
    public boolean canStartCustomerService() {
        return com.tencent.wework.foundation.logic.CustomerServiceToolService.getService().IsCustomerServiceEnabled();
    }

    /** Prefix of the configuration options holding the third-party systems' pages, by their OA type. */
    public static final String THIRD_JUMP_PAGE = "thirdJumpPage.";

    @Override
    public String getConfigThirdJumpPageByOaType(String oaType) {
        return getConfigOption(THIRD_JUMP_PAGE + oaType);
    }

    /** Request code of the liveness check that a page's bioassay authentication starts. */
    static final int REQUEST_BIOASSAY = 1153;

    /** The liveness checks' result listeners until their results: the screen keeps its listeners only weakly. */
    private final java.util.Set<ActivityResultCallback> pendingBioassays = new java.util.HashSet<>();

    /**
     * Opens the liveness compare screen with the page's photo source and media id; its answer settles the deferred:
     * the server's response (code 0 resolves with the authorization code), a local error code, or a cancel.
     */
    @Override
    public void run_JsFuncBioassayAuthentication(final com.tencent.wework.common.controller.SuperActivity activity,
            final org.jdeferred.Deferred<java.util.Map<String, Object>, com.tencent.wework.foundation.callback.CgiError, Void> deferred,
            String url, String controlGroupName, android.os.Bundle bundle) {
        ActivityResultCallback listener = new ActivityResultCallback() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                // Other request codes get false so that the screen's other callbacks receive them.
                // The first matching result unregisters this listener, so the deferred settles
                // once.
                if (requestCode != REQUEST_BIOASSAY) {
                    return false;
                }
                activity.removeActivityCallbacks(this);
                pendingBioassays.remove(this);
                byte[] bytes = data == null ? null : data.getByteArrayExtra("liveness_compare_reusltdata");
                // Order of outcomes: a result that is not OK, or has no data, is a cancel (-2),
                // even when data is present. Empty result bytes take the local error code (0 when
                // absent). Unparsable bytes give -1. A nonzero server errcode rejects with that
                // code and message.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    deferred.reject(new com.tencent.wework.foundation.callback.CgiError(-2, "cancel"));
                } else if (bytes == null || bytes.length == 0) {
                    deferred.reject(new com.tencent.wework.foundation.callback.CgiError(
                            data.getIntExtra("liveness_compare_localerrcode", 0), "local error"));
                } else {
                    try {
                        com.tencent.wework.foundation.model.pb.WwIdVerify.LivenessCompareResp resp =
                                com.tencent.wework.foundation.model.pb.WwIdVerify.LivenessCompareResp.parseFrom(bytes);
                        if (resp.errcode != 0) {
                            deferred.reject(new com.tencent.wework.foundation.callback.CgiError(resp.errcode, resp.errmsg));
                        } else {
                            java.util.Map<String, Object> result = new java.util.LinkedHashMap<>();
                            result.put("code", resp.authCode);
                            deferred.resolve(result);
                        }
                    } catch (java.io.IOException e) {
                        deferred.reject(new com.tencent.wework.foundation.callback.CgiError(-1, e.getMessage()));
                    }
                }
                return true;
            }
        };
        // Registered before the screen starts, so its result cannot arrive with no listener in
        // place. The set keeps the listener reachable until then.
        pendingBioassays.add(listener);
        activity.addActivityCallbacks(listener);
        // Bundle.getString gives null for any missing key, and that null is passed on.
        startLivenessCompareActivity(activity, REQUEST_BIOASSAY, new com.tencent.wework.setting.api.LiveCompareParam(
                bundle.getString("photoSource"), bundle.getString("mediaId"), bundle.getString("skipUserAgreement")));
    }

    /** Setting of the group photo mode (Number, see getTencentGroupHeadMode); 0 when unset. */
    public static final String TENCENT_GROUP_HEAD_MODE = "tencentGroupHeadMode";

    @Override
    public int getTencentGroupHeadMode() {
        Number mode = ServerStore.get(ServerStore.SETTING, TENCENT_GROUP_HEAD_MODE);
        // Truncated like the font size; unset reads as 0.
        return mode == null ? 0 : mode.intValue();
    }

    @Override
    public AppModel transform(com.tencent.wework.foundation.model.pb.WwOpenapi.WSNewCorpAppDetail detail) {
        return new AppModel(detail);
    }

    @Override
    public void jumpToAppPage(Activity activity, AppModel app, int requestCode) {
        com.tencent.wework.appstore.api.AppDetailActivity_Param param = new com.tencent.wework.appstore.api.AppDetailActivity_Param();
        // The app id goes as its decimal string.
        param.appId = String.valueOf(app.detail.appid);
        activity.startActivityForResult(
                com.tencent.wework.appstore.controller.AppDetailActivity.createIntent(activity, param), requestCode);
    }
}
