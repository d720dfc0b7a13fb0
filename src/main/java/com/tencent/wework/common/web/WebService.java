package com.tencent.wework.common.web;

import android.content.Context;
import android.os.Bundle;

import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.login.api.IAccount;

import unnamed.AppContext2;
import unnamed.UrlAuthHelper;

/**
 * The app's {@link IWeb}: web pages open in {@link JsWebActivity}.
 */
public class WebService implements IWeb {

    @Override
    public int getInteger(Bundle args, String key, int defaultValue) {
        Object value = args == null ? null : args.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    @Override
    public void startWebActivityForAuth(final Context context, final String title, String url, String imageUrl,
                                        boolean shareable) {
        UrlAuthHelper.authorizeUrl(url, IAccount.get().getLoginUserId(),
                (authedUrl, st) -> JsWebLauncher.open(context, title, authedUrl));
    }

    @Override
    public void startWebActivityForAuth(String title, String url) {
        startWebActivityForAuth(AppContext2.appContext, title, url, null, true);
    }
}
