package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.api.Service;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.docshare.api.IDocShare;

import serverstub.ServerStore;

/**
 * The conversations' shared documents: a document opens as the web page of its address (the store's docUrl), which
 * knows its document.
 */
public class DocShareImpl implements IDocShare, Service {

    @Override
    public Intent createIntentForView(Context context, String docId, String title, long conversationRemoteId,
            int conversationType, boolean edit, boolean isCreator, long creator, int scene, int flag) {
        // Only docId finds the page; title names it, and the other arguments go unused. null when
        // the store has no address for the document, in which case the caller gets no intent.
        String url = ServerStore.get(TcntDocImpl.DOC_URL, docId);
        return url == null ? null
                : JsWebLauncher.createIntent(context, title, url).putExtra(JsWebLauncher.EXTRA_DOC_ID, docId);
    }
}
