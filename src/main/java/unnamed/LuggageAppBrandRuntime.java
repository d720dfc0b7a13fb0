/*
 * Extends the base mini-program runtime with a lazily computed remote-debug flag, a performance
 * monitoring panel and two services registered in onCreate. isRemoteDebug() derives the flag from
 * the init config and caches it, and updateConfig compares that cached value with the incoming
 * config, clearing the cache and requesting a restart in the cases it checks before delegating to
 * the base. onReady attaches the panel through showPerformancePanel and onDestroy detaches it
 * through hidePerformancePanel. onReceiveReturnData builds a modified copy of the current config
 * and feeds it into updateConfig.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.luggage.sdk.config.AppBrandInitConfigLU;
import com.tencent.luggage.sdk.config.AppBrandSysConfigLU;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.IRuntimeContainerHandler;
import com.tencent.mm.plugin.appbrand.appcache.AssetReader;
import com.tencent.mm.plugin.appbrand.appcache.IReader;
import com.tencent.mm.plugin.appbrand.config.AppBrandInitConfig;
import com.tencent.mm.plugin.appbrand.performance.AppBrandPerformanceManager;
import com.tencent.mm.plugin.appbrand.permission.AppRuntimeApiPermissionController;
import com.tencent.mm.plugin.appbrand.permission.IJsApiBannedAlertService;
import com.tencent.mm.plugin.appbrand.permission.IJsApiInvokeLogLimiter;
import com.tencent.mm.plugin.appbrand.permission.JsApiBannedAlertServiceLU;
import com.tencent.mm.plugin.appbrand.permission.JsApiInvokeLogLimiterLU;
import com.tencent.mm.plugin.appbrand.report.AppBrandStatObject;
import com.tencent.mm.plugin.appbrand.ui.AppBrandUIPerformancePanel;
import com.tencent.mm.sdk.platformtools.Util;

/**
 * 小程序运行时类，runtime 级别的信息储存在实例里，每个小程序关联一份自己的
 * <code>AppBrandRuntime</code> 对象。
 */
public class LuggageAppBrandRuntime extends AppBrandRuntime {

    public LuggageAppBrandRuntime(Activity activity, IRuntimeContainerHandler containerHandler) {
        super(activity, containerHandler);
    }

    private static final String TAG = "Luggage.AppBrandRuntimeLU";
    /**
     * Null means not yet computed; isRemoteDebug() fills it on first call and updateConfig resets
     * it to null so the next call derives it again from getInitConfig().
     */
    private Boolean mIsRemoteDebug = null;
    /**
     * Non-null only between a successful showPerformancePanel and the next hidePerformancePanel,
     * which sets it back to null.
     */
    private AppBrandUIPerformancePanel mPerformancePanel;

    public IReader getLibReader() {
        return AssetReader.INSTANCE;
    }

    protected AppBrandUIPerformancePanel createPerformancePanel() {
        return new AppBrandUIPerformancePanel(getContext(), this);
    }

    public AppRuntimeApiPermissionController getApiPermissionController() {
        // Builds a new controller on every call rather than reusing one.
        return new AppRuntimeApiPermissionController(this, -1, true);
    }

    @Override
    public AppBrandSysConfigLU getSysConfig() {
        return (AppBrandSysConfigLU) getConfig(AppBrandSysConfigLU.class, false);
    }

    /**
     * The cast assumes the runtime container is an AppBrandRuntimeContainer; any other container
     * type throws ClassCastException here.
     */
    public void load(AppBrandInitConfigLU initConfig, AppBrandStatObject statObject) {
        ((AppBrandRuntimeContainer) getRuntimeContainer()).load(this, initConfig, statObject);
    }

    public AppBrandUIPerformancePanel getPerformancePanel() {
        return mPerformancePanel;
    }

    public AppBrandStatObject getStatObject() {
        return getInitConfig().getStatObject();
    }

    @Override
    public AppBrandInitConfigLU getInitConfig() {
        return (AppBrandInitConfigLU) super.getInitConfig();
    }

    protected final boolean hidePerformancePanel() {
        // Returns true whenever a panel was held, even one with no ViewGroup parent, which is then
        // dropped without hide() being called.
        if (null != mPerformancePanel) {
            if (mPerformancePanel.getParent() instanceof ViewGroup) {
                mPerformancePanel.hide();
                ((ViewGroup) mPerformancePanel.getParent()).removeView(mPerformancePanel);
            }
            mPerformancePanel = null;
            return true;
        }
        return false;
    }

