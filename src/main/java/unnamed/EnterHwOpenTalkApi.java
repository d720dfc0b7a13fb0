/*
 * Joins an open talk session from a JS call, guarded by a per-instance rate limit, code length
 * checks, a VoIP lock and a phone-busy check. The code may be prefixed with the current corp's
 * normalized scorp id before the asynchronous enter request. That request's done and fail
 * callbacks answer the page and shorten the rate-limit window.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.voip.api.IVoip;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import java.util.HashMap;
import java.util.Map;

public class EnterHwOpenTalkApi extends JsApiHandler {
    /**
     * Uptime in milliseconds before which new calls are refused; 0 lets the first call through.
     */
    private long lastInvokeTime = 0;

    public EnterHwOpenTalkApi(JsApiHandler2 api) {
        super(api, "enterHWOpenTalk");
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle json) {
        final Map<String, Object> 返回json = new HashMap<>();

        final long 呼叫方法刻度 = SystemClock.uptimeMillis();
        // Example: a call at uptime 10000 sets the limit to 12000, so a call at 11000 fails; once
        // the enter request finishes, the limit drops to 10500.
        if (呼叫方法刻度 < lastInvokeTime) {
            notifyFail(callbackId, "invoke frequency limit");
            return;
        }
        lastInvokeTime = 呼叫方法刻度 + 2000;

        final String jsonCode = json.getString("code");
        final String jsonTicket = json.getString("ticket");

        if (jsonCode == null) {
            notifyFail(callbackId, "code required");
            return;
        }

        // Accepted codes are 1 to 256 characters long.
        int nCodeLength = jsonCode.length();
        if (nCodeLength == 0) {
            notifyFail(callbackId, "code is empty");
            return;
        }

        if (nCodeLength > 256) {
            notifyFail(callbackId, "code is out of length, which must be limit in 256");
            return;
        }

        final String code;
        int businessType = 3;

        // use_code_only defaults to the feature switch. When it resolves false, the code becomes
        // scorpid + "_" + code; for example, "s1" and "42" give "s1_42".
        if (!JsUtil.getBoolean(json, "use_code_only", BuildConfig.featureSwitch.isEnabled())) {
            long corpid = 0;
            try {
                corpid = MK.service(IAccount.class).getCorpId();
                String scorpid = IEnterpriseMgr.get().getBriefCorpInfo(corpid).scorpId;
                scorpid = StringUtil.normalize(scorpid);
                code = scorpid + "_" + jsonCode;
            } catch (Exception ex) {
                Logger3.warn("JsFuncEnterHWOpenTalk", "enterHWOpenTalk fail, corpid=", corpid, ", err:", ex);
                notifyFail(callbackId, "bad corpid");
                return;
            }
        } else {
            code = jsonCode;
        }

        Logger3.warn("JsFuncEnterHWOpenTalk", "enterHWOpenTalk code=", jsonCode, code);

        // Business type 3 is passed to the lock unchanged.
        if (!IVoip.get().acquireLocked(businessType)) {
            notifyFail(callbackId, "enterHWOpenTalk fail, try 'queryCurrHWOpenTalk' to get some reason.");
            return;
        }

        try {
            if (IPstn.get().isPstnBusyOnly()) {
                notifyFail(callbackId, "enterHWOpenTalk fail, syscall busy");
                return;
            }
        } catch (Exception ex) {
            Logger3.warn("JsFuncEnterHWOpenTalk", "enterHWOpenTalk syscall check err:", ex);
        }

        // The ticket may be null and is passed through as read; the success answer carries an
        // empty map.
        IVoip.get().enterOpenTalk(null, code, jsonTicket).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void unused) {
                lastInvokeTime = 呼叫方法刻度 + 500;
                notifySuccess(callbackId, 返回json);
            }
        }).fail(new FailCallback<String>() {
            @Override
            public void onFail(String reason) {
                Logger3.warn("JsFuncEnterHWOpenTalk", "enterHWOpenTalk fail, sdk type=",
                        IVoip.get().getType(), " reason=", reason);
                lastInvokeTime = 呼叫方法刻度 + 500;
                notifyFail(callbackId, reason);
            }
        });
    }
}
