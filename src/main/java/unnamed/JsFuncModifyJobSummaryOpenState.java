/*
 * Handles utility.modifyJobSummaryOpenState. It reads isEnable, where only the exact string "1"
 * means on, and counts a close event when disabling. It then asks the summary switch helper to set
 * switch item 1. The page is answered only from the helper's callback.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.statistics.SS;

import java.util.HashMap;
import java.util.Map;

public class JsFuncModifyJobSummaryOpenState implements JsCommandHandler {
    private static final String TAG = "JsFuncModifyJobSummaryOpenState";
    private SuperActivity activity;

    public JsFuncModifyJobSummaryOpenState(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(final JsApiHandler2 handler, final String callbackId, Bundle data) {
        Logger3.d(TAG, "utility.modifyJobSummaryOpenState");
        // The string itself is dereferenced, so a missing isEnable throws here before anything is
        // reported.
        boolean enable = data.getString("isEnable").equals("1");
        if (!enable) {
            SS.reportCount(SS.EmCountReportItem.JS_CONFIG_CLOSE, 1);
        }

        SummarySwitchHelper.setSummarySwitchItemEnable(1, enable, new Predicate<Integer>() {
            @Override
            public boolean test(Integer o) {
                return handleResult(o);
            }

            public boolean handleResult(Integer integer) {
                Map<String, Object> map = new HashMap<>();
                // A result of 0 answers with code 0 and enabled=1, and any other result answers
                // with code 2 and enabled=0, regardless of which state was requested.
                if (integer == 0) {
                    map.put("enabled", 1);
                    handler.onResult(callbackId, 0, map);
                } else {
                    map.put("enabled", 0);
                    handler.onResult(callbackId, 2, map);
                }
                return true;
            }
        });
    }
}
