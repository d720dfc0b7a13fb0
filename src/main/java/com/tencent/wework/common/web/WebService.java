/*
 * Delegates the web service's calls rather than doing the work itself. Page-opening calls build
 * the web activity's intent with JsWebLauncher and start it through JsWebLauncher.start. The three
 * register setters pass their registers straight to JsApiDispatcher's static setters, so the
 * dispatcher holds that state, not this class. The remaining methods read values out of a JS API's
 * argument bundle or out of the launching intent's extras.
 */
package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.api.IWeb;

import unnamed.AppContext2;
import unnamed.IJsApiRegister;
import unnamed.IJsApiRegister2;
import unnamed.IJsApiRegisterVisualRange;
import unnamed.JsApiDispatcher;

/**
 * The app's {@link IWeb}: web pages open in {@link JsWebActivity}.
 */
public class WebService implements IWeb {

    @Override
    public int getInteger(Bundle args, String key, int defaultValue) {
        // A null bundle counts as a missing key, so the default is returned.
        Object value = args == null ? null : args.get(key);
        if (value instanceof Number) {
            // Any Number is narrowed by intValue, so a Double 3.9 gives 3 and a Long keeps only
            // its low 32 bits.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Whitespace around the text is trimmed first, so " 42 " gives 42, while "4.2" or
                // "abc" throws and the default is returned.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    @Override
    public void startWebActivityForAuth(Context context, String title, String url, String imageUrl,
                                        boolean flag) {
        // A null context is swapped for the app context only to build the intent; start repeats
        // that fallback and adds the new-task flag when the context is not an activity.
        Intent intent = JsWebLauncher.createIntent(context == null ? AppContext2.appContext : context, title, url);
        intent.putExtra(JsWebLauncher.EXTRA_AUTHORIZE, true);
        JsWebLauncher.start(context, intent);
    }

    @Override
    public void startWebActivityForAuth(String title, String url) {
        // The app context is never an activity, so start always adds the new-task flag here.
        startWebActivityForAuth(AppContext2.appContext, title, url, null, true);
    }

    @Override
    public void setNeedDismissProgressWhenForeground(SuperActivity activity, boolean dismiss) {
        activity.setDismissProgressOnResume(dismiss);
    }

    /** The approval pages are mini-program pages, and the mini-program runtime is not here: no rules. */
    @Override
    public List<?> initApprovalRouteRule(boolean refresh) {
        return new ArrayList<>();
    }

    /** The registers are the dispatcher's, which the web screens invoke. */
    @Override
    public void setJsApiRegister(IJsApiRegister register) {
        JsApiDispatcher.setJsApiRegister(register);
    }

    @Override
    public void setJsApiRegister2(IJsApiRegister2 register) {
        JsApiDispatcher.setJsApiRegister2(register);
    }

    @Override
    public void setJsApiRegister_visualrange(IJsApiRegisterVisualRange register) {
        JsApiDispatcher.setJsApiRegister_visualrange(register);
    }

    @Override
    public long getCurExternalVid(SuperActivity activity) {
        // This is 0 when the activity was started without the extra.
        return activity.getIntent().getLongExtra(JsWebLauncher.EXTRA_EXTERNAL_VID, 0L);
    }
}
