package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.CaptchaCallback;
import com.tencent.wework.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;

import java.security.SecureRandom;
import java.util.Locale;

import serverstub.ServerStore;

/**
 * The message encryption of a profile, answering from the server's store: whether the enterprise encrypts messages
 * (setting {@link #ENCRYPT_ENABLED}), the captcha that the server sends to verify this device (kept under the
 * account's {@link #CAPTCHA}, where a try or a test reads it as the user would from the text message), whether this
 * device is verified, and the SDK's verification info that the server hands out ({@link #SDK_VERIFY_INFO}).
 */
public class MessageEncryptService {

    public static final String ENCRYPT_ENABLED = "messageEncryptEnabled";
    public static final String CAPTCHA = "messageEncryptCaptcha";
    public static final String VERIFIED = "messageEncryptVerified";
    public static final String SDK_VERIFY_INFO = "messageEncryptSdkVerifyInfo";

    /** The error code of a captcha that does not match, or of info that the server has not handed out. */
    public static final int ERROR_NOT_MATCHED = 1;

    private static final SecureRandom RANDOM = new SecureRandom();

    public boolean IsEncryptEnable() {
        // Only a stored Boolean TRUE counts; a missing entry or any other value means off.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, ENCRYPT_ENABLED));
    }

    /** The server makes a new six-digit captcha for this account and sends it. */
    public void SendCaptcha(SendCaptchaCallback callback) {
        // nextInt(1000000) gives 0 to 999999 and %06d pads it, so 4821 becomes "004821". Each send
        // replaces the earlier captcha.
        ServerStore.put(ServerStore.ACCOUNT, CAPTCHA, String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
        if (callback != null) {
            callback.onResult(0, true, null);
        }
    }

    /** Checks the captcha against the one sent; a match verifies this device and uses the captcha up. */
    public void VerifyCaptcha(String captcha, CaptchaCallback callback) {
        String sent = ServerStore.get(ServerStore.ACCOUNT, CAPTCHA);
        // With no captcha sent, or a null try, there is never a match.
        boolean matched = sent != null && sent.equals(captcha);
        if (matched) {
            // Cleared on a match so the same captcha cannot verify a second time.
            ServerStore.put(ServerStore.ACCOUNT, CAPTCHA, null);
            ServerStore.put(ServerStore.ACCOUNT, VERIFIED, true);
        }
        if (callback != null) {
            callback.onResult(matched ? 0 : ERROR_NOT_MATCHED);
        }
    }

    /** The verify page is due while the enterprise encrypts and this device is not verified. */
    public boolean shouldShowVerifyPage() {
        // Once VERIFIED is set, the page stays off until that entry is cleared in the store.
        return IsEncryptEnable() && !Boolean.TRUE.equals(ServerStore.get(ServerStore.ACCOUNT, VERIFIED));
    }

    public void getSdkVerifyInfo(GetSdkVerifyInfoCallback callback) {
        String info = ServerStore.get(ServerStore.ACCOUNT, SDK_VERIFY_INFO);
        if (callback != null) {
            // Missing info gives ERROR_NOT_MATCHED together with null.
            callback.onResult(info == null ? ERROR_NOT_MATCHED : 0, info);
        }
    }
}
