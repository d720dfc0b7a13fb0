/*
 * Holds one shared instance with a list of network-change observers. dispatchNetworkChange calls
 * each observer in list order and passes the instance. A throwable from any observer is swallowed
 * and ends the loop, so observers after it are not notified.
 */
package unnamed;

import com.tencent.wework.api.network.NetworkChangeObserver;
import com.tencent.wework.api.network.NetworkManager;

import java.util.LinkedList;

public class NetworkManagerImpl implements NetworkManager {

    static NetworkManagerImpl INSTANCE = new NetworkManagerImpl();
    private final LinkedList<NetworkChangeObserver> observers = new LinkedList<>();


    public static void dispatchNetworkChange() {
        try {
            for (NetworkChangeObserver observer: INSTANCE.observers) {
                observer.onNetworkChanged(INSTANCE);
            }
        } catch (Throwable unused) {}
    }

    public int getPriority() {
        return 1;
    }

}
