package unnamed;

import android.net.Uri;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.tcntdoc.api.ITcntDoc;

import serverstub.ServerStore;

/**
 * The online documents, answered from the server's store: kind {@link #DOC_URL} holds a document's url under its
 * id, kind {@link #DOC_SHARE_URL} its share link.
 */
public class TcntDocImpl implements ITcntDoc {

    public static final String DOC_URL = "docUrl";
    public static final String DOC_SHARE_URL = "docShareUrl";
    /** Error code of a document the server does not know. */
    public static final int ERROR_NO_DOC = 1;

    /** The document's url with the source and the refresh type as its query. */
    @Override
    public void getJumpUrl(boolean useShareLink, String docId, String source, int refreshType,
                           ICommonStringCallback callback) {
        // useShareLink picks which kind is read. A document stored only under one kind fails when
        // the other is asked for.
        String url = ServerStore.get(useShareLink ? DOC_SHARE_URL : DOC_URL, docId);
        if (url == null) {
            // Callers tell success by code 0; on failure the url is null.
            callback.onResult(ERROR_NO_DOC, null);
            return;
        }
        // appendQueryParameter encodes the values and keeps any existing query: "…?a=1" becomes
        // "…?a=1&source=s&refresh=2".
        callback.onResult(0, Uri.parse(url).buildUpon().appendQueryParameter("source", source)
                .appendQueryParameter("refresh", String.valueOf(refreshType)).build().toString());
    }
}
