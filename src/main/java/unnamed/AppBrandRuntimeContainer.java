package unnamed;

import com.tencent.luggage.sdk.config.AppBrandInitConfigLU;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.IRuntimeContainerHandler;
import com.tencent.mm.plugin.appbrand.report.AppBrandStatObject;

/**
 * The container that mini-program runtimes are loaded in: loading attaches how the mini program
 * was opened to its launch config and starts the runtime with it.
 */
public class AppBrandRuntimeContainer implements IRuntimeContainerHandler {

    public void load(AppBrandRuntime runtime, AppBrandInitConfigLU initConfig, AppBrandStatObject statObject) {
        // The stat object is attached before init, so the runtime starts with how the mini program
        // was opened already in its config.
        initConfig.attachStatObject(statObject);
        runtime.init(initConfig);
    }
}
