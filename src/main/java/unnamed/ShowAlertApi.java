/*
 * Handles the showAlert JS API by showing a native dialog built from the page's type, title,
 * message and button texts. Type 0 gives a one-button alert, type 1 gives a two-button confirm,
 * and any other type fails. A click answers ok, with onClick 0 for the alert button or the
 * positive button and 1 otherwise, and cancelling the dialog answers cancel. A request with
 * neither title nor message fails before any dialog is built.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.api.IWeb;

import java.util.HashMap;
import java.util.Map;

public class ShowAlertApi extends JsApiHandler {
    private final SuperActivity activity;
    public ShowAlertApi(JsApiHandler2 handler, SuperActivity activity) {
        super(handler, "wwapp.showAlert");
        this.activity = activity;
    }

    @Override
    public void run(final JsApiHandler2 handler2, final String callbackId, Bundle extras) {
        // Type defaults to 0, the single-button alert, when the page sends none.
        int type = MK.service(IWeb.class).getInteger(extras, "type", 0);
        String title = extras.getString("title");
        String message = extras.getString("message");
        String[] btnTexts = extras.getStringArray("buttonDescs");

        if (StringUtil2.isEmpty(message) && StringUtil2.isEmpty(title)) {
            Logger3.t(".jsapi.JSFuncShowAlert", "CommonJsApi.JS_SHOW_ALERT null message");
            notifyFail(callbackId);
            return;
        }
        // An empty title is passed on as null rather than as an empty string.
        if (StringUtil2.isEmpty(title)) {
            title = null;
        }

        Dialog dialog = null;

        if (type == 0) {
            String btnText = AppContext2.getString(R.string.dlg_text_button_ok);
            // A null or empty buttonDescs array throws on indexing, and the catch then keeps the
            // default OK text.
            try {
                if (!StringUtil2.isEmpty(btnTexts[0])) {
                    btnText = btnTexts[0];
                }
            } catch (Exception ignored) {
            }
            dialog = DialogUtil.showAlertDialog(
                activity,
                title,
                message,
                btnText, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger3.t(".jsapi.JSFuncShowAlert", "CommonJsApi.JS_SHOW_ALERT DIALOG_STYLE_TYPE_CONFIRM");
                        Map<String, Object> ret = new HashMap<String, Object>();
                        ret.put("onClick", 0);
                        notifySuccess(callbackId, ret);
                    }
                }
            );
        } else if (1 == type) {
            String posBtnText = AppContext2.getString(R.string.dlg_text_button_ok);
            String negBtnText = null;

            // Each text is optional: with a one-entry array the positive text is set, the second
            // index throws and is swallowed, and negBtnText stays null.
            try {
                if (!StringUtil2.isEmpty(btnTexts[0])) {
                    posBtnText = btnTexts[0];
                }
                if (!StringUtil2.isEmpty(btnTexts[1])) {
                    negBtnText = btnTexts[1];
                }
            } catch (Exception ignored) {
            }
            dialog = DialogUtil.showConfirmDialog(
                activity,
                title,
                message,
                posBtnText,
                negBtnText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger3.t(".jsapi.JSFuncShowAlert", "CommonJsApi.JS_SHOW_ALERT DIALOG_STYLE_TYPE_CONFIRM_CANCEL");
                        Map<String, Object> ret = new HashMap<String, Object>();
                        // For example, tapping the negative button gives which BUTTON_NEGATIVE, so
                        // onClick is 1.
                        ret.put("onClick", (DialogInterface.BUTTON_POSITIVE == which ? 0 : 1));
                        notifySuccess(callbackId, ret);
                    }
                }
            );
        } else {
            Logger3.t(".jsapi.JSFuncShowAlert", "CommonJsApi.JS_SHOW_ALERT bad type: ", type);
            notifyFail(callbackId);
        }

        // Cancel is wired only when a dialog was built; the bad-type branch has already answered
        // fail.
        if (dialog != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    notifyCancel(callbackId);
                }
            });
        }
    }
}
