package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.List;

import serverstub.ServerStore;

/** The corp apps' details, as the server's store holds them (kind "appDetail": a WSNewCorpAppDetail under the app's id). */
public final class CorpAppManager {

    private CorpAppManager() {
    }

    /** Hands the callback the details of every app in the store (as bytes), with result 0. */
    public static void ForceGetNewSystemCorpAppDetailListFromServer(ICommonResultArrayDataCallback callback) {
        // The array follows the store's list order.
        List<WwOpenapi.WSNewCorpAppDetail> details = ServerStore.list("appDetail");
        // An empty store gives a zero-length array, still with result 0.
        byte[][] datas = new byte[details.size()][];
        for (int i = 0; i < datas.length; i++) {
            // Each detail is encoded on its own, so the receiver parses each entry as one
            // WSNewCorpAppDetail.
            datas[i] = MessageNano.toByteArray(details.get(i));
        }
        callback.onResult(0, datas);
    }

    /** The details are read from the store each time, so there is no cached list to drop. */
    public static void doForceRefreshAllCorpAppDetailListFromServer() {
    }
}
