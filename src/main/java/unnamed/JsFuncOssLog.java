/*
 * Handles wwapp.osslog by reporting a count of 1 under the page's numeric itemKey and itemName. A
 * missing or non-numeric itemKey makes parseInt throw, and the page then receives a failure.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.statistics.SS;

public class JsFuncOssLog extends JsApiHandler {
    private final static String TAG = "JsFuncOssLog";

    public JsFuncOssLog(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "wwapp.osslog");
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle data) {
        Logger3.v(TAG, "run", data.toString());
        try {
            String itemKeyStr = data.getString("itemKey");
            String itemName = data.getString("itemName");
            SS.reportItem(Integer.parseInt(itemKeyStr), itemName, 1);
            notifySuccess(callbackId, null);
        } catch (Exception e) {
            Logger3.e(TAG, e);
            notifyFail(callbackId);
        }
    }
}
