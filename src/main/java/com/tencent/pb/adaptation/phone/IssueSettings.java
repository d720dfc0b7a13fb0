package com.tencent.pb.adaptation.phone;

import android.os.Build;

/**
 * Device adaptation switches.
 */
public final class IssueSettings {

    /** A device whose app-ops mode 4 (foreground only) means the location permission is denied. */
    public static boolean issueFlag;

    /** Devices whose vibrator plays only a short pulse, and devices that are given one anyway. */
    public static boolean useShortVibrate;
    /**
     * Starts false, like every switch here without an initializer; it takes effect only once it is
     * set before the vibrate code reads it.
     */
    public static boolean forceShortVibrate;
    /** Devices whose key tones are too quiet unless played at the maximum volume. */
    public static boolean useMaxToneVolume;
    /** Devices whose tone generator must stop each tone at once. */
    public static boolean stopToneImmediately;

    /** Whether this phone's Hardcoder service may be used; this build ships no Hardcoder native libraries. */
    public static boolean supportHardcoder = false;

    /** Devices whose front camera's preview needs a rotation of its own (one model, see CameraCaptureRender). */
    public static boolean needFrontCameraRotationFix;

    /** Whether album rows are listed without checking that their file still exists. */
    public static boolean skipFileExistCheck = false;

    /** Per-model switches that DeviceQuirks sets for the device it runs on (flags, workarounds and values). */
    public static boolean a6388Fix, a6388Flag, a6388Workaround, a8188Flag, a8188Workaround, alcatelOt980Flag,
            c8500Flag, c8500sFlag, c8600Flag, c8600Workaround, c8650Flag, coolpad7295Flag, coolpad8720lFlag,
            coolpad8750Fix, coolpad8750Flag, coolpad8750Workaround, coolpad9900Flag, coolpad9970Flag,
            coolpad9970Workaround, coolpadW706Flag, d530Flag, d530Workaround, dellV04bFlag, desireHdFlag,
            device5860Flag, device5860Workaround, device7260Fix, device7260Flag, device7260Workaround, e15iFlag,
            e15iWorkaround, e800Flag, eg968bFlag, garminAsusA10Flag, garminAsusA50Flag, gn305Flag, gt540Flag,
            gtI5700Flag, gtI6500uFlag, gtI9100Flag, gtI9100gFlag, gtI9300Flag, gtI9502Flag, gtN7000Flag, gtN7100Flag,
            gtS5570Flag, gtS6352Flag, gtT959Flag, h30T00Flag, heN6eFlag, hn3U01Flag, hsE90Flag, hsE910Flag, hsU8Flag,
            hsU970Flag, htc609dFlag, htcA6388Flag, htcA6390Flag, htcAriaFlag, htcD816wFlag, htcDesireSFlag,
            htcDevice, htcGlacierFlag, htcLegendFlag, htcOneXFlag, htcSensationXeFlag, htcT528tFlag, htcTattooFix,
            htcTattooFlag, htcTattooWorkaround, htcWildfireSFlag, htcZ510dFlag, htcZ710tFlag, huaweiD2Flag,
            huaweiD2Workaround, huaweiG6Flag, huaweiU8800Flag, huaweiU8950dFlag, huaweiY300Flag, kTouchE619Flag,
            lenovoA300Flag, lenovoA500Fix, lenovoA500Flag, lenovoA500Workaround, lenovoA60Fix, lenovoA60Flag,
            lenovoA60Workaround, lenovoA750Flag, lenovoA789Flag, lenovoP70Flag, lenovoP780Flag, lgP500Flag,
            lgP725Flag, liquidFlag, m040Flag, m045Flag, m353Flag, m353Workaround, mb855Flag, me501Flag, me502Flag,
            me502Workaround, me511Flag, me525Flag, me525Workaround, me860Flag, meizuM9Flag, meizuMxFlag,
            meizuMxWorkaround, mhaAl00Flag, mi2Flag, mi2sFlag, mi2sJlb34Flag, mi3wFlag, miOneC1Flag, mix2Flag,
            motorolaXt502Flag, motorolaXt502Workaround, myTouch3gSlideFlag, myTouch3gSlideWorkaround, n930Flag,
            nexusSFix, nexusSFlag, nexusSWorkaround, nokiaXFlag, nokiaXl4gFlag, nokiaXl4gWorkaround, nx40xFlag,
            pc36100Flag, pulseMiniFlag, r800iFlag, r801Flag, s8600Flag, schI559Flag, schI559Workaround, schI579Flag,
            schI579Workaround, schI809Flag, schI909Flag, schI909Workaround, schI919Flag, schN719Flag, sh8128uFlag,
            shwM110sFlag, sk17iFlag, smG9009dFlag, st25iFlag, u20iFlag, u20iWorkaround, u8500HiqqFlag, u8510Flag,
            u9500Flag, vivoS7Flag, vivoX1sFlag, x10iFlag, xt301Flag, xt701Flag, xt702Flag, xt800Flag, xt800wFlag,
            xt806Flag, xt882Flag, xt928Flag, zteCN600Flag, zteCN760Flag, zteCN880sFlag, zteCR750Flag, zteM901cFlag,
            zteN880eFix, zteN880eFlag, zteN880eWorkaround, zteTU880Flag, zteTU960sFlag, zteUV880Flag, zteUX850Flag,
            zteV889dFlag, zteV889dWorkaround, zteV970Flag, zteV970Workaround, zteV987Flag;
    /**
     * Per-model numbers kept beside the flags; Java leaves them 0 until something assigns them.
     */
    public static int e16iValue, mi3wValue;