    public boolean isRemoteDebug() {
        if (mIsRemoteDebug != null) {
            return mIsRemoteDebug;
        }
        mIsRemoteDebug = isRemoteDebug(getInitConfig());
        return mIsRemoteDebug;
    }

    // 仅当配置开启远程调试且由扫码场景打开时才算远程调试
    private static boolean isRemoteDebug(final AppBrandInitConfigLU initConfig) {
        return initConfig.isRemoteDebug && isScanCodeOpen(initConfig);
    }

    private static boolean isScanCodeOpen(final AppBrandInitConfigLU initConfig) {
        final AppBrandStatObject statObject = initConfig.getStatObject();
        // Only these three scene values count as a scan-code open; for example the scene 1038 set
        // by onReceiveReturnData gives false here.
        return statObject.scene == 1011 || statObject.scene == 1012 || statObject.scene == 1013;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerService(IJsApiInvokeLogLimiter.class, JsApiInvokeLogLimiterLU.INSTANCE);

        registerService(IJsApiBannedAlertService.class, new JsApiBannedAlertServiceLU(this));
    }

    public void onReceiveReturnData(AppBrandInitConfig config, Object data) {
        // The clone is what gets modified and passed on; the current config is not changed
        // directly in this method.
        AppBrandInitConfigLU initConfig = getInitConfig().clone();

        AppBrandStatObject statObject = new AppBrandStatObject();
        statObject.scene = 1038;
        if (config instanceof AppBrandInitConfigLU) {
            // For an appId of a1, a session id of s and an appServiceType of 3 the note becomes
            // a1:s:1003; configs of any other type leave sceneNote unset.
            statObject.sceneNote = config.appId + ':' + ((AppBrandInitConfigLU) config).getVisitingSessionId()
                    + ':' + (1000 + ((AppBrandInitConfigLU) config).appServiceType);
        }
        initConfig.startTime = Util.nowMilliSecond();
        initConfig.resetSession();
        initConfig.attachStatObject(statObject);
        updateConfig(initConfig);
    }

    @Override
    public void updateConfig(AppBrandInitConfig initConfig) {
        // Before initialization the base updateConfig is skipped as well, so the incoming config
        // is not applied at all.
        if (!initialized()) {
            return;
        }
        boolean isLockRemoteDebug = isRemoteDebug();
        boolean isChangeRemoteDebug = isLockRemoteDebug != isRemoteDebug((AppBrandInitConfigLU) initConfig);
        // A restart is requested when debug was off and the new config turns it on, or when it was
        // on and the new config turns it off while still being a scan-code open; for example
        // cached true with a new config whose isRemoteDebug is false restarts at scene 1011, but
        // at scene 1038 nothing restarts and the cached true is kept.
        if ((!isLockRemoteDebug && isChangeRemoteDebug) || (isLockRemoteDebug && isChangeRemoteDebug && isScanCodeOpen((AppBrandInitConfigLU) initConfig))) {
            mIsRemoteDebug = null;
            setWillRestart();
        }
        super.updateConfig(initConfig);
    }


// AppBrand 统一处理 性能监控面板 显示状态切换
    protected final boolean showPerformancePanel() {
        // Returns false with no side effects when panels are disabled or one is already held.
        if (!AppBrandPerformanceManager.isPanelEnabled(this)) {
            return false;
        }
        if (null != mPerformancePanel) {
            return false;
        }

        // Monitoring starts before the panel exists, so true is returned even if an override of
        // createPerformancePanel returns null and nothing is attached.
        AppBrandPerformanceManager.startMonitoring(this);

        mPerformancePanel = createPerformancePanel();
        if (null != mPerformancePanel) {
            final ViewGroup contentView = getContentView();
            contentView.addView(mPerformancePanel);
            mPerformancePanel.show();
        }
        return true;
    }

    // 就绪时开启性能监控面板
    public void onReady() {
        // The result is ignored, so a disabled or already shown panel makes this call do nothing.
        showPerformancePanel();
    }

    /**
     * 销毁 Runtime 时隐藏并移除性能监控面板
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The panel is removed only after the base teardown has run.
        hidePerformancePanel();
    }


}
