package com.tencent.wework.common.web.api;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.common.controller.SuperActivity;

import unnamed.IJsApiRegister;
import unnamed.IJsApiRegister2;
import unnamed.IJsApiRegisterVisualRange;

/**
 * The web pages of the app: opening a page and reading a JS API's arguments.
 */
public interface IWeb extends Service {

    /**
     * This is the registered IWeb, such as WebService. Nothing here keeps the result, so each call
     * looks it up again; hold on to it if it is used often.
     */
    static IWeb get() {
        return MK.service(IWeb.class);
    }

    /**
     * Reads a JS API argument as an int: a number is taken as it is, a string is parsed as a decimal number;
     * a missing key, another type or an unparsable string gives the default.
     */
    int getInteger(Bundle args, String key, int defaultValue);

    /**
     * Opens the page in the web activity after adding the login account's authorization to its url; the web activity
     * here uses neither the image nor the flag.
     */
    void startWebActivityForAuth(Context context, String title, String url, String imageUrl, boolean flag);

    /** Opens the page in the web activity from the app's context, after adding the authorization to its url. */
    void startWebActivityForAuth(String title, String url);

    /** Closes the screen's progress dialog when the screen comes back to the foreground (after another app). */
    void setNeedDismissProgressWhenForeground(SuperActivity activity, boolean dismiss);

    /** The route rules (com.tencent.wework.api.config.AppRouteRule) of the approval pages. */
    List<?> initApprovalRouteRule(boolean refresh);

    /** Sets the register of the JS APIs that the app's web screen gives its pages. */
    void setJsApiRegister(IJsApiRegister register);

    /** Sets the register of the JS APIs that the third-party web screen gives its pages. */
    void setJsApiRegister2(IJsApiRegister2 register);

    /** Sets the register of the JS APIs that a range picker page gets, bound to its range. */
    void setJsApiRegister_visualrange(IJsApiRegisterVisualRange register);

    /** The external contact (vid) the page's activity was opened for, 0 for none. */
    long getCurExternalVid(SuperActivity activity);
}
