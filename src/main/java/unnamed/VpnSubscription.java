/*
 * Host component that VPN handlers use to obtain a login code, which is delivered with an error
 * code to the given callback.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

public abstract class VpnSubscription extends RpcComponentConfig.Component {
    public abstract void subscribe(ICommonStringCallback callback);
}
