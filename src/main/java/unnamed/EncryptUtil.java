/*
 * Wraps the current profile's message encryption service behind static calls. Each callback method
 * first checks CorpManager.isProfileExist. With no profile it logs a warning and reports failure
 * to the callback at once, so the profile is never touched. With a profile it hands the callback
 * to the service and, for SendCaptcha and getSdkVerifyInfo, logs the native handle, corp id and
 * current encryption flag afterwards.
 */
package unnamed;

import com.tencent.wework.foundation.callback.CaptchaCallback;
import com.tencent.wework.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MessageEncryptService;

public class EncryptUtil {
    /**
     * Returns false when no profile exists instead of reaching the service.
     */
    public static boolean IsEncryptEnable() {
        return CorpManager.isProfileExist() ? getMessageEncryptService().IsEncryptEnable() : false;
    }

    public static void SendCaptcha(SendCaptchaCallback cb) {
        if (!CorpManager.isProfileExist()) {
            Logger.warning("BaseMessageEncryptUtil", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY SendCaptcha isProfileExist false");
            if (null != cb) {
                // The no-profile failure arrives synchronously as (1, false, null); a null cb
                // simply gets nothing.
                cb.onResult(1, false, null);
            }
            return;
        }
        long nativeHandle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
        getMessageEncryptService().SendCaptcha(cb);
        Logger.debug("BaseMessageEncryptUtil", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY SendCaptcha handle: ", nativeHandle, CorpManager.getCorpId(), IsEncryptEnable());
    }

    public static void VerifyCaptcha(String captcha, CaptchaCallback cb) {
        if (!CorpManager.isProfileExist()) {
            Logger.warning("BaseMessageEncryptUtil", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY VerifyCaptcha isProfileExist false");
            if (null != cb) {
                // Failure code is -1 here, unlike the 1 used by SendCaptcha and getSdkVerifyInfo.
                cb.onResult(-1);
            }
            return;
        }
        Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
        getMessageEncryptService().VerifyCaptcha(captcha, cb);
    }

    /**
     * Has no profile check of its own, so callers must ensure a current profile exists first.
     */
    public static MessageEncryptService getMessageEncryptService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMessageEncryptService();
    }

    /**
     * Relies on the caller's isProfileExist flag rather than asking CorpManager itself.
     */
    public static boolean checkShouldShowVerifyPage(boolean isProfileExist) {
        if (!isProfileExist) {
            Logger.warning("BaseMessageEncryptUtil", "shouldShowVerifyPage isProfileExist false");
            return false;
        } else {
            return getMessageEncryptService().shouldShowVerifyPage();
        }
    }

    public static void getSdkVerifyInfo(GetSdkVerifyInfoCallback cb) {
        if (!CorpManager.isProfileExist()) {
            Logger.warning("BaseMessageEncryptUtil", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY getSdkVerifyInfo isProfileExist false");
            if (null != cb) {
                cb.onResult(1, null);
            }
            return;
        }
        long nativeHandle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
        getMessageEncryptService().getSdkVerifyInfo(cb);
        Logger.debug("BaseMessageEncryptUtil", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY getSdkVerifyInfo handle: ", nativeHandle, CorpManager.getCorpId(), IsEncryptEnable());
    }
}
