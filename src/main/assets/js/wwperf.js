/*
 * The page's performance report: once configured (wwperf.config, with the app's settings) and loaded, the page's
 * timings go to the app through the bridge's innerSaveWebPerformance.
 */
(function (window) {
    if (window.wwperf) {
        return;
    }
    var settings = null;

    function report() {
        var timing = window.performance && window.performance.timing;
        if (!settings || !timing || !window.WeixinJSBridge) {
            return;
        }
        var data = {config: settings, url: window.location.href, timing: {
            navigationStart: timing.navigationStart,
            domainLookup: timing.domainLookupEnd - timing.domainLookupStart,
            connect: timing.connectEnd - timing.connectStart,
            response: timing.responseEnd - timing.requestStart,
            domReady: timing.domContentLoadedEventEnd - timing.navigationStart,
            load: timing.loadEventEnd - timing.navigationStart
        }};
        window.WeixinJSBridge.invoke('innerSaveWebPerformance', {perf_data: JSON.stringify(data)});
    }

    window.wwperf = {
        config: function (config) {
            settings = config;
            if (document.readyState === 'complete') {
                report();
            } else {
                window.addEventListener('load', function () {
                    setTimeout(report, 0);
                });
            }
        }
    };
})(window);
