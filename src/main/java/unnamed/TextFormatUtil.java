/*
 * Builds display text from app resources: an icon span over text, capped counts, an ellipsized
 * string, status labels and a string limited by GBK length. Every method is static and reads
 * strings or drawables through AppContext2.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class TextFormatUtil {

    /**
     * 给文本添加图标
     */
    public static CharSequence buildIconSpan(int iconId, CharSequence text) {
        // Ids below 1 or empty text give an empty string rather than a span.
        if (iconId < 1 || TextUtils.isEmpty(text)) {
            return "";
        }

        Drawable drawable = AppContext2.getDrawable(iconId);
        // An ImageSpan needs bounds to draw; here they come from the drawable's minimum width and
        // height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, android.text.style.ImageSpan.ALIGN_BOTTOM);
        SpannableString spannableString = new SpannableString(text);
        // The span covers every character, so the icon is drawn in place of the text, which stays
        // as the string's content.
        spannableString.setSpan(imageSpan, 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 格式化计数，值大于最大值时显示最大值并加后缀
     *
     * @param count 计数
     * @param max   计数阈值
     * @param prefix 前缀
     * @param suffix 后缀
     * @return 格式化计数显示文本
     */
    public static String formatCount(int count, int max, String prefix, String suffix) {
        // Zero gives an empty string even when a prefix is set, and a negative count gives only
        // the prefix. Example: count 150, max 99, prefix null, suffix "+" gives "99+"; count 42
        // gives "42".
        if (count == 0) {
            return "";
        }

        StringBuilder text = new StringBuilder();
        if (prefix != null) {
            text.append(prefix);
        }

        // 计数过大，显示阈值及后缀
        if (count > max) {
            text.append(max);
            if (suffix != null) {
                text.append(suffix);
            }
        } else if (count > 0) {
            text.append(count);
        }

        return text.toString();
    }

    /**
     * 格式化计数，值大于阈值时显示阈值并加默认后缀
     *
     * @param count 计数
     * @param max   计数阈值
     * @return 格式化计数显示文本
     */
    public static String formatCountDefault(int count, int max) {
        // No prefix; the suffix is a fixed app string resource.
        return formatCount(count, max, null, AppContext2.getString(2131829768));
    }

    public static CharSequence ellipsizeText(CharSequence text, int maxTextWidth) {
        final int charCount = StringUtils.length(text);
        // Ellipsizes the whole text, from index 0 to its length, to fit maxTextWidth.
        return StringUtils2.ellipsize(text, 0, charCount, maxTextWidth);
    }

    /**
     * Statuses 0 through 6 each map to their own string resource; any other value gives an empty
     * string.
     */
    public static String getStatusLabel(int status) {
        String label;
        switch (status) {
            case 0:
                label = AppContext2.getString(2131822573);
                break;
            case 1:
                label = AppContext2.getString(2131822270);
                break;
            case 2:
                label = AppContext2.getString(2131822607);
                break;
            case 3:
                label = AppContext2.getString(2131822626);
                break;
            case 4:
                label = AppContext2.getString(2131822593);
                break;
            case 5:
                label = AppContext2.getString(2131822225);
                break;
            case 6:
                label = AppContext2.getString(2131822488);
                break;
            default:
                label = "";
                break;
        }

        return label;
    }

    public static String truncateToGbkLength(String str, int length) throws UnsupportedEncodingException {
        String result = str;
        // The limit is counted in GBK bytes, so a two-byte character counts twice. A null str
        // throws NullPointerException, and a runtime without GBK throws
        // UnsupportedEncodingException.
        if ( str.getBytes("GBK").length > length ) {
            StringBuffer b = new StringBuffer();
            // Over the limit, the truncated text is followed by a fixed app string resource;
            // within the limit, str is returned unchanged.
            b.append(StringUtils.truncate(str, length)).append(AppContext2.getString(2131823857));
            result = b.toString();
        }
        return result;
    }
}
