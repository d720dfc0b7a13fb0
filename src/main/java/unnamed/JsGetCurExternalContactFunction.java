/*
 * Answers the JavaScript call "getCurExternalContact" with the user id of the external contact
 * whose vid was given at construction. run rejects a zero vid, then reads an app id from a file
 * named by the Base64 form of "agentid". It goes on only when that app's cached detail exists and
 * matches the page's corp app id, keeping the app name in mAppName. It then loads the contact's
 * multi-data: a contact already flagged as a client goes straight to requestUserIdByVid, and
 * otherwise a confirm dialog titled with the app name offers to mark it as a client first.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.pb.Contact.MultiData;
import com.tencent.wework.foundation.model.pb.Contact.MultiDataContact;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.HashMap;
import java.util.Map;

public class JsGetCurExternalContactFunction extends JsApiHandler {
    /**
     * Filled by run from the cached app detail; an empty value after the lookup makes run fail
     * with "user not in allow list", and otherwise it titles the confirm dialog.
     */
    private String mAppName = "";
    private Context mContext = null;
    /**
     * Zero means the page has no external contact context, and run fails at once.
     */
    private long mExternalVid = 0;

    public JsGetCurExternalContactFunction(JsApiHandler2 api, Context context, long externalVid) {
        super(api, "getCurExternalContact");
        this.mContext = context;
        this.mExternalVid = externalVid;
    }

    /**
     * Null or empty input gives an empty string; otherwise the result is Base64 of the bytes in
     * the platform default charset.
     */
    private String encodeParam(String param) {
        if (StringUtils.isEmpty(param)) {
            return "";
        }
        return Base64Util.encode(param.getBytes());
    }

    /**
     * Converts the single vid to a user id through the open API and reports it on callbackId; the
     * result arrives later in the callback, not on return.
     */
    private void requestUserIdByVid(final String callbackId) {
        try {
            IOpenApi iOpenApi = IOpenApi.get();
            long[] vids = new long[]{this.mExternalVid};
            ICommonCallback callback = new ICommonCallback() {
                public void call(int errCode, long logId, long seq, byte[] result) {
                    Logger.info("I3rdJsInterface.JSFuncGetCurExternalContact", new Object[]{"call", Integer.valueOf(errCode), Long.valueOf(logId), Long.valueOf(seq)});
                    // A nonzero error code fails the call without parsing the result.
                    if (errCode != 0) {
                        JsGetCurExternalContactFunction.this.notifyFail(callbackId);
                        return;
                    }
                    // Stays empty when the list is null or holds only null pairs, and success is
                    // still reported with an empty "userId".
                    String userId = "";
                    try {
                        Map<String, Object> userIdMap = new HashMap();
                        WwOpenapi.Vid2UserIdRsp rsp = WwOpenapi.Vid2UserIdRsp.parseFrom(result);
                        if (rsp.openidList != null) {
                            for (WwOpenapi.Vid2OpenIdPair pair : rsp.openidList) {
                                if (pair != null) {
                                    // Only the first non-null pair is used, even if the response
                                    // holds more.
                                    userId = StringUtil.bytesToString(pair.openid);
                                    break;
                                }
                            }
                        }
                        userIdMap.put("userId", userId);
                        JsGetCurExternalContactFunction.this.notifySuccess(callbackId, userIdMap);
                    } catch (Throwable e) {
                        Logger.error("I3rdJsInterface.JSFuncGetCurExternalContact", new Object[]{e});
                        JsGetCurExternalContactFunction.this.notifyFail(callbackId);
                    }
                }
            };
            // Built from the calling page's extra data and page id, tying the lookup to that page.
            ApiCorpInfo extra = ApiCorpInfo.create(this.api.getExtraData(), this.api.getPageId());
            iOpenApi.TransferAppArchNodes2QYHArchNodes(null, null, vids, extra, callback);
        } catch (Exception e) {
            Logger.error("I3rdJsInterface.JSFuncGetCurExternalContact", new Object[]{"getCurExternalContact", e});
            notifyFail(callbackId);
        }
    }

    @Override
    public void run(final JsApiHandler2 api, final String callbackId, Bundle bundle) {
        // Runs before any check, so rejected calls reach it too.
        report();
        Logger.info("I3rdJsInterface.JSFuncGetCurExternalContact", new Object[]{"getCurExternalContact", callbackId});
        if (this.mExternalVid == 0) {
            notifyFail(callbackId, "without context of external contact");
            return;
        }
        try {
            String agentid = encodeParam("agentid");
            if (StringUtil.isEmpty(agentid)) {
                notifyFail(callbackId, "user not in allow list");
                return;
            }
            // The file holds the app id as text; unreadable or non-numeric content throws and
            // lands in the catch below as "user not in allow list".
            Long appId = Long.valueOf(StringUtil.bytesToString(FileUtil.readFile(FileUtil.getFilePath(agentid))));
            WwOpenapi.WSNewCorpAppDetail appDetail = IOpenApi.get().SyncGetCachedAppDetailByOpenAppID(appId.longValue());
            // The app in the agent id file counts only when it is the calling page's own app.
            if (appDetail != null && appId.longValue() == this.api.getCorpAppId()) {
                this.mAppName = StringUtil.bytesToString(appDetail.name);
            } else {
                this.mAppName = "";
            }
        } catch (Exception e) {
            Logger.warn("I3rdJsInterface.JSFuncGetCurExternalContact", new Object[]{e});
            notifyFail(callbackId, "user not in allow list");
            return;
        }
        // Also covers a mismatched app and an app detail with an empty name.
        if (StringUtil.isEmpty(this.mAppName)) {
            notifyFail(callbackId, "user not in allow list");
            return;
        }
        ContactService.getService().GetFriendMultiData(this.mExternalVid, new ICommonResultDataCallback() {
            public void onResult(int errCode, byte[] result) {
                // A nonzero error or a null result fails the call without showing any dialog.
                if (errCode == 0 && result != null) {
                    try {
                        MultiData multiData = MultiData.parseFrom(result);
                        // 0x100 marks the contact as already a client
                        if ((MultiDataContact.parseFrom(multiData.content).flag & 0x100) > 0) {
                            JsGetCurExternalContactFunction.this.requestUserIdByVid(callbackId);
                            return;
                        }
                        // The dialog uses the app name as its title, and its message and two
                        // button labels come from string resources.
                        DialogUtil.showConfirmDialog(JsGetCurExternalContactFunction.this.mContext, JsGetCurExternalContactFunction.this.mAppName, AppContext2.getString(2131827603), AppContext2.getString(2131823769), AppContext2.getString(2131823988), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // -2 is DialogInterface.BUTTON_NEGATIVE: declining ends the
                                    // call as cancelled.
                                    case -2:
                                        JsGetCurExternalContactFunction.this.notifyCancel(callbackId);
                                        return;
                                    // -1 is DialogInterface.BUTTON_POSITIVE: the contact is marked
                                    // as a client, and only on success is the user id requested.
                                    case -1:
                                        IContactManager.get().markClient(JsGetCurExternalContactFunction.this.mExternalVid, new IMarkClientCallback() {
                                            public void onResult(int errCode, String[] result, String errMsg) {
                                                if (errCode == 0) {
                                                    JsGetCurExternalContactFunction.this.requestUserIdByVid(callbackId);
                                                    return;
                                                }
                                                if (errCode == 215) {
                                                    ICustomerService.get().showCustomerAtTheLimitToOperateDialog(api.getContext(), errMsg, null);
                                                } else if (errCode == 216) {
                                                    // The expand-limit dialog appears only when the page
                                                    // context is a SuperActivity; otherwise only the
                                                    // failure is reported.
                                                    if (api.getContext() instanceof SuperActivity) {
                                                        IFriends.get().showExpandCustomerLimitDialog((SuperActivity) AppContext2.getActivity(api.getContext()), errMsg);
                                                    }
                                                } else if (errCode == 219) {
                                                    DialogUtil.showDialog(api.getContext(), null, errMsg, AppContext2.getString(2131823745), null, null, null);
                                                }
                                                JsGetCurExternalContactFunction.this.notifyFail(callbackId);
                                            }
                                        });
                                        return;
                                    // Any other button value returns without notifying the page.
                                    default:
                                        return;
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Parse errors here are only logged, and no notify call follows.
                        Logger.warn("I3rdJsInterface.JSFuncGetCurExternalContact", new Object[]{e});
                    }
                } else {
                    JsGetCurExternalContactFunction.this.notifyFail(callbackId);
                }
            }
        });
    }
}
