/*
 * Asks the holding activity to open journal settings when it is a JsWebActivity, then answers
 * success with an empty map in every case, so a page hosted in another activity type gets success
 * without any jump.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebActivity;

import java.util.HashMap;

public class JumpToJournalSettingApi extends JsApiHandler {
    private SuperActivity activity;

    public JumpToJournalSettingApi(JsApiHandler2 api, SuperActivity activity) {
        super(api, "wwapp.journal.jumpToJournalSetting");
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle bundle) {
        if (activity instanceof JsWebActivity) {
            ((JsWebActivity) activity).jumpToJournalSetting();
        }
        notifySuccess(callbackId, new HashMap<>());
    }
}
