/*
 * Called with the JS API handler once its bridge is ready.
 */
package unnamed;

public interface JsApiInitListener {
    void onBridgeReady(JsApiHandler2 _api);
}
