/*
 * Opens the image viewer for a web page's list of image URLs. The "current" parameter selects the
 * starting image, and "pagecontrol" controls whether the page index is shown. The handler reports
 * the call, validates the URL list, and finds the starting index. It then asks the message module
 * for a viewer intent, clears one launch flag on it, and starts it from the stored activity. It
 * returns fail when no intent comes back.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.Map;

public class ImagePreviewJsApi extends JsApi3rdHandler {
    private Activity activity;

    public ImagePreviewJsApi(Activity activity2, JsApiHandler2 impl) {
        super(impl, "imagePreview");
        this.activity = activity2;
    }

    /**
     * Clears only the given bits and keeps every other flag; for example, current flags 0b101 with
     * flags 0b100 leave 0b001.
     */
    private static void removeFlags(Intent intent, int flags) {
        intent.setFlags(intent.getFlags() & (~flags));
    }

    @Override
    public Map<String, Object> run3rdapi(JsApiHandler2 impl, String callbackId, Bundle params) {
        SS.reportEvent(78502671, "JSAPI_previewImage", 1);
        String current = params.getString("current");
        String[] urls = params.getStringArray("urls");
        String pagecontrol = params.getString("pagecontrol");
        if (pagecontrol != null) {
            pagecontrol = pagecontrol.toLowerCase();
        }
        // The comparison is case-insensitive because of the lowercasing above, so "TRUE" or "True"
        // turns the index on; null or any other text turns it off.
        boolean showIndex = TextUtils.equals(pagecontrol, "true");
        if (urls == null || urls.length <= 0) {
            fail("previewImage urls is empty");
        }
        // Picks the first URL equal to "current" ignoring case, for example urls ["a.png","b.png"]
        // with current "B.PNG" gives 1. A null "current" or no match keeps index 0.
        int selectedIdx = 0;
        int urlslen = urls.length;
        int i = 0;
        while (true) {
            if (i >= urlslen) {
                break;
            } else if (current == null) {
                selectedIdx = 0;
                break;
            } else if (current.equalsIgnoreCase(urls[i])) {
                selectedIdx = i;
                break;
            } else {
                i++;
            }
        }
        Intent intent = IMsg.get().obtainIntentByImagePath(LocalIdUtil.toLocalIds(urls), selectedIdx, 11);
        if (intent == null) {
            return RESULT_FAIL;
        }
        intent.putExtra("show_index", showIndex);
        // The flag is removed before launching, so the viewer is started with the intent's
        // remaining flags only.
        removeFlags(intent, 268435456);
        AppContext2.startActivity(this.activity, intent);
        return RESULT_OK;
    }
}
