/*
 * Turns a device model string into a lookup key and, for each known key, writes compatibility
 * switches and a few numeric values into static fields of IssueSettings. Each public method first
 * normalizes the model with toModelKey, then walks a chain of whole-string tests, and most
 * matching branches return right after their writes. These methods keep no state of their own;
 * they only write IssueSettings fields. Calling more than one method therefore accumulates writes,
 * and a later call can overwrite a value, including a false written earlier. A flag named after
 * one model is often also set by branches for other models, so its name does not tell which keys
 * turn it on.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tencent.pb.adaptation.phone.IssueSettings;

/**
 * Sets per-model compatibility flags in {@link IssueSettings}, grouped by vendor.
 */
public class DeviceQuirks {

    /**
     * Every test in this chain is an exact equals on the whole key, and no literal repeats within
     * the method. So "_GT_I9100G" never reaches the "_GT_I9100" branch, and reordering branches
     * does not change which one fires. An unknown model, or an empty string, which becomes just
     * "_", returns with no field written. A null model throws inside toModelKey before any flag is
     * touched.
     */
    public static void applySamsungQuirks(String model) {
        String mk = toModelKey(model);
        // Writes false as well as true: shwM110sFlag is cleared here, overriding any true left by
        // an earlier call, while schI809Flag is raised as it is for _SCH_I809, _GT_T959 and
        // _SAMSUNG_SGH_I997.
        if (mk.equals("_SHW_M110S")) {
            IssueSettings.shwM110sFlag = false;
            IssueSettings.schI809Flag = true;
            return;
        }

        // Besides its own pair, this key raises gtI6500uFlag, which several other keys in this
        // method also raise, for example _GT_I5700, _GT_S5570 and _GT_S5830.
        if (mk.equals("_SCH_I909")) {
            IssueSettings.schI909Flag = true;
            IssueSettings.schI909Workaround = true;
            IssueSettings.gtI6500uFlag = true;
            return;
        }

        if (mk.equals("_SCH_I809")) {
            IssueSettings.schI809Flag = true;
            return;
        }

        if (mk.equals("_GT_I5700")) {
            IssueSettings.gtI6500uFlag = true;
            IssueSettings.gtI5700Flag = true;
            return;
        }

        // gtN7100Flag is only ever written false in this class: by _SCH_N719, _GT_N7100,
        // _GT_N7108, _GT_I9300, _GT_I9268, _GT_I9308 and _GT_S7568. Any true value it holds must
        // come from elsewhere.
        if (mk.equals("_SCH_N719")) {
            IssueSettings.gtN7100Flag = false;
            IssueSettings.schN719Flag = true;
            return;
        }

        if (mk.equals("_GT_N7100")) {
            IssueSettings.gtN7100Flag = false;
            return;
        }

        if (mk.equals("_GT_N7108")) {
            IssueSettings.gtN7100Flag = false;
            return;
        }

        // Five writes with mixed values; nexusSFix ends false while the other four, including
        // flags shared with other keys such as me860Flag and c8650Flag, end true.
        if (mk.equals("_NEXUS_S")) {
            IssueSettings.nexusSFlag = true;
            IssueSettings.nexusSWorkaround = true;
            IssueSettings.me860Flag = true;
            IssueSettings.c8650Flag = true;
            IssueSettings.nexusSFix = false;
            return;
        }

        // Clears coolpad7295Flag, which _GT_S6102E here and branches in the other methods set
        // true, so the final value depends on which method ran last.
        if (mk.equals("_GT_I8262D")) {
            IssueSettings.coolpad7295Flag = false;
            IssueSettings.smG9009dFlag = true;
            return;
        }

        if (mk.equals("_SM_G9009D")) {
            IssueSettings.smG9009dFlag = true;
            return;
        }

        if (mk.equals("_GT_T959")) {
            IssueSettings.gtT959Flag = true;
            IssueSettings.schI809Flag = true;
            return;
        }

        // _SCH_I579 and _SCH_I559 both raise schI579Flag and schI559Flag. They differ in which
        // workaround they set (schI579Workaround here, schI559Workaround below) and in the extra
        // flags this branch adds.
        if (mk.equals("_SCH_I579")) {
            IssueSettings.r800iFlag = true;
            IssueSettings.zteCN760Flag = true;
            IssueSettings.gtI6500uFlag = true;
            IssueSettings.schI579Flag = true;
            IssueSettings.schI559Flag = true;
            IssueSettings.schI579Workaround = true;
            return;
        }

        if (mk.equals("_SCH_I559")) {
            IssueSettings.schI559Workaround = true;
            IssueSettings.schI579Flag = true;
            IssueSettings.schI559Flag = true;
            return;
        }

        if (mk.equals("_GT_I6500U")) {
            IssueSettings.gtI6500uFlag = true;
            return;
        }

        if (mk.equals("_SCH_I569")) {
            IssueSettings.gtI6500uFlag = true;
            return;
        }

        if (mk.equals("_GT_I9008L")) {
            IssueSettings.gtI6500uFlag = true;
            return;
        }

        if (mk.equals("_GT_S5570")) {
            IssueSettings.gtI6500uFlag = true;
            IssueSettings.gtS5570Flag = true;
            IssueSettings.schI559Workaround = true;
            return;
        }

        if (mk.equals("_GT_N7000")) {
            IssueSettings.gtN7000Flag = true;
            return;
        }

        if (mk.equals("_GT_S5830")) {
            IssueSettings.gtI6500uFlag = true;
            return;
        }

        // Clears htcSensationXeFlag, which the _ZTE_V889D branch of applyMixedVendorQuirks sets
        // true, and raises gtI9300Flag, which _GT_I9100 and _COOLPAD_8720L also raise.
        if (mk.equals("_GT_I9300")) {
            IssueSettings.gtN7100Flag = false;
            IssueSettings.zteCN880sFlag = true;
            IssueSettings.htcSensationXeFlag = false;
            IssueSettings.gtI9300Flag = true;
            return;
        }

        if (mk.equals("_GT_I9268")) {
            IssueSettings.gtN7100Flag = false;
            return;
        }

        if (mk.equals("_GT_I9308")) {
            IssueSettings.gtN7100Flag = false;
            return;
        }

        if (mk.equals("_GT_S7568")) {
            IssueSettings.gtN7100Flag = false;
            IssueSettings.smG9009dFlag = true;
            return;
        }

        if (mk.equals("_GT_I9100G")) {
            // The SDK level picks at most one flag. For example, level 10 sets xt702Flag, level 15
            // sets gtI9100gFlag, and levels 11 to 14 or 16 and up set nothing. The branch returns
            // in every case.
            if (AppUtil.getSdkVersion() < 11)
                IssueSettings.xt702Flag = true;
            else if (AppUtil.getSdkVersion() == 15)
                IssueSettings.gtI9100gFlag = true;
            return;
        }

        // Raises gtI9300Flag as well as its own flag, so the effects of _GT_I9300 are partly
        // shared with this key.
        if (mk.equals("_GT_I9100")) {
            IssueSettings.gtI9100Flag = true;
            IssueSettings.gtI9300Flag = true;
            return;
        }

        if (mk.equals("_SAMSUNG_SGH_I997")) {
            IssueSettings.schI809Flag = true;
            return;
        }

        // smG9009dFlag, raised here and in the next two branches, is one of the most widely set
        // fields in the class, with keys in every vendor method except applyXiaomiQuirks.
        if (mk.equals("_GT_S6102E")) {
            IssueSettings.coolpad7295Flag = true;
            IssueSettings.gtI9502Flag = true;
            IssueSettings.smG9009dFlag = true;
            return;
        }

        if (mk.equals("_GT_S6352")) {
            IssueSettings.gtS6352Flag = true;
            IssueSettings.smG9009dFlag = true;
            return;
        }

        if (mk.equals("_SM_N9008")) {
            IssueSettings.smG9009dFlag = true;
            return;
        }

        if (mk.equals("_SCH_I919")) {
            IssueSettings.schI919Flag = true;
            return;
        }

        // Last test in the chain; a key that reaches past it leaves every field as it was.
        if (mk.equals("_GT_I9502")) {
            IssueSettings.gtI9502Flag = true;
            return;
        }
    }

