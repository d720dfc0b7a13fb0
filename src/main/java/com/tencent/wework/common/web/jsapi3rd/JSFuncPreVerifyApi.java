package com.tencent.wework.common.web.jsapi3rd;

import android.os.Bundle;

import com.tencent.wework.common.web.JsApiPermissionWrapper;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;

import java.nio.charset.StandardCharsets;

import unnamed.JsApiHandler;
import unnamed.JsApiHandler2;
import unnamed.WebViewPermission;

/**
 * The JS SDK's config (preVerifyJSAPI): the server checks the page's signature, and the page may then call the
 * APIs of its verifyJsApiList that its app may call, with the page's id from the server.
 */
public class JSFuncPreVerifyApi extends JsApiHandler {

    /** The JS API version of the bridge, as wwapp.getAppInfo tells the page (JSApiVersion). */
    static final int JS_API_VERSION = 8;

    public JSFuncPreVerifyApi(JsApiHandler2 api) {
        super(api, "preVerifyJSAPI");
    }

    @Override
    public void run(final JsApiHandler2 api, final String callbackId, Bundle args) {
        // The url is read before the request goes out: the permissions granted later are stored
        // for this url, even if the page has moved on.
        final String url = api.getWebView().getUrl();
        WwOpenapi.CheckJsAPIReq request = new WwOpenapi.CheckJsAPIReq();
        // Missing arguments are sent as empty bytes, never as null.
        request.appid = bytes(args.getString("appId"));
        request.timestamp = bytes(args.getString("timestamp"));
        request.noncestr = bytes(args.getString("nonceStr"));
        request.signature = bytes(args.getString("signature"));
        request.url = bytes(url);
        String[] apis = args.getStringArray("verifyJsApiList");
        // A missing verifyJsApiList gives an empty list, not a failure.
        request.jsapilist = new byte[apis == null ? 0 : apis.length][];
        for (int i = 0; i < request.jsapilist.length; i++) {
            request.jsapilist[i] = bytes(apis[i]);
        }
        IOpenApi.get().CheckJSAPI(request, new CheckJSAPICallback() {
            @Override
            public void onResult(int errCode, String[] authorizedApis, long extraCookie, long permissionMask) {
                if (errCode != 0) {
                    // The failure message is the first returned entry, else the code as text:
                    // error 5 with no list gives "5".
                    notifyFail(callbackId, authorizedApis != null && authorizedApis.length > 0
                            ? authorizedApis[0] : String.valueOf(errCode));
                    return;
                }
                WebViewPermission permission = api.getConfig().getBridgeRequest();
                // Without a bridge request the permissions are not stored, yet the page is still
                // told that it succeeded.
                if (permission != null) {
                    permission.updatePermission(url, new JsApiPermissionWrapper(authorizedApis), 0);
                }
                // The verified page: its id from the server, and the JS API version it runs on (wwapp.getAppInfo's).
                api.setPageId(extraCookie);
                api.setApiVersion(JS_API_VERSION);
                notifySuccess(callbackId, null);
            }
        });
    }

    private static byte[] bytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
