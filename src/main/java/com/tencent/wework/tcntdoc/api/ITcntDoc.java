package com.tencent.wework.tcntdoc.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.callback.ICommonStringCallback;

/**
 * The online documents: where a document is opened.
 */
public interface ITcntDoc extends Service {

    /**
     * This is static on the interface, so it is called as ITcntDoc.get() and is not inherited.
     */
    static ITcntDoc get() {
        return MK.service(ITcntDoc.class);
    }

    /**
     * The url that opens the document now (its share link with useShareLink), opened from the source; the
     * callback gets 0 and the url, or an error code.
     */
    void getJumpUrl(boolean useShareLink, String docId, String source, int refreshType, ICommonStringCallback callback);
}