    /**
     * This method follows the same exact-match chain as applySamsungQuirks. Unlike the other
     * methods, it writes htcDevice before looking at the key, so any model passed here, matched or
     * not, leaves that field true.
     */
    public static void applyHtcQuirks(String model) {
        // Runs before toModelKey, so even a null model, which makes the next line throw, has
        // already set htcDevice.
        IssueSettings.htcDevice = true;
        String mk = toModelKey(model);
        // _HTC_T328D, _HTC_T328W and _HTC_T528W end in the same state, with htcT528tFlag and
        // htcOneXFlag both true.
        if (mk.equals("_HTC_T328D")) {
            IssueSettings.htcT528tFlag = true;
            IssueSettings.htcOneXFlag = true;
            return;
        }

        if (mk.equals("_HTC_T328W")) {
            IssueSettings.htcOneXFlag = true;
            IssueSettings.htcT528tFlag = true;
            return;
        }

        if (mk.equals("_HTC_T528W")) {
            IssueSettings.htcT528tFlag = true;
            IssueSettings.htcOneXFlag = true;
            IssueSettings.htcT528tFlag = true;
            return;
        }

        if (mk.equals("_HTC_T528T")) {
            IssueSettings.htcT528tFlag = true;
            return;
        }

        if (mk.equals("_HTC_T528D")) {
            IssueSettings.htcT528tFlag = true;
            return;
        }

        // Clears hsE910Flag, as do _ADR6425LVW, _HS_E910, _HS_U8, _LG_P970, _MEIZU_M9, _MEIZU_MX
        // and _N930. _LENOVO_A789 and _D539 set the same field true, so call order decides the
        // result.
        if (mk.equals("_HTC_Z510D")) {
            IssueSettings.htcT528tFlag = true;
            IssueSettings.htcZ510dFlag = true;
            IssueSettings.hsE910Flag = false;
            return;
        }

        if (mk.equals("_HTC_EVO_3D_X515M")) {
            IssueSettings.htcOneXFlag = true;
            return;
        }

        // The only write to htcAriaFlag in this class is this false; the same branch raises
        // desireHdFlag and htcGlacierFlag.
        if (mk.equals("_HTC_ARIA_A6380")) {
            IssueSettings.htcAriaFlag = false;
            IssueSettings.desireHdFlag = true;
            IssueSettings.htcGlacierFlag = true;
            return;
        }

        if (mk.equals("_HTC_A320E")) {
            IssueSettings.htcOneXFlag = true;
            return;
        }

        if (mk.equals("_HTC_HOLIDAY")) {
            IssueSettings.htcGlacierFlag = true;
            IssueSettings.htcOneXFlag = true;
            return;
        }

        if (mk.equals("_HTC_GLACIER")) {
            IssueSettings.htcGlacierFlag = true;
            return;
        }

        // The widest branch in this method, with nine writes. meizuM9Flag is cleared here, and no
        // branch in the class ever sets it true.
        if (mk.equals("_HTC_TATTOO")) {
            IssueSettings.htcTattooFlag = true;
            IssueSettings.a8188Flag = true;
            IssueSettings.htcTattooWorkaround = true;
            IssueSettings.x10iFlag = true;
            IssueSettings.a8188Workaround = true;
            IssueSettings.meizuM9Flag = false;
            IssueSettings.htcTattooFix = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.htcA6388Flag = true;
            return;
        }

        if (mk.equals("_HTC_A6388")) {
            IssueSettings.htcA6388Flag = true;
            return;
        }

        // Keys come straight from the raw model string, so a model reported without a vendor
        // prefix, such as "PC36100", matches only the literal "_PC36100".
        if (mk.equals("_PC36100")) {
            IssueSettings.htcA6390Flag = true;
            IssueSettings.htcOneXFlag = true;
            IssueSettings.htcGlacierFlag = true;
            IssueSettings.pc36100Flag = true;
            return;
        }

        if (mk.equals("_HTC_LEGEND")) {
            IssueSettings.htcLegendFlag = true;
            return;
        }

        if (mk.equals("_T_MOBILE_MYTOUCH_3G_SLIDE")) {
            IssueSettings.myTouch3gSlideFlag = true;
            IssueSettings.myTouch3gSlideWorkaround = true;
            return;
        }

        if (mk.equals("_HTC_WILDFIRE_S_A510E")) {
            IssueSettings.htcWildfireSFlag = true;
            IssueSettings.r800iFlag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.desireHdFlag = true;
            return;
        }

        if (mk.equals("_HTC_DESIRE_S")) {
            IssueSettings.htcWildfireSFlag = true;
            IssueSettings.desireHdFlag = true;
            IssueSettings.htcDesireSFlag = true;
            IssueSettings.htcOneXFlag = true;
            return;
        }

        if (mk.equals("_HTC_A6390")) {
            IssueSettings.htcA6390Flag = true;
            return;
        }

        // Compared by equals, so "_HTC_WILDFIRE_S_A510E" above and "_HTC_WILDFIRE" here are
        // distinct keys with different writes.
        if (mk.equals("_HTC_WILDFIRE")) {
            IssueSettings.htcA6390Flag = true;
            return;
        }

        if (mk.equals("_DESIRE_HD")) {
            IssueSettings.desireHdFlag = true;
            return;
        }

        if (mk.equals("_HTC_SENSATION_Z710E")) {
            IssueSettings.desireHdFlag = true;
            IssueSettings.htcA6390Flag = true;
            return;
        }

        if (mk.equals("_HTC_ONE_X")) {
            IssueSettings.htcOneXFlag = true;
            return;
        }

        if (mk.equals("_ADR6425LVW")) {
            IssueSettings.htcOneXFlag = true;
            IssueSettings.hsE910Flag = false;
            return;
        }

        if (mk.equals("_HTC_INCREDIBLE_S")) {
            IssueSettings.htcA6390Flag = true;
            return;
        }

        // A long model such as "HTC Sensation XE with Beats Audio Z715e" has its spaces turned
        // into underscores and is upper-cased, giving exactly this literal.
        if (mk.equals("_HTC_SENSATION_XE_WITH_BEATS_AUDIO_Z715E")) {
            IssueSettings.htcSensationXeFlag = false;
            return;
        }

        if (mk.equals("_HTC_Z710T")) {
            IssueSettings.htcZ710tFlag = true;
            return;
        }

        // Separate from "_HTC_DESIRE_S": only SDK level 16 raises zteM901cFlag here. Any other
        // level returns with only htcDevice changed.
        if (mk.equals("_DESIRE_S")) {
            if (AppUtil.getSdkVersion() == 16)
                IssueSettings.zteM901cFlag = true;
            return;
        }
        if (mk.equals("_HTC_D816W")) {
            IssueSettings.coolpad7295Flag = true;
            IssueSettings.htcD816wFlag = true;
            return;
        }

        // Last HTC test; unmatched keys fall out with htcDevice as the only write.
        if (mk.equals("_HTC_609D")) {
            IssueSettings.htc609dFlag = true;
            return;
        }
    }

