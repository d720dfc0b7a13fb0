/*
 * Fills HTML templates from app assets by replacing dollar-delimited placeholders in a
 * StringBuilder in place. buildHtml reads the asset and sets $version$ from the corporation's
 * industry, $platform$ to a fixed value, and $language$ from the locale country. replaceContent
 * fills $content$ through replacePlaceholders. Each placeholder is replaced at its first
 * occurrence only.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class HtmlTemplateUtil {
    public static StringBuilder replacePlaceholders(StringBuilder sb, Map<String, String> replaceMap) {
        // Keys are applied in the map's iteration order, and a key absent from sb is skipped.
        // Later keys also search text already substituted by earlier ones.
        Iterator<Map.Entry<String, String>> iter = replaceMap.entrySet().iterator();
        while (iter.hasNext()){
            Map.Entry<String, String> entry = iter.next();
            int index = sb.indexOf(entry.getKey());
            if (index == -1) {
                continue;
            }
            // Only the first match is replaced: "$a$ $a$" with $a$ mapped to x becomes "x $a$".
            sb.replace(index, entry.getKey().length()+index, entry.getValue());
        }
        return sb;
    }

    public static StringBuilder replaceContent(StringBuilder sb, String content){
        Map<String, String> map = new LinkedHashMap<>(1);
        map.put("$content$", content);
        return HtmlTemplateUtil.replacePlaceholders(sb, map);
    }

    public static StringBuilder buildHtml(Activity activity, String assetname){
        StringBuilder sb = new StringBuilder();
        sb.append(HtmlTemplate.readAsset(activity, assetname));

        String version = "0";
        if(IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            version = "1";
        }
        int index;
        index = sb.indexOf("$version$");
        if (index != -1) {
            // 9 is the length of "$version$", and the 10 used below is the length of both
            // "$platform$" and "$language$".
            sb.replace(index, index + 9, version);
        }

        String platform = "2";
        index = sb.indexOf("$platform$");
        if (index != -1) {
            sb.replace(index, index + 10, platform);
        }

        index = sb.indexOf("$language$");
        Logger3.d("log", "lanuague:", activity.getResources().getConfiguration().locale.getCountry());
        if (index != -1) {
            // CN maps to zh and TW to zh_HK. Every other country, including an empty one, maps to
            // en.
            if(activity.getResources().getConfiguration().locale.getCountry().equals("CN")){
                sb.replace(index, index + 10, "zh");
            }else if(activity.getResources().getConfiguration().locale.getCountry().equals("TW")){
                sb.replace(index, index + 10, "zh_HK");
            }else{
                sb.replace(index, index + 10, "en");
            }
        }
        return sb;
    }

}
