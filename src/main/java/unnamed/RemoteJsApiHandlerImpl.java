/*
 * A JsApiHandler2 for a RemoteWebView that starts with an empty handler map and shares its
 * parent's config. Its public binder is a stub that adds no methods.
 */
package unnamed;

import com.tencent.wework.common.web.ipc.RemoteWebView;

import java.util.LinkedHashMap;

public class RemoteJsApiHandlerImpl extends JsApiHandler2 {
    public final IRemoteJsApiHandler.RemoteJsApiHandlerStub binder;
    private JsApiHandler2 parent;

    public RemoteJsApiHandlerImpl(RemoteWebView remoteWebView, JsApiHandler2 parent) {

        super(remoteWebView, new LinkedHashMap<>(0), parent.getConfig());
        binder = new IRemoteJsApiHandler.RemoteJsApiHandlerStub() {
        };
        this.parent = parent;
    }
}
