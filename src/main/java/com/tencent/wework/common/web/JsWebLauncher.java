package com.tencent.wework.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityCallback;
import unnamed.AppContext2;
import unnamed.CallbackWrapper;

/**
 * Opens web pages in {@link JsWebActivity}.
 */
public class JsWebLauncher {

    /** The activity is named, not referenced, so that opening a page needs none of the page's own classes. */
    static final String WEB_ACTIVITY = "com.tencent.wework.common.web.JsWebActivity";
    /**
     * The extras that createIntent puts the title and url under; any reader must use these same
     * keys.
     */
    public static final String EXTRA_TITLE = "extra_web_title";
    public static final String EXTRA_URL = "extra_web_url";
    /** The app's example page (its assets), which calls some JS APIs: shown when no url is given, as from the launcher. */
    public static final String EXAMPLE_URL = "file:///android_asset/web/example.html";
    /** True when the page's url gets the login account's authorization before it loads. */
    public static final String EXTRA_AUTHORIZE = "extra_web_authorize";
    /** The page's auth type (3: another app's sign-in): such a page is shown by the web page screen, WebViewActivity. */
    public static final String EXTRA_AUTH_TYPE = "extra_auth_type";
    /** The external contact (vid) a page is opened for. */
    public static final String EXTRA_EXTERNAL_VID = "extra_web_external_vid";
    /** The user or conversation (by id) that the page acts for, such as a receipt's payer. */
    public static final String EXTRA_TO_ID = "extra_web_to_id";
    /** The kind of EXTRA_TO_ID: 0 a user, 1 a conversation. */
    public static final String EXTRA_TO_TYPE = "extra_web_to_type";
    /** The app (its id) that a page is opened for, such as a chat's sidebar page: its JS APIs answer for it. */
    public static final String EXTRA_APP_ID = "extra_web_app_id";

    /** The document (its id) that a document's page shows. */
    public static final String EXTRA_DOC_ID = "extra_web_doc_id";

    /** The range a range picker page edits: its JS APIs are bound to it. */
    public static final String EXTRA_VISUAL_RANGE = "extra_key_js_visual_range";

    /** The intent that shows the url in the web activity, under the title. */
    public static Intent createIntent(Context context, String title, String url) {
        // setClassName with a context takes that context's package, so the activity must belong to
        // the app that the context is from.
        Intent intent = new Intent().setClassName(context, WEB_ACTIVITY);
        // A null title or url is still put, as a null extra.
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    /** The callback (a CallbackWrapper) that the page calls when it is left. */
    public static final String EXTRA_CALLBACK = "extra_web_callback";

    /** A page to open: its title, its url and what is called when the user leaves it. */
    public static class Param {
        public String title;
        public String url;
        public ActivityCallback callback;
    }

    /** The intent that shows the param's page; the page calls the param's callback when it is left. */
    public static Intent createIntent(Context context, Param param) {
        // Only this overload carries a callback; the plain one leaves EXTRA_CALLBACK unset.
        return createIntent(context, param.title, param.url).putExtra(EXTRA_CALLBACK, CallbackWrapper.wrap(param.callback));
    }

    /** Shows the url in the web activity; without a context the app's context starts it. */
    public static void open(Context context, String title, String url) {
        // The intent needs a context for its class name. start gets the original context and does
        // its own fallback.
        start(context, createIntent(context == null ? AppContext2.appContext : context, title, url));
    }

    public static void openUrl(Context context, String title, String url) {
        open(context, title, url);
    }

    /** Shows the url with the auth type of the page (3: another app's sign-in); newTask starts it in a new task. */
    public static void openUrl(Context context, String title, String url, int authType, boolean newTask) {
        Intent intent = createIntent(context == null ? AppContext2.appContext : context, title, url)
                .putExtra(EXTRA_AUTH_TYPE, authType);
        // start adds the new-task flag anyway when the context is not an activity, so newTask only
        // matters when called from an activity.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    public static void launch(Context context, String title, String url) {
        open(context, title, url);
    }

    /** Starts the web activity; from a context that is not an activity it starts in a new task. */
    static void start(Context context, Intent intent) {
        if (context == null) {
            context = AppContext2.appContext;
        }
        // Android refuses to start an activity from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK, and the app's context is one such.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
