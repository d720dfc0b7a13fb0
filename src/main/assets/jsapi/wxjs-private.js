/*
 * The page side of the private pages' JS bridge (MiJSBridge): the bridge of wxjs-3rd.js (loaded first) on the
 * private bridge's urls; the app answers with _handleMessageFromMi.
 */
(function (window) {
    if (!window.MiJSBridge && window.__createJsBridge) {
        var bridge = window.__createJsBridge('mi', 'MiJSBridgeReady');
        bridge._handleMessageFromMi = bridge._handleMessage;
        window.MiJSBridge = bridge;
    }
})(window);