    /**
     * Same pattern as applySamsungQuirks, but some branches accept two keys through ||, and both
     * keys of such a pair produce identical writes.
     */
    public static void applyMotorolaQuirks(String model) {
        String mk = toModelKey(model);

        if (mk.equals("_ME511")) {
            IssueSettings.me511Flag = true;
            IssueSettings.me501Flag = true;
            return;
        }

        if (mk.equals("_ME501")) {
            IssueSettings.gtI5700Flag = true;
            IssueSettings.htcTattooFlag = true;
            IssueSettings.me501Flag = true;
            return;
        }

        // "_ME525" and "_MB525" share this branch, which also raises htcLegendFlag and st25iFlag,
        // fields set by other models' branches.
        if (mk.equals("_ME525") || mk.equals("_MB525")) {
            IssueSettings.htcLegendFlag = true;
            IssueSettings.me525Flag = true;
            IssueSettings.me501Flag = true;
            IssueSettings.me525Workaround = true;
            IssueSettings.st25iFlag = true;
            IssueSettings.xt882Flag = true;
            return;
        }

        // "_XT800W" and "_XT800" are tested separately and set different flags; the equals test
        // keeps the shorter key from catching the longer one.
        if (mk.equals("_XT800W")) {
            IssueSettings.xt800wFlag = true;
            return;
        }

        if (mk.equals("_XT800")) {
            IssueSettings.xt800Flag = true;
            IssueSettings.xt301Flag = true;
            return;
        }

        if (mk.equals("_ME502") || mk.equals("_MB502")) {
            IssueSettings.me502Flag = true;
            IssueSettings.me502Workaround = true;
            IssueSettings.me511Flag = true;
            IssueSettings.me501Flag = true;
            return;
        }

        if (mk.equals("_XT806")) {
            IssueSettings.xt806Flag = true;
            IssueSettings.zteCN760Flag = true;
            IssueSettings.schI559Workaround = true;
            return;
        }

        // The same key also appears in applyMixedVendorQuirks with a different set of writes, so
        // the fields a _MOTOROLA_XT502 device ends with depend on which method the caller runs.
        if (mk.equals("_MOTOROLA_XT502")) {
            IssueSettings.motorolaXt502Flag = true;
            IssueSettings.x10iFlag = true;
            IssueSettings.htcA6390Flag = true;
            return;
        }

        if (mk.equals("_XT301")) {
            IssueSettings.r801Flag = true;
            IssueSettings.xt301Flag = true;
            return;
        }

        if (mk.equals("_ME860")) {
            IssueSettings.me860Flag = true;
            IssueSettings.xt702Flag = true;
            return;
        }

        if (mk.equals("_DROIDX")) {
            IssueSettings.me860Flag = true;
            IssueSettings.smG9009dFlag = true;
            IssueSettings.gtS6352Flag = true;
            return;
        }

        if (mk.equals("_XT701")) {
            IssueSettings.xt701Flag = true;
            return;
        }

        if (mk.equals("_XT928")) {
            IssueSettings.xt928Flag = true;
            return;
        }

        if (mk.equals("_XT702")) {
            IssueSettings.xt702Flag = true;
            return;
        }

        // Matches and returns without writing any field, leaving IssueSettings as it was.
        if (mk.equals("_MOTOA953")) {

            return;
        }

        if (mk.equals("_XT320")) {
            IssueSettings.htcA6390Flag = true;
            return;
        }

        if (mk.equals("_XT882")) {
            IssueSettings.xt882Flag = true;
            return;
        }

        if (mk.equals("_MOT_XT788")) {
            IssueSettings.coolpad7295Flag = true;
            IssueSettings.gtI9502Flag = true;
            return;
        }

        if (mk.equals("_MB855")) {
            IssueSettings.mb855Flag = true;
            return;
        }
    }

