package com.tencent.wework.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import unnamed.AppContext2;

/**
 * Opens web pages in {@link JsWebActivity}.
 */
public class JsWebLauncher {

    /** The intent that shows the url in the web activity, under the title. */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, JsWebActivity.class);
        intent.putExtra(JsWebActivity.EXTRA_TITLE, title);
        intent.putExtra(JsWebActivity.EXTRA_URL, url);
        return intent;
    }

    /** Shows the url in the web activity; without a context the app's context starts it, in a new task. */
    public static void open(Context context, String title, String url) {
        if (context == null) {
            context = AppContext2.appContext;
        }
        Intent intent = createIntent(context, title, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String title, String url) {
        open(context, title, url);
    }

    public static void launch(Context context, String title, String url) {
        open(context, title, url);
    }
}
