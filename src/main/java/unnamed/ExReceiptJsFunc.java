/*
 * Handles the page's exReceipt command, which creates a public payment record through the
 * profile's QYPayService in one of two ways. With cmd "create" the payee id and type come from the
 * hosting JsWebActivity. With cmd "selectConv" the user first picks a single conversation, and the
 * payee is the first picked contact's remote id. Both paths build a PublicPaymentInfo with the
 * current account's vid and corp id, then reply to the page from the service callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.QYPayService;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.Map;

public class ExReceiptJsFunc extends JsApiHandler {
    /**
     * Set by each selectConv call to the page's activity and handed to the picker; it stays null
     * until the first such call.
     */
    private SuperActivity activity = null;

    public ExReceiptJsFunc(JsApiHandler2 handler) {
        super(handler, "wwapp.exReceipt");
    }

    private void doCreate(final JsApiHandler2 page, final String callbackId, Bundle bundle) {
        long amount;
        long type = 0;
        String string = bundle.getString("amount");
        // amount must be a decimal long. Long.valueOf throws on null or on text such as "12.5",
        // and because this line sits outside any try block, the exception leaves run without a
        // reply.
        amount = Long.valueOf(string);
        final String projectId = bundle.getString("projectid");
        // From here on the same local holds remarks.
        string = bundle.getString("remarks");
        Context context = null;
        try {
            context = page.getWebView().getContext();
        } catch (Throwable th) {
            Logger.error("JSFuncForeignReceivables", "JSFuncForeignReceivables.doCreate", th);
        }
        int i;
        // i is only a flag for the assertion below: 1 when the context is a JsWebActivity, else 0.
        if (context == null || !(context instanceof JsWebActivity)) {
            i = 0;
        }
        else {
            i = 1;
        }
        Check.assertTrue(i!=0,"mActivity is not JsWebActivity");
        // Whatever Check.assertTrue does on failure, a null context still ends here, and the page
        // gets no reply.
        if (context == null){
            Logger.error("JSFuncForeignReceivables","JSFuncForeignReceivables.doCreate","context is null, return");
            return;
        }
        long toId = 0;
        // A non-null context that is not a JsWebActivity leaves toId and type at 0.
        if (context instanceof JsWebActivity) {
            JsWebActivity jsWebActivity = (JsWebActivity) context;
            toId = jsWebActivity.getToId();
            type = jsWebActivity.getToType();
        }
        WwCorppayment.PublicPaymentInfo info = new WwCorppayment.PublicPaymentInfo();
        info.projectid = (projectId);
        info.createvid = (MK.service(IAccount.class).getVid());
        info.createcorpid = (MK.service(IAccount.class).getCorpId());
        info.amount = (amount);
        info.remarks = (string);
        info.toid = (toId);
        info.type = ((int) type);
        // If getting the service or submitting the payment throws, the error is only logged and
        // the page is never answered.
        try {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetQYPayService().CreatePublicPayment(info, new QYPayService.ICreatePublicPaymentCallback() {
                public void onResult(boolean success, int errCode, String errMsg) {
                    Logger.info("JSFuncForeignReceivables", "JSFuncForeignReceivables.onResult", "isSuccess", Boolean.valueOf(success), "errCode", Integer.valueOf(errCode), "errMsg", errMsg);
                    StringBuilder sb = new StringBuilder();
                    sb.append("svrCode: ");
                    sb.append(errCode);
                    sb.append(" svrErrMsg: ");
                    sb.append(errMsg);
                    // Both outcomes carry the same message; for errCode 5 and errMsg "busy" it
                    // reads "svrCode: 5 svrErrMsg: busy". Success also adds err_Info "success".
                    if (success) {
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("err_Info", "success");
                        notifySuccess(callbackId, sb.toString(), hashMap);
                        return;
                    }
                    notifyFail(callbackId, sb.toString());
                }
            });
        } catch (Throwable th) {
            Logger.error("JSFuncForeignReceivables", "JSFuncForeignReceivables.doCreate", th);
        }
    }

    private void doSelectConv(final JsApiHandler2 page, final String callbackId, Bundle bundle) {
        final String amount = bundle.getString("amount");
        final String projectId = bundle.getString("projectid");
        // type is read but discarded, because this path always sends type 0.
        bundle.getString("type");
        final String remarks = bundle.getString("remarks");
        SelectFactoryConstant.SelectCallback selectCallback = new SelectFactoryConstant.SelectCallback() {
            @Override
            public void onSelectReulst(Activity activity, boolean canceled, IContactItem[] items) {
                Object count;
                if (items == null) {
                    count = "null";
                } else {
                    count = Integer.valueOf(items.length);
                }
                Logger.info("JSFuncForeignReceivables", "JSFuncForeignReceivables.onSelectReulst", count);
                // A null or empty selection ends here without any reply to the page; the canceled
                // flag is not checked separately.
                if (items == null || items.length == 0) return;

                WwCorppayment.PublicPaymentInfo info = new WwCorppayment.PublicPaymentInfo();

                // If this throws, for example on a non-numeric amount, the page gets a fail reply
                // and no payment is sent.
                try {
                    info.amount = Long.valueOf(amount);
                    info.createcorpid = (MK.service(IAccount.class).getCorpId());
                    info.createvid = (MK.service(IAccount.class).getVid());
                    info.projectid = (projectId);
                    info.remarks = (remarks);
                    // Only the first selected item is used, and its user's remote id becomes the
                    // payee.
                    info.toid = (items[0].getUser().getRemoteId());
                    info.type = (0);
                } catch (Throwable th) {
                    Logger.error("JSFuncForeignReceivables", "JSFuncForeignReceivables.onSelectReulst", th);
                    page.onResult(callbackId, "wwapp.exReceipt:fail", null);
                    return;
                }

                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetQYPayService().CreatePublicPayment(info, new QYPayService.ICreatePublicPaymentCallback() {
                    public void onResult(boolean success, int errCode, String errMsg) {
                        Logger.info("JSFuncForeignReceivables", "JSFuncForeignReceivables.CreatePublicPayment.onResult", "isSuccess", Boolean.valueOf(success), "errCode", Integer.valueOf(errCode), errMsg);
                        // Unlike create, this path answers with the fixed strings
                        // wwapp.exReceipt:ok or wwapp.exReceipt:fail and passes no data.
                        if (success) {
                            page.onResult(callbackId, "wwapp.exReceipt:ok", null);
                        } else {
                            page.onResult(callbackId, "wwapp.exReceipt:fail", null);
                        }
                    }
                });
            }
        };
        // The picker opens from the page's activity.
        activity = (SuperActivity) page.getWebView().getContext();
        // The WebView's context must be a SuperActivity, or the cast just before this line throws
        // ClassCastException. The picker's title is a resource string formatted with remarks, and
        // selectCallback receives the selection.
        ISelectFactory.get().openForSelectSingleConversation(activity, AppContext2.getString(2131831260, remarks), selectCallback);
    }

    @Override
    public void run(JsApiHandler2 page, String callbackId, Bundle bundle) {
        Logger.info("JSFuncForeignReceivables", "JSFuncForeignReceivables.run", callbackId);
        // A null bundle is logged, and the call returns without replying.
        if (bundle == null) {
            Logger.error("JSFuncForeignReceivables", "JSFuncForeignReceivables.run paramData is null");
            return;
        }
        // cmd must be present, because a missing cmd makes cmd.equals throw before any dispatch.
        // Unknown commands are logged and get no reply.
        String cmd = bundle.getString("cmd");
        if (cmd.equals("create")) {
            doCreate(page, callbackId, bundle);
        } else if (cmd.equals("selectConv")) {
            doSelectConv(page, callbackId, bundle);
        } else {
            Logger.error("JSFuncForeignReceivables", "JSFuncForeignReceivables.run unsupported cmd: ", cmd);
        }
    }
}
