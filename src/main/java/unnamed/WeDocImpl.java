/*
 * Turns a shared online document into a link message and hands it to the callback at once. The
 * link itself holds only the document's url and title. The document's id, share code, title and
 * creator are set on a document message that rides on the link as an extension.
 */
package unnamed;

import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.wedoc.api.IWeDoc;

/** The online documents: a document shared as a link that carries it. */
public class WeDocImpl implements IWeDoc, Service {

    @Override
    public void buildLinkMessage(Tcntdoc.QQDocItem docItem, ICommonLinkMessageCallback callback) {
        WwRichmessage.TcntDocumentMessage document = new WwRichmessage.TcntDocumentMessage();
        document.docId = docItem.docid;
        document.docShareCode = docItem.docShareCode;
        document.title = docItem.title;
        document.creatorId = docItem.creatorId;
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.linkUrl = docItem.url;
        link.title = docItem.title;
        // A reader of this link gets the document fields only under the tCNT2DOCUMENTMESSAGE key;
        // the link's own fields hold just the url and title.
        link.setExtension(WwRichmessage.tCNT2DOCUMENTMESSAGE, document);
        // The result is delivered synchronously, always with code 0, since nothing in the build
        // can fail.
        callback.onResult(0, link);
    }

    /** This program has no document screen: nothing to add. */
    @Override
    public void put_DrawerManager(java.util.HashMap<Class<? extends android.app.Activity>, Long> activityReportIds) {
    }
}
