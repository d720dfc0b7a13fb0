package com.tencent.wework.wedoc.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;

/** The online documents. */
public interface IWeDoc {

    /**
     * This is static on the interface, so it is reached as IWeDoc.get() and is not inherited.
     */
    static IWeDoc get() {
        return MK.service(IWeDoc.class);
    }

    /** The link message that shares the document; the callback hears 0 and the link. */
    void buildLinkMessage(Tcntdoc.QQDocItem docItem, ICommonLinkMessageCallback callback);

    /** Adds the documents' screens, each with the report id that the app dock records for it. */
    void put_DrawerManager(java.util.HashMap<Class<? extends android.app.Activity>, Long> activityReportIds);
}