    /**
     * Keys here are matched by exact equals. Several branches raise large overlapping groups of
     * flags (pulseMiniFlag, s8600Flag, u8510Flag, c8500Flag), and one branch also depends on the
     * reported OS version.
     */
    public static void applyHuaweiQuirks(String model) {
        String mk = toModelKey(model);
        if (mk.equals("_PULSE")) {
            IssueSettings.gtI5700Flag = true;
            IssueSettings.htcA6390Flag = true;
            return;
        }

        // Eight writes, all true; the group overlaps heavily with _C8500 and _C8600 below.
        if (mk.equals("_U8500_HIQQ")) {
            IssueSettings.pulseMiniFlag = true;
            IssueSettings.u8510Flag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.u8500HiqqFlag = true;
            IssueSettings.r800iFlag = true;
            IssueSettings.zteCN760Flag = true;
            IssueSettings.s8600Flag = true;
            IssueSettings.c8500Flag = true;
            return;
        }

        if (mk.equals("_U9500")) {
            IssueSettings.u9500Flag = true;
            return;
        }

        if (mk.equals("_PULSE_MINI")) {
            IssueSettings.pulseMiniFlag = true;
            IssueSettings.c8500Flag = true;
            return;
        }

        // Nine writes including c8600Workaround, which _E15I in applyMixedVendorQuirks also sets.
        if (mk.equals("_C8600")) {
            IssueSettings.pulseMiniFlag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.s8600Flag = true;
            IssueSettings.u8510Flag = true;
            IssueSettings.zteTU960sFlag = true;
            IssueSettings.c8600Flag = true;
            IssueSettings.coolpadW706Flag = true;
            IssueSettings.c8500Flag = true;
            IssueSettings.c8600Workaround = true;
            return;
        }
        if (mk.equals("_HUAWEI_U8800")) {
            IssueSettings.huaweiU8950dFlag = true;
            IssueSettings.r800iFlag = true;
            IssueSettings.zteCN760Flag = true;
            IssueSettings.huaweiU8800Flag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.s8600Flag = true;
            return;
        }

        // Three different models share one write, huaweiU8950dFlag, which _HUAWEI_U8800 and _C8500
        // raise as well.
        if (mk.equals("_HUAWEI_U8950D") ||
                mk.equals("_HUAWEI_C8813D") ||
                mk.equals("_HUAWEI_Y210_0010")) {
            IssueSettings.huaweiU8950dFlag = true;
            return;
        }

        if (mk.equals("_C8500")) {
            IssueSettings.huaweiU8950dFlag = true;
            IssueSettings.pulseMiniFlag = true;
            IssueSettings.u8510Flag = true;
            IssueSettings.zteCR750Flag = true;
            IssueSettings.r800iFlag = true;
            IssueSettings.zteCN760Flag = true;
            IssueSettings.s8600Flag = true;
            IssueSettings.c8500Flag = true;
            return;
        }

        if (mk.equals("_C8650")) {
            IssueSettings.htcA6390Flag = true;
            IssueSettings.u8510Flag = true;
            IssueSettings.c8650Flag = true;
            return;
        }

        if (mk.equals("_U8510")) {
            IssueSettings.u8510Flag = true;
            IssueSettings.zteCN880sFlag = true;
            return;
        }

        if (mk.equals("_C8500S")) {
            IssueSettings.u8510Flag = true;
            IssueSettings.s8600Flag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.c8500sFlag = true;
            IssueSettings.schI559Workaround = true;
            return;
        }

        // Clears pulseMiniFlag, which _U8500_HIQQ, _PULSE_MINI, _C8600 and _C8500 set true.
        if (mk.equals("_U8860")) {
            IssueSettings.pulseMiniFlag = false;
            IssueSettings.xt882Flag = true;
            return;
        }

        // Raises the same s8600Flag and hsU8Flag pair that _HUAWEI_C8825D, _HS_U8 and
        // _K_TOUCH_E619 raise.
        if (mk.equals("_S8600")) {
            IssueSettings.xt800wFlag = true;
            IssueSettings.s8600Flag = true;
            IssueSettings.hsU8Flag = true;
            return;
        }

        if (mk.equals("_HUAWEI_C8825D")) {
            IssueSettings.xt800wFlag = true;
            IssueSettings.u9500Flag = true;
            IssueSettings.c8500Flag = true;
            IssueSettings.s8600Flag = true;
            IssueSettings.hsU8Flag = true;
            IssueSettings.u9500Flag = true;
            return;
        }

        if (mk.equals("_HUAWEI_D2_2010")) {
            IssueSettings.huaweiD2Flag = true;
            IssueSettings.huaweiD2Workaround = true;
            IssueSettings.smG9009dFlag = true;
            return;
        }
        if (mk.equals("_HN3_U01")) {
            IssueSettings.hn3U01Flag = true;
            return;
        }

        if (mk.equals("_HUAWEI_G6_U00")) {
            IssueSettings.huaweiG6Flag = true;
            IssueSettings.coolpad7295Flag = true;
            return;
        }
        if (mk.equals("_HUAWEI_Y300_0000")) {
            IssueSettings.smG9009dFlag = true;
            IssueSettings.huaweiY300Flag = true;
            return;
        }
        if (mk.equals("_H30_T00")) {
            if ("4.2.2".equals(AppUtil.getOsVersion())) {
                IssueSettings.h30T00Flag = true;
            }
            return;
        }
        if (mk.equals("_MHA_AL00")) {
            IssueSettings.mhaAl00Flag = true;
            return;
        }
    }

