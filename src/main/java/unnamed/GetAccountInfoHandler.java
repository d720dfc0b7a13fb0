/*
 * Answers a JavaScript request with the signed-in account's details, read synchronously from the
 * account and enterprise services and returned in one success result.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;

import java.util.Map;

public class GetAccountInfoHandler implements JsCommandHandler {
    private SuperActivity activity;

    public GetAccountInfoHandler(SuperActivity activity) {
        this.activity = activity;
    }

    @Override // unnamed.JsCommandHandler
    public void run(JsApiHandler2 api, String callbackId, Bundle args) {
        // Keys and values alternate in the toMap arguments. vid and corpid are boxed as Long, and
        // ename and cname come from getLoginUserName called with true and false respectively.
        Map<String, Object> data = JsUtil.toMap("vid", Long.valueOf(MK.service(IAccount.class).getCurrentVid()), "ename", MK.service(IAccount.class).getLoginUserName(true), "cname", MK.service(IAccount.class).getLoginUserName(false), "corpid", Long.valueOf(IEnterpriseMgr.get().getCurrentCorpId()), "imageUrl", MK.service(IAccount.class).getLoginUserHeadUrl());
        api.onResult(callbackId, 0, data);
    }
}
