/*
 * Answers queryCurrHWOpenTalk with the current call state in inTalkType, adding the enter ticket
 * when an open-talk session is active.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wework.voip.api.IVoip;

import java.util.HashMap;
import java.util.Map;

public class JsFuncQueryCurrHwOpenTalk extends JsApiHandler {

    public JsFuncQueryCurrHwOpenTalk(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "queryCurrHWOpenTalk");
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle data) {
        Map<String, Object> stringHashMap = new HashMap<>();
        String inTalkType = "None";
        // A system call takes precedence over VoIP. Only a working VoIP session in open-talk mode
        // adds a ticket. With nothing active, the value stays None.
        if (IPstn.get().isPstnBusyOnly()) {
            inTalkType = "SystemCall";
        } else if (IVoip.get().isWorking()) {
            if (IVoip.get().isHWOpenTalk()) {
                inTalkType = "HWOpenTalk";
                stringHashMap.put("ticket", IVoip.get().getEnterOpenTalkTicket());
            } else {
                inTalkType = "VoIP";
            }
        }
        stringHashMap.put("inTalkType", inTalkType);
        Logger3.t("JsFuncQueryCurrHWOpenTalk", "enterHWOpenTalk inTalkType=", inTalkType);

        notifySuccess(callbackId, stringHashMap);
    }
}
