/*
 * The page's open data, injected by wwapp.initWwOpenData with the app's secrets filled in:
 * WWOpenData.getOpenData(data, callback) asks the app for the open data of the query through wwapp.getOpenData; the
 * app hands the data to WWOpenData.__callback__ under the request's id when the script's secret is its own. A
 * request that the app refuses gets null and the bridge's answer.
 */
(function (window) {
    var callbacks = {}, nextId = 1;
    window.WWOpenData = {
        __secret__: '__WW_OPEN_DATA_SECRET_VALUE__',
        __sandbox__: '__WEIXIN_SANDBOX_SECRET_VALUE__',
        getOpenData: function (data, callback) {
            var id = 'opendata' + nextId++;
            callbacks[id] = callback;
            window.WeixinJSBridge.invoke('wwapp.getOpenData', {
                callbackId: id,
                data: typeof data === 'string' ? data : JSON.stringify(data)
            }, function (res) {
                if (!/:ok$/.test(res.err_msg)) {
                    window.WWOpenData.__callback__(id, null, res);
                }
            });
        },
        __callback__: function (id, data, res) {
            var callback = callbacks[id];
            delete callbacks[id];
            if (callback) {
                callback(data, res);
            }
        }
    };
})(window);
