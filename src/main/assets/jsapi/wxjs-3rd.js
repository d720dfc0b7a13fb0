/*
 * The page side of the app's JS bridge (WeixinJSBridge). A call is queued and the page navigates to the bridge's
 * dispatch url; the app then asks for the queue (_fetchQueue), which the page hands over as base64 JSON in a
 * setresult url; the app answers each call with _handleMessageFromWeixin (a callback by its id) and sends events
 * the same way ("sys:init" when the bridge is ready). __createJsBridge makes the same bridge on other urls.
 */
(function (window, document) {
    function createBridge(scheme, readyEvent) {
        var queue = [], callbacks = {}, handlers = {}, nextId = 1, frame = null;

        function navigate(url) {
            if (!frame) {
                frame = document.createElement('iframe');
                frame.style.display = 'none';
                document.documentElement.appendChild(frame);
            }
            frame.src = url;
        }

        var bridge = {
            invoke: function (func, params, callback) {
                var id = String(nextId++);
                if (callback) {
                    callbacks[id] = callback;
                }
                queue.push({__msg_type: 'call', func: func, __callback_id: id, __params: params || {}});
                navigate(scheme + '://dispatch_message/');
            },
            on: function (event, handler) {
                handlers[event] = handler;
            },
            _fetchQueue: function () {
                var json = JSON.stringify(queue);
                queue = [];
                navigate(scheme + '://private/setresult/SCENE_FETCHQUEUE&' + btoa(unescape(encodeURIComponent(json))));
            },
            _continueSetResult: function () {
                if (queue.length > 0) {
                    navigate(scheme + '://dispatch_message/');
                }
            },
            _handleMessage: function (message) {
                var params = message.__params || {};
                if (message.__msg_type === 'callback') {
                    var callback = callbacks[message.__callback_id];
                    delete callbacks[message.__callback_id];
                    if (callback) {
                        callback(params);
                    }
                } else if (message.__msg_type === 'event') {
                    if (handlers[message.__event_id]) {
                        handlers[message.__event_id](params);
                    }
                    if (message.__event_id === 'sys:init') {
                        var ready = document.createEvent('Events');
                        ready.initEvent(readyEvent, true, true);
                        document.dispatchEvent(ready);
                    }
                }
            }
        };
        return bridge;
    }

    window.__createJsBridge = createBridge;
    if (!window.WeixinJSBridge) {
        var bridge = createBridge('weixin', 'WeixinJSBridgeReady');
        bridge._handleMessageFromWeixin = bridge._handleMessage;
        window.WeixinJSBridge = bridge;
    }
})(window, document);
