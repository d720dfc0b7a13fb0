/*
 * Forwards each phone-call API call to a helper and keeps no state of its own. Line settings, busy
 * state and calling go to PstnManager, number location to TelLocationFinder, and the number-status
 * check to PstnStatus. The status check and the call screen are the only methods that adapt their
 * arguments before passing them on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.pb.pstn.api.PstnExtension;
import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.wework.api.Service;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

/**
 * The phone-call API over the phone-call manager (PstnManager, on PstnService): the corp's lines, the phone's call
 * state, the number's place (TelLocationFinder) and the call screen.
 */
public class PstnImpl implements IPstn, Service {

    @Override
    public boolean isPstnEnabled() {
        return PstnManager.isPstnEnabled();
    }

    @Override
    public boolean isPstnBusyOnly() {
        return PstnManager.getInstance().isPstnBusyOnly();
    }

    @Override
    public String getDetailLocation(String number) {
        return TelLocationFinder.getInstance().getDetailLocation(number);
    }

    @Override
    public void doCallPstn(Activity activity, User user, UserSceneType userSceneType, int callType, String fallbackNumber) {
        PstnManager.getInstance().doCallPstn(activity, user, userSceneType, callType, fallbackNumber);
    }

    @Override
    public void checkGeneralNumberStatus(Activity activity, User user, Runnable call) {
        // PstnStatus's callback carries a confirmed flag and a result; only the flag is used here
        // and the result is dropped.
        PstnStatus.checkGeneralNumberStatus(activity, user, (confirmed, result) -> {
            // When the user does not confirm, the call is not run and the caller hears nothing.
            if (confirmed) {
                call.run();
            }
        });
    }

    /** Without an extension the callee's mobile number is called. */
    @Override
    public void openPstnCallActivity(Context context, String name, String headUrl, String number, String title, long vid,
                                     long attr, long attr2, int type, UserSceneType userSceneType, PstnExtension extension) {
        // The context must be an Activity; any other kind of context makes this cast throw
        // ClassCastException.
        PstnOutCallActivity.start((Activity) context, name, headUrl, number, title, vid, attr, attr2, type, userSceneType,
                extension != null ? extension : new PstnExtension(PstnExtension.CALL_TYPE_MOBILE, null, null));
    }
}