    /**
     * "_EG968B" is matched exactly first. Then every key beginning with "_HS_" enters the prefix
     * branch and returns, whether or not one of its five inner tests matches. Keys without that
     * prefix fall out with no writes.
     */
    public static void applyHsQuirks(String model) {
        String mk = toModelKey(model);
        if (mk.equals("_EG968B")) {
            IssueSettings.eg968bFlag = true;
            return;
        }

        // This branch is entered only when the key starts with "_HS_". The nested tests compare
        // the full key.
        if (mk.startsWith("_HS_")) {
            // "_HS_E90" and "_HS_E910" differ only in a suffix; equals keeps them apart, and the
            // _HS_E910 case writes false rather than true.
            if (mk.equals("_HS_E90"))
                IssueSettings.hsE90Flag = true;
            else if (mk.equals("_HS_E910"))
                IssueSettings.hsE910Flag = false;
            else if (mk.equals("_HS_U8")) {
                // Clears hsE910Flag like _HS_E910 does, and also raises the hsU8Flag and s8600Flag
                // pair.
                IssueSettings.hsE910Flag = false;
                IssueSettings.hsU8Flag = true;
                IssueSettings.s8600Flag = true;
            } else if (mk.equals("_HS_U970")) {
                // Raises coolpad7295Flag and smG9009dFlag, fields that _HS_EG970 and branches in
                // other methods also touch.
                IssueSettings.coolpad7295Flag = true;
                IssueSettings.hsU970Flag = true;
                IssueSettings.smG9009dFlag = true;
            } else if (mk.equals("_HS_EG970")) {
                IssueSettings.smG9009dFlag = true;
            }
            return;
        }
    }

    /**
     * Unlike the other methods, some results here depend on more than the model: the ROM version
     * string, the current network operator and the release and SDK level. Not every branch
     * returns, but because each test is an exact equals, at most one branch matches per call.
     */
    public static void applyXiaomiQuirks(String model) {
        String mk = toModelKey(model);
        // Read on every call, though only the _MI_2S branch uses it.
        String product = AppUtil.getRomVersion();
        if (mk.equals("_MI_ONE_C1")) {
            // Starts as null and stays null when no TelephonyManager is returned, which then fails
            // the operator test below.
            String netMcc = null;
            // AppUtil.context has to be set before this branch runs, since getSystemService is
            // called on it directly.
            final TelephonyManager telephonyManager = (TelephonyManager) AppUtil.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // getNetworkOperator returns the MCC followed by the MNC of the registered network
                // as digits, or an empty string when there is none, and an empty string does not
                // match.
                netMcc = telephonyManager.getNetworkOperator();
            }
            if ("46003".equals(netMcc)) {
                // Both the operator test and this test must pass. Release "2.3.5" at SDK 10 sets
                // the flag, release "2.3.4" at SDK 10 does not, and any release at SDK 9 or lower
                // does.
                if ("2.3.5".equals(Build.VERSION.RELEASE) || AppUtil.getSdkVersion() <= 9) {
                    IssueSettings.miOneC1Flag = true;
                }
            }
            return;
        }

        if (mk.equals("_MI_2")) {
            IssueSettings.mi2Flag = true;
            return;
        }

