/*
 * Runs the page's QR code payment command. run checks login, then either only compares the page's
 * corp id with the current account (when checkcorpid is nonzero) or chains asynchronous calls:
 * project id query, a receipt request built from page parameters and the user's name, main
 * department lookup, receipt creation, then a pay request to the external pay app built from the
 * returned fields. The outcome is read back by queryPayResult, called from the pay SDK callback
 * or, through notifyPageResume, when the page shows again. projectId, year and pendingCallbackId
 * link these steps; no query runs until receipt creation has set projectId and year.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IQueryQYPayProjectIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 二维码支付--网页命令
 * 调用微信sdk支付流程,界面跳转到微信sdk后有两种情况
 * 1. 微信支付后回到企业微信，会回调 onWxPayResult
 * 1. 微信支付后没有回调,网页会回到foreground, 因此onResume里面也会进行查询
 */
public class QrPayJsInterface extends JsApiHandler {
    private final String TAG = "JSFuncQorpQRPay";

    private Context mContext;

    /**
     * Set from the created receipt; while either is empty no order exists and queryPayResult
     * returns at once.
     */
    private String projectId = "";
    private String year = "";
    /**
     * Gates resume queries; it starts true and is set true again after each pay request is sent.
     */
    private boolean canResume = true;
    /**
     * Callback id of the latest run, used when a resume triggers the query; set even for
     * check-only calls.
     */
    private String pendingCallbackId = "";

    public QrPayJsInterface(JsApiHandler2 webView, Context context) {
        super(webView, "_corpPayByQRCode");

        mContext = context;
    }

    // 构建支付详情json
    private JSONObject buildPayDetail(WwCorppayment.ReceiptItemDao projectInfo) {
        long accountVid = MK.service(IAccount.class).getVid();

        WwCorppayment.ReceiptPerson person = null;
        // There is no break, so if several entries match the logged-in vid the last one wins.
        for (WwCorppayment.ReceiptPerson p : projectInfo.persons) {
            if (p.vid == accountVid) {
                person = p;
            }
        }
        JSONObject jsonDetail = new JSONObject();

        // Without a match the page gets an empty detail object.
        if (person == null) {
            return jsonDetail;
        }

        try {
            jsonDetail.put("projname", projectInfo.projectname);
            jsonDetail.put("corpname", projectInfo.projectcorpname);
            jsonDetail.put("status", person.status);
            jsonDetail.put("createtime", projectInfo.projectcreatetime);
            jsonDetail.put("tradeid", person.payMentNo);
            jsonDetail.put("businessid", person.payTradeNo);
            jsonDetail.put("notes", person.reason);
            jsonDetail.put("intro", projectInfo.descrip);
        } catch (Exception ex) {
            Logger3.t(TAG, "getPayDetailFromDao err", ex.getMessage());
        }

        return jsonDetail;
    }