    /**
     * Call audio switches of devices (AudioConstants): the streams, audio modes and microphone source of calls and
     * ringing, the engine's volume, echo and gain presets, and a device whose audio mode does not switch. None is
     * known for the devices this build runs on.
     */
    public static boolean useMusicStreamForCallStream, useMusicStreamForSpeaker, useMusicStreamForCalling,
            useSystemStreamForCalling, useMicAudioSource, voipSpeakerModeNormal, voipSpeakerModeInCall,
            voipPhoneModeNormal, voipPhoneModeInCall, ringingSpeakerModeInCall, ringingSpeakerModeInCommunication,
            callingPhoneModeNormal, callingPhoneModeInCommunication, volumeScale2SpeakerEcLevel4, volumeScale4And6,
            volumeScale4And6Alt, enhanceHeadsetEc, inputVolumeScale2, outputVolumeScale2EcLevels, headsetEcLevel3,
            inputVolumeScale2And1, agc12WithEnhancedEc, headsetEcLevel3Alt, volumeScaleHeadsetOutput1,
            outputVolumeScale1HeadsetEc3, volumeScaleOutput1And2, volumeScaleOutput1And2Alt, agc15HeadsetEc3,
            speakerInputScale6Ns2, headsetEcLevel1SpeakerEcLevel2, agc3HeadsetEc3,
            disableSpeakerEnhanceEcOutputScale3, agcMode3Level12, disableSpeakerEnhanceEc, keepDefaultAppCmds,
            agcMode1Target6, agcMode2Target2, modeSwitchIssue;
    /** How many frames the recorder's timer buffer holds (AudioConstants.getRecordBufferSize). */
    public static int recordBufferFactor = 20;
    /**
     * Starts at 0.0f until something assigns it.
     */
    public static float threeGw100Value;

    /**
     * Holds only static members; no instance is ever made.
     */
    private IssueSettings() {
    }

    /** Whether the device is a vivo or an OPPO one, by its maker. */
    public static final boolean isVivoDevice = "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    /**
     * Both the vivo and OPPO fields are computed once, when the class loads. The literal is on the
     * left, so a null Build.MANUFACTURER gives false instead of throwing. Case is ignored, so
     * "OPPO" and "Oppo" both match, but only the whole maker name does, never a name that merely
     * contains it.
     */
    public static final boolean isOppoDevice = "oppo".equalsIgnoreCase(Build.MANUFACTURER);

    /** Whether the device is a Xiaomi one, by its maker. */
    public static boolean isMiuiDevice() {
        // Read afresh on each call, unlike the vivo and OPPO fields, which are cached. A null
        // maker gives false, and "Xiaomi" or "XIAOMI" match while any longer name does not.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the device is a Huawei one, by its maker. */
    public static boolean isHuaweiDevice() {
        // Same rule as isMiuiDevice: the whole maker name must equal "huawei", case ignored.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
