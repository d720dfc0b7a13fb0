package unnamed;

import android.net.Uri;

/**
 * isVPNOnline for the "cmgshield" scheme. That VPN app is reached by link only and reports its results as
 * "topic_jsapi" events of action 100 carrying the link (start=true|false) and the result (0 is success): the VPN
 * is online (state 1) after a successful start until a stop.
 */
public class VpnRpcTransport extends RpcComponent implements VpnHandler {

    /**
     * Shared by all instances; written by the event observer and read by handle without locking.
     */
    private static boolean online;

    private static final PstnDataObserver RESULTS = new PstnDataObserver() {
        @Override
        public void onTPFEvent(String topic, int action, int appid, int ret, Object commEvent) {
            if (action == 100 && commEvent instanceof Uri) {
                // A missing start parameter reads as false, so the event counts as a stop.
                boolean start = Boolean.valueOf(((Uri) commEvent).getQueryParameter("start"));
                // appid carries the result here. A start sets online only on 0; a failed stop
                // keeps the state, so online stays online.
                online = start ? appid == 0 : online && appid != 0;
            }
        }
    };

    static {
        // Registered when the class loads, so results sent before this class is first used are
        // missed.
        AppUtil.getInstance().addObserver(RESULTS, "topic_jsapi");
    }

    @Override
    public void handle(VpnRequest request, RpcCallback<VpnStateResponse> callback) {
        VpnStateResponse response = new VpnStateResponse();
        response.state = online ? 1 : 0;
        callback.onResponse(response);
    }

    @Override
    public boolean accept(String scheme) {
        return "cmgshield".equals(scheme);
    }
}
