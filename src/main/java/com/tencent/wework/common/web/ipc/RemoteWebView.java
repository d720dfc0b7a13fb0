package com.tencent.wework.common.web.ipc;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * The web view of a page shown for another process; its JS bridge is a {@code RemoteJsApiHandlerImpl}.
 */
public class RemoteWebView extends WebView {

    /**
     * There is no (Context, AttributeSet) constructor, so layout XML cannot inflate this view.
     */
    public RemoteWebView(Context context) {
        super(context);
    }
}
