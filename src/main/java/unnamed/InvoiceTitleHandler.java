/*
 * Exposes a JS API that launches the receipt info selection list and returns the chosen invoice
 * title to the page. run stores the callback ID and starts the list with request code 2109.
 * onActivityResult claims that code, converts the returned invoice into a JSON object and sends it
 * as a string, or replies with fail or cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.Invoice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InvoiceTitleHandler extends JsApiHandler implements ActivityResultCallback {

    private String mCallbackId;

    private Activity mContext;

    public InvoiceTitleHandler(SuperActivity activity, JsApiHandler2 page) {
        super(page, "chooseInvoiceTitle");
        mContext = activity;
        // Registering here lets onActivityResult see the result of the list started in run.
        activity.addActivityCallbacks(this);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 2109) {
            return false;
        }

        Logger3.d("JsChooseInvoiceTitle", "onActivityResult", data);

        if (resultCode == Activity.RESULT_OK) {
            JSONObject invoiceInfo = null;
            try {
                // Any failure reading the extra or its fields, including missing data, is caught
                // and becomes a fail reply.
                Invoice invoice = data.getParcelableExtra("key_invoice");
                com.tencent.wework.foundation.model.pb.Invoice.invoice info = invoice.getInfo();
                invoiceInfo = new JSONObject();
                // 本地类型 1 对应接口类型 0，其余为 1
                invoiceInfo.put("type", "" + (info.type == 1 ? 0 : 1));
                invoiceInfo.put("title", SafeStrings.of(info.title));
                invoiceInfo.put("taxNumber", SafeStrings.of(info.invoiceNo));
                invoiceInfo.put("companyAddress", SafeStrings.of(info.address));
                invoiceInfo.put("telephone", SafeStrings.of(info.phone));
                invoiceInfo.put("bankName", SafeStrings.of(info.bank));
                invoiceInfo.put("bankAccount", SafeStrings.of(info.bankId));
            } catch (Throwable e) {
                invoiceInfo = null;
                Logger3.d("JsChooseInvoiceTitle", "onActivityResult", e);
            }

            if (invoiceInfo == null) {
                notifyFail(mCallbackId);
            } else {
                Map<String, Object> param = new HashMap<String, Object>();
                // The JSON is sent as a string under one key, so the page must parse it.
                param.put("choose_invoice_title_info", invoiceInfo.toString());
                notifySuccess(mCallbackId, param);
            }
        } else {
            // Any non-OK result, including the user backing out, is reported as cancel.
            notifyCancel(mCallbackId);
        }

        return true;
    }

    @Override
    public void run(JsApiHandler2 page, String callbackId, Bundle params) {
        Logger3.d("JsChooseInvoiceTitle", "run", callbackId, params);
        // Kept in a field because the reply comes later in onActivityResult; a second call before
        // then overwrites it.
        mCallbackId = callbackId;
        Intent intent = IEnterpriseMgr.get().obtainIntent_ReceiptInfoSelectListActivity(mContext, null);
        mContext.startActivityForResult(intent, 2109);
    }
}
