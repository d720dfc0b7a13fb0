/*
 * Handles wwapp.journal.onPageStatusChanged by broadcasting event 1 with zero arguments and no
 * payload on the event_topic_web topic.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;

//通知网页页面状态变化事件
public class JsFuncPageStatusChanged extends JsApiHandler {
    private final static String TAG = "JsFuncPageStatusChanged";

    public JsFuncPageStatusChanged(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "wwapp.journal.onPageStatusChanged");
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle data) {
        Logger3.d(TAG, "wwapp.journal.onPageStatusChanged");
        try {

            AppContext2.getEventCenter().sendEvent("event_topic_web", 1, 0, 0, null);
            notifySuccess(callbackId, new HashMap());
        } catch (Throwable e11) {
            Logger3.t(TAG, "wwapp.journal.onPageStatusChanged", e11);
            notifyFail(callbackId);
        }
    }
}
