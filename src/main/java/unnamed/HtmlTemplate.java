/*
 * Loads HTML templates from the app's assets as UTF-8 text and cuts named sections out of them.
 * Both whole files and sections are memoized in static maps for the life of the process.
 * extractSection reads through readAsset, so asking for a section also caches its whole file. The
 * string fields are asset paths relative to the assets root.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class HtmlTemplate {
    
    public static String TAG = "Template";
    
    /**
     * Keyed by asset path; only successful reads are stored, so a failed read is tried again on
     * the next call.
     */
    private static HashMap<String, String> templateCache = new HashMap<String, String>();
    /**
     * Keys join path and section with a comma, e.g. "template/content.html,body".
     */
    private static HashMap<String, String> sectionCache = new HashMap<String, String>();
    
    public static String readAsset(Context context, String assetPath) {
        // A cached path returns the stored text without opening the asset again.
        if (templateCache.containsKey(assetPath)) {
            return templateCache.get(assetPath);
        }
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(assetPath);
            byte[] buf = new byte[4096];
            int len = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies 4 KB chunks until read reports the end of the stream with -1.
            while ((len = is.read(buf)) > 0) {
                baos.write(buf, 0, len);
            }
            // Decoding happens only after the whole file is buffered, so a multi-byte character
            // split across two chunks still decodes correctly.
            String content = baos.toString("UTF-8");
            templateCache.put(assetPath, content);
            return content;
        } catch (Exception e) {
        } finally {
            // Runs after both the successful return and a swallowed read failure, so the stream is
            // closed either way; a failure while closing is only printed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Reached only when opening or reading the asset failed.
        return null;
    }
    
    /**
     * Returns null when the asset can't be read, but throws when the asset reads and its section
     * markers are missing or out of order.
     */
    public static String extractSection(Context context, String assetPath, String section) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(assetPath).append(",").append(section);
        String key = keyBuilder.toString();
        if (sectionCache.containsKey(key)) {
            return sectionCache.get(key);
        }
        String content = HtmlTemplate.readAsset(context, assetPath);
        if (content != null) {
            keyBuilder.setLength(0);
            // Markers take the form <!name!> and <!/name!>; only the text strictly between them is
            // returned.
            keyBuilder.append("<!").append(section).append("!>");
            String startKey = keyBuilder.toString();
            keyBuilder.setLength(0);
            keyBuilder.append("<!/").append(section).append("!>");
            String endKey = keyBuilder.toString();
            int start = content.indexOf(startKey);
            int end = content.indexOf(endKey);
            // Both searches find the first occurrence in the file. E.g. "a<!x!>B<!/x!>": start=1,
            // marker length 5, end=7, so substring(6, 7) gives "B".
            if (start != -1 && end != -1 && end > start) {
                String sectionContent = content.substring(start + startKey.length(), end);
                sectionCache.put(key, sectionContent);
                return sectionContent;
            } else {
                // Logs and then throws; nothing goes into sectionCache, so every later call for
                // this section searches again.
                Logger3.error(TAG, new Object[] {
                    "can not find tempalte " + section
                });
                throw new RuntimeException("can not find template section for "
                        + section);
            }
        } else {
            return null;
        }
    }
    
    /**
     * Uses the global application context, not a caller's, and leaves closing the stream to the
     * caller.
     */
    public static InputStream openAsset(String pathName) throws IOException {
        return AppContext2.APPLICATION_CONTEXT.getResources().getAssets().open(pathName);
    }

    /**
     * Paths in the form readAsset and openAsset take, relative to the assets root.
     */
    public static String contentTemplate = "template/content.html";
    public static String analysisViewTemplate = "analysisView.html";
    public static String fuliHongbaoViewTemplate = "fuliHongbaoView.html";
    public static String fuliLiuliangViewTemplate = "fuliLiuliangView.html";
    public static String userCardMailTemplate = "user_card_for_mail.html";
    public static String quillTemplate = "template/quill.offline.html";
    public static String excelTemplate = "template/excel.offline.html";
    public static String weeklySummaryAdminTemplate = "weeklySummaryAdmin.html";
    public static String weeklySummaryLeaderTemplate = "weeklySummaryLeader.html";
    public static String convCollectTableTemplate = "conv_collect_table.html";
    public static String customerServiceAnalysisTemplate = "customerServiceAnalysisView.html";
    public static String cardAnalysisTemplate = "memberAnalysis/cardAnalysis/cardAnalysis.html";
    public static String memberTableTemplate = "memberAnalysis/table/tableView.html";
    public static String memberIntroductionTemplate = "memberAnalysis/introduction/introduction.html";
    public static String memberIntroductionQunTemplate = "memberAnalysis/introduction/introduction-qun.html";
    public static String csMsgIntroTemplate = "csMsgIntro.html";
    public static String groupChatAnalysisTemplate = "memberAnalysis/groupChat/analysis.html"; // 群聊数据 - 分析
    public static String groupChatTableTemplate = "memberAnalysis/groupChat/tableView.html"; // 群聊数据 - 列表
    public static String groupChatIntroductionTemplate = "memberAnalysis/groupChat/introduction.html"; // 群聊数据 - 介绍
    public static String grpMessageIntroTemplate = "grpMessageIntro.html";
}
