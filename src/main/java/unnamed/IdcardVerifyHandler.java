/*
 * Exposes a JS API that validates a name and an ID card number locally, then sends them to the
 * settings module for a credential check and maps its result code to success or a localized
 * failure. The local checks run in order and stop at the first failure, and each replies with
 * err_detail only.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.setting.api.ISetting;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class IdcardVerifyHandler extends JsApiHandler {

    /**
     * Reused for every call; it holds the format check applied after the length check.
     */
    private IdCardValidator IdcardValidator = new IdCardValidator();

    public IdcardVerifyHandler(JsApiHandler2 page) {
        super(page, "idcardVerify");
    }

    @Override
    public boolean needCheckJSAPIFreq() {
        return true;
    }

    @Override
    public void run(JsApiHandler2 page, final String callbackId, Bundle params) {
        String name = params.getString("name");
        // The name must have at least 2 characters after trimming; " A " trims to "A" and fails.
        if (name == null || name.trim().length() < 2) {
            Map<String, Object> failparam = new LinkedHashMap<>();
            failparam.put("err_detail", AppContext2.getString(2131829099));
            notifyFail(callbackId, failparam);
            return;
        }
        String idcard = params.getString("idcard");
        // A missing number counts as length 0 and fails, so only 15- or 18-character values reach
        // the validator.
        int length = idcard == null ? 0 : idcard.length();
        if (length != 15 && length != 18) {
            Map<String, Object> failparam = new LinkedHashMap<>();
            failparam.put("err_detail", AppContext2.getString(2131829098));
            notifyFail(callbackId, failparam);
            return;
        }
        if (!IdcardValidator.isValid(idcard)) {
            Map<String, Object> failparam = new LinkedHashMap<>();
            failparam.put("err_detail", AppContext2.getString(2131829097));
            notifyFail(callbackId, failparam);
            return;
        }
        // The call is asynchronous, so the page is answered only from the callback.
        ISetting.get().CheckCredName(3, name, idcard,
                new ISuccessCallback() {
                    @Override
                    public void onResult(int errorcode) {
                        String msg;
                        // Code 3 is success, codes 4 and 5 get their own messages, and any other
                        // code gets a generic message.
                        switch (errorcode) {
                            default:
                                msg = AppContext2.getString(2131829284);
                                break;
                            case 3:
                                msg = null;
                                break;
                            case 4:
                                msg = AppContext2.getString(2131829100);
                                break;
                            case 5:
                                msg = AppContext2.getString(2131829101);
                                break;
                        }
                        if (errorcode == 3) {
                            notifySuccess(callbackId, new HashMap<String, Object>());
                        } else if (msg != null) {
                            Map<String, Object> failparam = new LinkedHashMap<>();
                            failparam.put("err_detail", msg);
                            // Server failures also carry the raw result code as debug_code.
                            failparam.put("debug_code", errorcode);
                            notifyFail(callbackId, failparam);
                        } else {
                            notifyFail(callbackId);
                        }
                    }
                });
    }
}
