/*
 * Holds a country's dialing code, name, pinyin and allowed number lengths. Instances come from
 * parse, from Intent extras, or from lookup through InternationalCodeEngine, with "86" used when
 * no code is given. writeToIntent and fromIntent use the same four keys, so a value can cross an
 * Intent and be rebuilt. matchesPattern tests a regex against name, pinyin and code joined
 * together.
 */
package unnamed;

import android.content.Intent;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.controller.InternationalCodeEngine;

import java.util.Arrays;
import java.util.regex.Pattern;

public final class CountryCode {

    private String code;
    private String name;
    private String pinyin;
    private int[] supportedLengths;

    private CountryCode() {
    }

    public static CountryCode getDefaultCountry() {
        return InternationalCodeEngine.INSTANCE.get("86");
    }

    public static CountryCode fromIntent(Intent intent) {
        CountryCode cc = new CountryCode();
        cc.code = intent.getStringExtra("INTENT_KEY_CODE");
        cc.name = intent.getStringExtra("INTENT_KEY_NAME");
        cc.pinyin = intent.getStringExtra("INTENT_KEY_PINYIN");
        cc.supportedLengths = intent.getIntArrayExtra("INTENT_KEY_SUPPORTED_LEN");

        return cc;
    }

    /**
     * @param data 格式为 名称:区号:支持的号码长度(以|分隔)
     */
    public static CountryCode parse(String data) {
        // "Name:1:10|11" gives code "1" and lengths [10, 11]. Fewer than three fields throws
        // ArrayIndexOutOfBoundsException, and a non-numeric length throws NumberFormatException.
        String[] region = data.split(":");
        CountryCode cc = new CountryCode();
        cc.name = region[0];
        cc.code = region[1];

        String[] supportedLen = region[2].split("\\|");
        cc.supportedLengths = new int[supportedLen.length];
        for (int i = 0; i < supportedLen.length; i++) {
            cc.supportedLengths[i] = Integer.valueOf(supportedLen[i]);
        }

        // Pinyin is always derived from the name, never parsed.
        cc.pinyin = PinYinMatch.getPinyin(cc.getName());

        return cc;
    }

    public static CountryCode getByCode(String code) {
        // Null or empty codes fall back to "86", the same country getDefaultCountry returns.
        if (code == null || code.equals("")) {
            code = "86";
        }
        return InternationalCodeEngine.INSTANCE.get(code);
    }


    public Intent writeToIntent(Intent intent) {
        intent.putExtra("INTENT_KEY_NAME", name);
        intent.putExtra("INTENT_KEY_CODE", code);
        intent.putExtra("INTENT_KEY_PINYIN", pinyin);
        intent.putExtra("INTENT_KEY_SUPPORTED_LEN", supportedLengths);
        return intent;
    }

    public String getPinyinInitial() {
        // Needs a non-empty pinyin, e.g. "zhongguo" gives "Z".
        return pinyin.substring(0, 1).toUpperCase();
    }

    public int[] getSupportedLengths() {
        return supportedLengths;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Pattern.matches needs the whole joined string to match, e.g. ".*86" matches any entry whose
     * code ends in 86. A bad regex or a null pattern returns false through the catch.
     */
    public boolean matchesPattern(String pattern) {
        try {
            StringBuilder toBeSearched = new StringBuilder();
            toBeSearched.append(name);
            toBeSearched.append(pinyin);
            toBeSearched.append(code);
            return Pattern.matches(pattern, toBeSearched.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("no: ").append(code);
        sb.append(" name: ").append(name);
        sb.append(" py: ").append(pinyin);
        sb.append(" supported len: ").append(Arrays.toString(supportedLengths));
        return sb.toString();
    }
}