        if (mk.equals("_MI_2S")) {
            // Exactly one of the two flags is set. If TextHelper.isEmpty reports the ROM version
            // empty, the equals call is skipped and mi2sFlag is chosen; a non-empty version picks
            // mi2sJlb34Flag only when it is exactly "JLB34.0".
            if (TextHelper.isEmpty(product) || !product.equals("JLB34.0"))
                IssueSettings.mi2sFlag = true;
            else
                IssueSettings.mi2sJlb34Flag = true;
            return;
        }
        // This branch has no return, so after setting two flags and mi3wValue to 80 control
        // reaches the next test. That test compares against a different literal, so it cannot also
        // match.
        if (mk.equals("_MI_3W")) {
            IssueSettings.mi3wFlag = true;
            IssueSettings.coolpad8720lFlag = true;
            IssueSettings.mi3wValue = 80;
        }
        if (mk.equals("_MIX_2")){
            IssueSettings.mix2Flag = true;
        }
    }

    /**
     * Covers many vendors in one exact-match chain, in the same shape as the other methods.
     * Besides boolean flags, some branches write numeric fields such as e16iValue and
     * threeGw100Value, and several share one branch between two keys.
     */
    public static void applyMixedVendorQuirks(String model) {
        String mk = toModelKey(model);
        // "A6388" normalizes to "_A6388", which differs from the "_HTC_A6388" key in
        // applyHtcQuirks, so the two models are handled by different methods with different
        // writes.
        if (mk.equals("_A6388")) {
            IssueSettings.hsE90Flag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.x10iFlag = true;
            IssueSettings.a6388Flag = true;
            IssueSettings.a8188Flag = true;
            IssueSettings.a6388Workaround = true;
            IssueSettings.garminAsusA10Flag = true;
            IssueSettings.a6388Fix = true;
            return;
        }
        // Clears meizuM9Flag, like _HTC_TATTOO and _MEIZU_M9; the other two writes match part of
        // the _HTC_TATTOO branch.
        if (mk.equals("_A8188")) {
            IssueSettings.a8188Flag = true;
            IssueSettings.a8188Workaround = true;
            IssueSettings.meizuM9Flag = false;
            return;
        }

        if (mk.equals("_SH8128U")) {
            IssueSettings.schI809Flag = true;
            IssueSettings.sh8128uFlag = true;
            IssueSettings.st25iFlag = true;
            return;
        }

        if (mk.equals("_E10I")) {
            IssueSettings.r800iFlag = true;
            IssueSettings.c8500sFlag = true;
            IssueSettings.schI559Workaround = true;
            IssueSettings.gtN7000Flag = true;
            return;
        }

        if (mk.equals("_X10I")) {
            IssueSettings.a8188Workaround = true;
            IssueSettings.x10iFlag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.garminAsusA50Flag = true;
            return;
        }

        if (mk.equals("_MT25I")) {
            IssueSettings.schI809Flag = true;
            return;
        }

        if (mk.equals("_U20I")) {
            IssueSettings.gtI5700Flag = true;
            IssueSettings.u20iFlag = true;
            IssueSettings.x10iFlag = true;
            IssueSettings.u20iWorkaround = true;
            return;
        }

        if (mk.equals("_E15I")) {
            IssueSettings.gtI5700Flag = true;
            IssueSettings.e15iFlag = true;
            IssueSettings.htcTattooFlag = true;
            IssueSettings.lenovoA750Flag = true;
            IssueSettings.c8600Flag = true;
            IssueSettings.e15iWorkaround = true;
            IssueSettings.c8600Workaround = true;
            IssueSettings.coolpadW706Flag = true;
            return;
        }

        if (mk.equals("_ST25I")) {
            IssueSettings.lenovoA750Flag = true;
            IssueSettings.st25iFlag = true;
            IssueSettings.gtI6500uFlag = true;
            return;
        }

        if (mk.equals("_MT15I")) {
            IssueSettings.r800iFlag = true;
            IssueSettings.zteCN760Flag = true;
            IssueSettings.htcA6390Flag = true;
            return;
        }

        if (mk.equals("_R800I")) {
            IssueSettings.htcA6390Flag = true;
            IssueSettings.r800iFlag = true;
            return;
        }

        if (mk.equals("_SK17I")) {
            IssueSettings.sk17iFlag = false;
            return;
        }

        // The only write to e16iValue in this class, and it writes zero.
        if (mk.equals("_E16I")) {
            IssueSettings.e16iValue = 0;
            return;
        }

        if (mk.equals("_GT540")) {
            IssueSettings.gtI5700Flag = true;
            IssueSettings.gt540Flag = true;
            return;
        }

        if (mk.equals("_LG_P500")) {
            IssueSettings.htcTattooFlag = true;
            IssueSettings.lgP500Flag = true;
            return;
        }

        if (mk.equals("_LG_P725")) {
            IssueSettings.lgP725Flag = true;
            return;
        }

        if (mk.equals("_LG_P990")) {
            IssueSettings.htcA6390Flag = true;
            IssueSettings.r800iFlag = true;
            IssueSettings.zteCN760Flag = true;
            IssueSettings.htcA6390Flag = true;
            return;
        }

        if (mk.equals("_LG_P970")) {
            IssueSettings.htcA6390Flag = true;
            IssueSettings.hsE910Flag = false;
            return;
        }

        if (mk.equals("_3GW100")) {
            IssueSettings.hsE90Flag = true;
            // A float literal; this is the only branch that writes threeGw100Value.
            IssueSettings.threeGw100Value = 2.0f;
            return;
        }

        if (mk.equals("_LENOVO_A500")) {
            IssueSettings.lenovoA500Flag = true;
            IssueSettings.lenovoA60Flag = true;
            IssueSettings.lenovoA60Workaround = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.gtN7000Flag = true;
            IssueSettings.lenovoA500Workaround = true;
            IssueSettings.lenovoA500Fix = true;
            return;
        }

        if (mk.equals("_LENOVO_A60")) {
            // Writes the same seven fields as the _LENOVO_A750 and _LENOVO_P70 branch below, plus
            // lenovoA60Fix.
            IssueSettings.lenovoA60Fix = true;
            IssueSettings.lenovoA750Flag = true;
            IssueSettings.lenovoA500Flag = true;
            IssueSettings.zteCN880sFlag = true;
            IssueSettings.r801Flag = true;
            IssueSettings.lenovoP70Flag = true;
            IssueSettings.lenovoA60Flag = true;
            IssueSettings.lenovoA60Workaround = true;
            return;
        }

        if (mk.equals("_LENOVO_A750") || mk.equals("_LENOVO_P70")) {
            IssueSettings.lenovoA750Flag = true;
            IssueSettings.lenovoA500Flag = true;
            IssueSettings.zteCN880sFlag = true;
            IssueSettings.r801Flag = true;
            IssueSettings.lenovoP70Flag = true;
            IssueSettings.lenovoA60Flag = true;
            IssueSettings.lenovoA60Workaround = true;
            return;
        }

        if (mk.equals("_LENOVO_A789")) {
            IssueSettings.lenovoA500Flag = true;
            // Sets hsE910Flag true, where most other keys that touch it write false.
            IssueSettings.hsE910Flag = true;
            IssueSettings.lenovoA60Flag = true;
            IssueSettings.lenovoA789Flag = true;
            IssueSettings.coolpad7295Flag = true;

            return;
        }

        if (mk.equals("_LENOVO_A366T")) {
            IssueSettings.xt702Flag = true;
            return;
        }

        // Twelve writes, the widest in this method. A model with a dash after the T and a space
        // before U880 normalizes to the first literal, since toModelKey turns both characters into
        // underscores.
        if (mk.equals("_ZTE_T_U880")
                || mk.equals("_ZTE_C_N600")) {
            IssueSettings.hsE90Flag = true;
            IssueSettings.htcWildfireSFlag = true;
            IssueSettings.zteUV880Flag = true;
            IssueSettings.zteCR750Flag = true;
            IssueSettings.r800iFlag = true;
            IssueSettings.zteCN760Flag = true;
            IssueSettings.zteUX850Flag = true;
            IssueSettings.c8650Flag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.zteTU880Flag = true;
            IssueSettings.gtI6500uFlag = true;
            IssueSettings.zteCN600Flag = true;
            return;
        }


        if (mk.equals("_ZTE_C_N880S")) {
            IssueSettings.zteCN880sFlag = true;
            return;
        }

        // "_ZTE_T_U960S" and "_ZTE_T_U960" are distinct exact keys: the first raises
        // zteTU960sFlag, the second htcLegendFlag.
        if (mk.equals("_ZTE_T_U960S")) {
            IssueSettings.zteTU960sFlag = true;
            return;
        }

        if (mk.equals("_ZTE_T_U960")) {
            IssueSettings.htcLegendFlag = true;
            return;
        }

        if (mk.equals("_ZTE_C_N760")) {
            IssueSettings.htcA6390Flag = true;
            IssueSettings.r800iFlag = true;
            IssueSettings.zteCN760Flag = true;
            return;
        }

        if (mk.equals("_ZTE_C_R750")) {
            IssueSettings.hsE90Flag = true;
            IssueSettings.htcTattooFlag = true;
            IssueSettings.zteCR750Flag = true;
            IssueSettings.htcA6390Flag = true;

            return;
        }

        if (mk.equals("_ZTE_U_V880")
                ) {
            IssueSettings.htcA6390Flag = true;
            IssueSettings.htcWildfireSFlag = true;
            IssueSettings.zteUV880Flag = true;
            IssueSettings.r800iFlag = true;
            IssueSettings.zteCN760Flag = true;

            return;
        }

        if (mk.equals("_ZTE_U_X850")
                ) {
            IssueSettings.zteCN600Flag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.htcWildfireSFlag = true;
            IssueSettings.zteUV880Flag = true;
            IssueSettings.zteUX850Flag = true;
            return;
        }

        if (mk.equals("_ZTE_V889D")) {
            IssueSettings.zteV889dFlag = true;
            IssueSettings.zteV889dWorkaround = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.htcSensationXeFlag = true;
            return;
        }

        if (mk.equals("_ZTE_N880E")) {
            IssueSettings.zteN880eFlag = true;
            IssueSettings.zteN880eWorkaround = true;
            IssueSettings.zteN880eFix = true;
            IssueSettings.htcA6390Flag = true;
            return;
        }
        if (mk.equals("_ZTE_V970")) {
            IssueSettings.zteV970Flag = true;
            IssueSettings.zteV970Workaround = true;
            IssueSettings.lenovoA300Flag = true;
            return;
        }

        if (mk.equals("_ZTE_V987")) {
            IssueSettings.zteV987Flag = true;
            IssueSettings.smG9009dFlag = true;
            return;
        }

        if (mk.equals("_ZTE_M901C")) {
            IssueSettings.zteM901cFlag = true;
            return;
        }

        // Raises gtI5700Flag but clears meizuM9Flag and hsE910Flag in the same branch.
        if (mk.equals("_MEIZU_M9")) {
            IssueSettings.gtI5700Flag = true;
            IssueSettings.a6388Flag = true;
            IssueSettings.meizuM9Flag = false;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.htcWildfireSFlag = true;
            IssueSettings.hsE910Flag = false;
            IssueSettings.meizuMxFlag = true;
            return;
        }

        if (mk.equals("_MEIZU_MX")) {
            IssueSettings.meizuMxWorkaround = true;
            IssueSettings.hsE910Flag = false;
            IssueSettings.meizuMxFlag = true;
            return;
        }

        if (mk.equals("_M045")) {
            IssueSettings.m045Flag = true;
            return;
        }

        if (mk.equals("_M040")) {
            IssueSettings.m040Flag = true;
            return;
        }

        if (mk.equals("_M353")) {
            IssueSettings.m353Flag = true;
            IssueSettings.m353Workaround = true;
            return;
        }

        if (mk.equals("_D530")) {
            IssueSettings.htcTattooFlag = true;
            IssueSettings.d530Flag = true;
            IssueSettings.a6388Flag = true;
            // The only write to d530Workaround in this class, and it writes false.
            IssueSettings.d530Workaround = false;
            return;
        }

        if (mk.equals("_N930")) {
            IssueSettings.hsE910Flag = false;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.n930Flag = true;
            return;
        }

        if (mk.equals("_D539")) {
            // Sets hsE910Flag true, the opposite of the neighboring _N930 branch, though both
            // raise n930Flag.
            IssueSettings.hsE910Flag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.htcGlacierFlag = true;
            IssueSettings.n930Flag = true;
            return;
        }

        // A purely numeric model such as "7260" still gets the "_" prefix, giving "_7260".
        if (mk.equals("_7260")) {
            IssueSettings.device7260Flag = true;
            IssueSettings.device7260Workaround = true;
            IssueSettings.n930Flag = true;
            IssueSettings.device7260Fix = true;
            return;
        }

        if (mk.equals("_5855")) {
            IssueSettings.n930Flag = true;
            IssueSettings.zteCN880sFlag = true;
            return;
        }

        if (mk.equals("_DELL_V04B")) {
            IssueSettings.dellV04bFlag = true;
            IssueSettings.schI559Workaround = true;
            IssueSettings.u20iFlag = true;
            IssueSettings.r801Flag = true;
            return;
        }

        if (mk.equals("_COOLPAD_W706")) {
            IssueSettings.coolpadW706Flag = true;
            IssueSettings.htcGlacierFlag = true;
            return;
        }

        if (mk.equals("_5860")) {
            IssueSettings.device5860Flag = true;
            IssueSettings.xt882Flag = true;
            IssueSettings.htcGlacierFlag = true;
            IssueSettings.device5860Workaround = true;
            return;
        }

        if (mk.equals("_COOLPAD_9970")) {
            // Sets device5860Workaround, which the _5860 branch above also sets, along with its
            // own flags.
            IssueSettings.device5860Workaround = true;
            IssueSettings.smG9009dFlag = true;
            IssueSettings.coolpad9970Flag = true;
            IssueSettings.coolpad9970Workaround = true;
            return;
        }

        // Matched exactly, so a model reported with a space or dash between the letters and digits
        // would become "_COOLPAD_7295" and miss this branch.
        if (mk.equals("_COOLPAD7295")) {
            IssueSettings.coolpad7295Flag = true;
            return;
        }

        if (mk.equals("_COOLPAD_8720L")) {
            IssueSettings.gtI9300Flag = true;
            IssueSettings.coolpad8720lFlag = true;
            return;
        }

        if (mk.equals("_COOLPAD8750")) {
            IssueSettings.zteM901cFlag = true;
            IssueSettings.coolpad8750Flag = true;
            IssueSettings.gtS6352Flag = true;
            IssueSettings.coolpad7295Flag = true;
            IssueSettings.coolpad8750Workaround = true;
            IssueSettings.coolpad8750Fix = true;
            return;
        }

        if (mk.equals("_COOLPAD9900")) {
            IssueSettings.coolpad9900Flag = true;
            return;
        }

        if (mk.equals("_W606")) {
            IssueSettings.htcTattooFlag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.gtI6500uFlag = true;
            return;
        }

        if (mk.equals("_K_TOUCH_E619")) {
            IssueSettings.s8600Flag = true;
            IssueSettings.htcA6390Flag = true;
            IssueSettings.kTouchE619Flag = true;
            IssueSettings.hsU8Flag = true;
            return;
        }

        // Matches and returns without writing any field.
        if (mk.equals("_K_TOUCH_W68")) {

            return;
        }

        if (mk.equals("_ALCATEL_OT_980")) {
            IssueSettings.alcatelOt980Flag = true;
            IssueSettings.htcTattooFlag = true;
            return;
        }

        if (mk.equals("_LIQUID")) {
            IssueSettings.r800iFlag = true;
            IssueSettings.zteCN760Flag = true;
            IssueSettings.u8510Flag = true;
            IssueSettings.u8500HiqqFlag = true;
            IssueSettings.liquidFlag = true;
            return;
        }


        if (mk.equals("_HE_N6E")) {
            IssueSettings.heN6eFlag = true;
            // The only write of false to gtI5700Flag in this class; several other keys set it
            // true, so call order decides the outcome.
            IssueSettings.gtI5700Flag = false;
            return;
        }

        if (mk.equals("_HAIER_HT_I600")) {
            IssueSettings.smG9009dFlag = true;
            IssueSettings.gtS6352Flag = true;
            return;
        }
        if (mk.equals("_HT_I617")) {
            IssueSettings.smG9009dFlag = true;
            IssueSettings.gtS6352Flag = true;
            return;
        }

        if (mk.equals("_GARMIN_ASUS_A10")) {
            IssueSettings.htcA6390Flag = true;
            IssueSettings.garminAsusA10Flag = true;
            IssueSettings.gtI6500uFlag = true;
            IssueSettings.zteCN880sFlag = true;
            IssueSettings.heN6eFlag = true;
            IssueSettings.xt701Flag = true;

            return;
        }

        if (mk.equals("_GARMIN_ASUS_A50")) {
            IssueSettings.garminAsusA50Flag = true;
            return;
        }

        if (mk.equals("_E800")) {
            IssueSettings.a6388Flag = true;
            IssueSettings.e800Flag = true;
            return;
        }

        if (mk.equals("_R801")) {
            IssueSettings.lenovoA500Flag = true;
            IssueSettings.zteCN880sFlag = true;
            IssueSettings.r801Flag = true;
            return;
        }

        // Reached only in this method. The same key in applyMotorolaQuirks writes
        // motorolaXt502Flag, x10iFlag and htcA6390Flag instead of these two fields.
        if (mk.equals("_MOTOROLA_XT502")) {
            IssueSettings.garminAsusA50Flag = true;
            IssueSettings.motorolaXt502Workaround = true;
            return;
        }

        if (mk.equals("_LENOVO_P780")) {
            IssueSettings.xt800wFlag = true;
            IssueSettings.lenovoP780Flag = true;
            return;
        }

        if (mk.equals("_LENOVO_A300")) {
            IssueSettings.lenovoA300Flag = true;
            return;
        }

        // Matches and returns without writing any field.
        if (mk.equals("_NEWMAN_K2")) {
            return;
        }
        if (mk.equals("_VIVO_S7")) {
            IssueSettings.vivoS7Flag = true;
            return;
        }
        if (mk.equals("_VIVO_X1S")) {
            IssueSettings.vivoX1sFlag = true;
            return;
        }
        if (mk.equals("_VIVO_S12")) {
            IssueSettings.smG9009dFlag = true;
            return;
        }
        if (mk.equals("_GN305")) {
            IssueSettings.gn305Flag = true;
            return;
        }


        if (mk.equals("_NX40X")) {
            IssueSettings.nx40xFlag = true;
            return;
        }


        if (mk.equals("_NOKIA_X")) {
            IssueSettings.nokiaXFlag = true;
            IssueSettings.me501Flag = true;
            return;
        }
        if (mk.equals("_NOKIA_XL_4G")) {
            IssueSettings.nokiaXl4gFlag = true;
            IssueSettings.me501Flag = true;
            IssueSettings.nokiaXl4gWorkaround = true;
            return;
        }


        if (mk.equals("_E3")) {
            IssueSettings.smG9009dFlag = true;
            return;
        }

        if (mk.equals("_INCREDIBLE_S")) {
            IssueSettings.smG9009dFlag = true;
            return;
        }

        if (mk.equals("_KONKA_V927")) {
            IssueSettings.smG9009dFlag = true;
            IssueSettings.gtS6352Flag = true;
            return;
        }
        // Last test; any key not matched above leaves every field unchanged.
        if (mk.equals("_NEXUS_5")) {
            IssueSettings.smG9009dFlag = true;
            return;
        }


    }

    // Builds the lookup key: "_" prefix, dashes and whitespace turned into "_", upper case.
    private static String toModelKey(String model) {
        StringBuffer sb = new StringBuffer("_");
        // Each dash or whitespace character is replaced individually, so "a - b" becomes "_A___B",
        // and other punctuation such as dots is kept. toUpperCase here uses the default locale. A
        // null model throws at this call.
        sb.append(model.replaceAll("[-\\s]", "_").toUpperCase());
        return sb.toString();
    }
}