    private void queryPayResult(final String callbackId, final int wxErrCode) {
        // 没有下单,不需要查询
        if (StringUtils.isEmpty(projectId) || StringUtils.isEmpty(year)) {
            return;
        }

        WwCorppayment.C2BMsgInfo msginfo = new WwCorppayment.C2BMsgInfo();
        msginfo.projectid = StringUtils.toBytes(projectId);
        msginfo.year = year;
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetQYPayService().QueryReceiptPayResult(msginfo, new ICommonCallback() {
            @Override
            public void call(final int localErr, final long svrErr, long seq, final byte[] data) {
                // The answer is handled on the main thread before the page is notified.
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {

                        // Both codes zero means the query itself worked; payData always carries
                        // the three codes, with wxerr 0 for resume-triggered queries.
                        boolean querySucCallbackSuc = localErr == 0 && svrErr == 0;

                        Map<String, Object> payData = new HashMap<String, Object>();
                        payData.put("localerr", localErr);
                        payData.put("svrerr", svrErr);
                        payData.put("wxerr", wxErrCode);

                        if (querySucCallbackSuc) {
                            try {
                                WwCorppayment.ReceiptItemDao info = WwCorppayment.ReceiptItemDao.parseFrom(data);

                                // Paid only when the returned project id equals the stored one and
                                // projectstatus is 2; for example, a matching id with status 1
                                // reports failure with the detail attached.
                                boolean payOk = !StringUtils.isEmpty(info.projectid) && info.projectid.equals(projectId) && info.projectstatus == 2;
                                payData.put("payok", payOk);

                                payData.put("paydetail", buildPayDetail(info));

                                if (payOk) {
                                    notifySuccess(callbackId, payData);
                                } else {
                                    notifyFail(callbackId, payData);
                                }

                            } catch (Throwable th) {
                                Logger3.t(TAG, "QueryReceiptPayResult err", th.getMessage());
                            }
                        } else {

                            // localErr -2 is reported as a cancel; every other failed query is
                            // reported as a failure.
                            if (localErr == -2) {
                                notifyCancel(callbackId, payData);
                            } else {
                                notifyFail(callbackId, payData);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true after already sending the failure with localerr 0x61 (97), so callers only need
     * to return.
     */
    private boolean checkCorpMismatch(String callbackId, long checkCorpId) {
        long currentCorpId = MK.service(IAccount.class).getCorpId();
        if (currentCorpId != checkCorpId) {
            Map<String, Object> payData = new HashMap<String, Object>();
            payData.put("localerr", 0x61);
            notifyFail(callbackId, payData);
            return true;
        }
        return false;
    }

    /**
     * Queries with a wx error code of 0; nothing happens without a pending callback id, and
     * queryPayResult also skips when no order exists.
     */
    public void onResumeQuery() {
        if (canResume && !StringUtils.isEmpty(pendingCallbackId)) {
            queryPayResult(pendingCallbackId, 0);
        }
    }

    @Override
    public void notifyPageResume() {
        onResumeQuery();
    }

    @Override
    public void run(JsApiHandler2 webView, final String callbackId, Bundle params) {
        report();

        // 判断当前是否登录
        if (!MK.service(IAccount.class).isCurrentProfileLogin()) {
            notifyFail(callbackId);
            return;
        }

        // Recorded before the parameters are read, so later resumes query under this callback.
        pendingCallbackId = callbackId;

        // 接口参数
        final String itemKey = params.getString("itemkey");
        // corpid, totalcnt and paytype are parsed without a catch: a missing or non-numeric value
        // throws NumberFormatException out of run.
        final long corpid = Long.valueOf(params.getString("corpid"));
        int checkCorpid = 0;
        try {
            // A missing or non-numeric checkcorpid becomes 0 and selects the full pay flow; for
            // example, "1" only checks the corp, answering success with an empty map or failure
            // with localerr 0x61.
            checkCorpid = Integer.valueOf(params.getString("checkcorpid"));
        } catch (Exception e) {
            checkCorpid = 0;
        }

        // 只做企业校验
        if (checkCorpid != 0) {
            if (!checkCorpMismatch(callbackId, corpid)) {
                notifySuccess(callbackId, new HashMap<String, Object>());
            }
            return;
        }

        final long totalCount = Long.valueOf(params.getString("totalcnt"));
        final int payType = Integer.valueOf(params.getString("paytype"));
        final String reason = params.getString("reason");

        // 个人信息
        final User user = MK.service(IAccount.class).getLoginUser();
        // The display name goes into the receipt request as UTF-8.
        final String name = user.getDisplayName();
        user.getJob();

        // Each following step starts in the previous step's callback, so the request is complete
        // only when CreateQRReceiptItem is called.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetQYPayService().QueryProjectId(payType, corpid, new IQueryQYPayProjectIdCallback() {
            @Override
            public void call(int localErr, long svrErr, long seq, final String projectid) {
                // 查询项目id
                if (localErr == 0 && svrErr == 0) {

                    Logger3.t(TAG, "QueryProjectId ret suc ", projectid);

                    final WwCorppayment.CreateQRReceiptJSAPIReq request = new WwCorppayment.CreateQRReceiptJSAPIReq();

                    // Optional fields are set only when non-empty, leaving the request's defaults
                    // otherwise.
                    if (!StringUtils.isEmpty(itemKey)) {
                        request.itemkey = itemKey;
                    }
                    if (!StringUtils.isEmpty(projectid)) {
                        request.projectid = projectid;
                    }
                    request.totalcnt = totalCount;
                    request.paytype = payType;
                    if (null != reason && reason.length() > 0) {
                        request.reason = StringUtils.toUtf8Bytes(reason);
                    }
                    if (null != name && name.length() > 0) {
                        request.name = StringUtils.toUtf8Bytes(name);
                    }
                    request.corpid = corpid;

                    // The corp is checked again after the project id arrives; a mismatch ends the
                    // flow with the failure already sent.
                    if (checkCorpMismatch(callbackId, corpid)) {
                        return;
                    }

                    // 查询主部门,获取部门名
                    DepartmentService.getDepartmentService().GetMainDepartmentWithUser(user, new IGetMainDepartmentWithUserCallback() {
                        @Override
                        public void onResult(int errorCode, Department departmentInfo) {
                            String departmentName = "";
                            // A failed department lookup is not fatal; depart just stays unset.
                            if (errorCode == 0) {
                                departmentName = IContact.get().getDepartmentDisplayName(departmentInfo);
                            }

                            if (!StringUtils.isEmpty(departmentName)) {
                                request.depart = StringUtils.toUtf8Bytes(departmentName);
                            }

                            // 所有信息后,拉起二维码支付
                            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetQYPayService().CreateQRReceiptItem(request, new ICommonCallback() {
                                @Override
                                public void call(int localErr, long svrErr, long seq, byte[] data) {
                                    if (localErr == 0 && svrErr == 0) {
                                        try {
                                            final WwCorppayment.CreateQRReceiptItemResult jsResult = WwCorppayment.CreateQRReceiptItemResult.parseFrom(data);

                                            // A null parse result is logged and the page is not
                                            // notified.
                                            if (jsResult == null) {
                                                Logger3.t(TAG, "CreateQRReceiptItem suc but no jsresult");
                                                return;
                                            }

                                            // Built from the receipt result; the timestamp becomes
                                            // a string and prepayid is converted from bytes.
                                            PayReq req = new PayReq();
                                            req.appId = "YOUR_WECHAT_APP_ID";
                                            req.partnerId = "0";
                                            req.prepayId = StringUtils.bytesToString(jsResult.prepayid);
                                            req.nonceStr = jsResult.noncestr;
                                            req.timeStamp = String.valueOf(jsResult.timestamp);
                                            req.sign = jsResult.sign;
                                            req.packageValue = jsResult.package_;

                                            // Stored before sending so that both the SDK callback
                                            // and a later resume can query; if set after,
                                            // queryPayResult would return early.
                                            QrPayJsInterface.this.projectId = jsResult.projectid;
                                            QrPayJsInterface.this.year = jsResult.year;

                                            boolean result = WxPayManager.getInstance().sendPayRequest(req, new WxPayManager.WxPayCallback() {
                                                @Override
                                                public void onWxSdkRespCallback(int wxExitCode, String respMsg) {

                                                    Logger3.d(TAG, "getBrandWCPayRequest", "onWxPayResult", respMsg, wxExitCode);

                                                    // The SDK exit code travels to the page as wxerr.
                                                    queryPayResult(callbackId, wxExitCode);
                                                }
                                            });

                                            // A refused send fails the page at once.
                                            if (!result) {
                                                Logger3.d(TAG, "getBrandWCPayRequest", "result false");
                                                notifyFail(callbackId);
                                            } else {
                                                canResume = true;//重新允许查询支付结果了
                                            }

                                            // Called whether or not the send succeeded.
                                            WxPayManager.getInstance().afterPayRequest();

                                        } catch (Throwable th) {
                                            // Exceptions from parsing or sending are logged only.
                                            Logger3.t(TAG, "fetchWXOpenIdRequest", th);
                                        }

                                    } else {
                                        // A failed receipt creation reports failure without error
                                        // codes.
                                        notifyFail(callbackId);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // A failed project id query reports only localerr.
                    Logger3.t(TAG, "QueryProjectId ret", localErr, svrErr);
                    Map<String, Object> payData = new HashMap<String, Object>();
                    payData.put("localerr", localErr);
                    notifyFail(callbackId, payData);
                }
            }
        });
    }
}
