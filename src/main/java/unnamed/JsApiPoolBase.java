/*
 * Builds two name-keyed registries of JS API handler objects, one for page contexts and one for
 * the app service, and hands them out as maps. A subclass or same-package caller creates the pool,
 * since the constructor is protected, then calls createForPage or createForAppService. Each of
 * these runs its init method to fill the matching map through the add helpers, then returns that
 * map itself. Every entry is keyed by the handler's own getName value; null handlers and names
 * that Util.isNullOrNil rejects are dropped, and a later registration under an existing name
 * replaces the earlier one. The two maps share no entries: a handler type listed in both gets a
 * separate instance in each.
 */
package unnamed;

import com.tencent.mm.plugin.appbrand.debugger.JsApiRemoteDebugInfo;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiCaptureScreen;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiGetMenuButtonBoundingClientRect;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiGetPermissionBytes;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiGetPublicVersion;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiGetSetting;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiGetSystemInfoLU;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiMakePhoneCall;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiOpenLink;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiOpenUrl;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiPageNotFoundCallback;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiSetEnableDebug;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiSystemLog;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiTraceEvent;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiUpdatePerformanceData;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiVerifyPlugin;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiWriteCommData;
import com.tencent.mm.plugin.appbrand.jsapi.WebSocketCustomizeForWxa;
import com.tencent.mm.plugin.appbrand.jsapi.appdownload.JsApiGetInstallState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiCreateAudioInstance;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiDestroyInstanceAudio;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiGetAudioState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiGetAvailableAudioSources;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiGetBackgroundAudioState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiGetMusicPlayerState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiOperateAudio;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiOperateBackgroundAudio;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiSetAudioStateWxaApp;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiSetBackgroundAudioState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiSetInnerAudioOption;
import com.tencent.mm.plugin.appbrand.jsapi.autofill.JsApiDeleteUserAutoFillData;
import com.tencent.mm.plugin.appbrand.jsapi.autofill.JsApiGetUserAutoFillData;
import com.tencent.mm.plugin.appbrand.jsapi.autofill.JsApiRequestAuthUserAutoFillData;
import com.tencent.mm.plugin.appbrand.jsapi.autofill.JsApiSetUserAutoFillData;
import com.tencent.mm.plugin.appbrand.jsapi.bio.soter.JsApiLuggageCheckBioEnrollment;
import com.tencent.mm.plugin.appbrand.jsapi.bio.soter.JsApiLuggageCheckIsSupportSoterAuthentication;
import com.tencent.mm.plugin.appbrand.jsapi.bio.soter.JsApiLuggageStartSoterAuthentication;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiCloseBLEConnection;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiCloseBluetoothAdapter;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiCreateBLEConnection;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiGetBLEDeviceCharacteristics;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiGetBLEDeviceServices;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiGetBluetoothAdapterState;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiGetBluetoothDevices;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiGetConnectedBluetoothDevices;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiNotifyBLECharacteristicValueChanged;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiOpenBluetoothAdapter;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiReadBLECharacteristicValue;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiStartBluetoothDevicesDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiStopBluetoothDevicesDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.JsApiWriteBLECharacteristicValue;
import com.tencent.mm.plugin.appbrand.jsapi.camera.JsApiInsertCamera;
import com.tencent.mm.plugin.appbrand.jsapi.camera.JsApiOperateCamera;
import com.tencent.mm.plugin.appbrand.jsapi.camera.JsApiRemoveCamera;
import com.tencent.mm.plugin.appbrand.jsapi.camera.JsApiUpdateCamera;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiCanvasGetImageData;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiCanvasPutImageData;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiCanvasToTempFilePath;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiCanvasToTempFilePathSync;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiDrawCanvas;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiInsertCanvas;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiMeasureText;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiRemoveCanvas;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.JsApiUpdateCanvas;
import com.tencent.mm.plugin.appbrand.jsapi.contact.JsApiAddPhoneContact;
import com.tencent.mm.plugin.appbrand.jsapi.contact.JsApiChooseContact;
import com.tencent.mm.plugin.appbrand.jsapi.contact.JsApiSearchContacts;
import com.tencent.mm.plugin.appbrand.jsapi.container.JsApiInsertPositioningContainer;
import com.tencent.mm.plugin.appbrand.jsapi.container.JsApiRemovePositioningContainer;
import com.tencent.mm.plugin.appbrand.jsapi.container.JsApiUpdatePositioningContainer;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiAnimateCoverView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiInsertImageView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiInsertScrollView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiInsertTextView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiRemoveImageView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiRemoveScrollView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiRemoveTextView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiUpdateImageView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiUpdateScrollView;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.JsApiUpdateTextView;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiAccessAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiAccessSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiAppendFile;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiAppendFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiCopyFileAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiCopyFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiFileStatAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiFileStatSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiGetFileInfo;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiGetSavedFileInfo;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiGetSavedFileList;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiIsdirAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiIsdirSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiMkDirAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiMkDirSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiReadDirAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiReadDirSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiReadFileAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiReadFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiRemoveSavedFile;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiRenameFileAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiRenameFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiRmdirAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiRmdirSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiSaveFile;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiSaveFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiUnlinkAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiUnlinkSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiUnzip;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiWriteFileAsync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiWriteFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.ibeacon.JsApiGetBeacons;
import com.tencent.mm.plugin.appbrand.jsapi.ibeacon.JsApiStartBeaconDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.ibeacon.JsApiStopBeaconDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiHideKeyboard;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiInsertTextArea;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiRemoveTextArea;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiSetKeyboardValue;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiShowKeyboard;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiUpdateInput;
import com.tencent.mm.plugin.appbrand.jsapi.input.JsApiUpdateTextArea;
import com.tencent.mm.plugin.appbrand.jsapi.lbs.JsApiEnableLocationUpdateWxa;
import com.tencent.mm.plugin.appbrand.jsapi.lbs.JsApiGetLocationWxa;
import com.tencent.mm.plugin.appbrand.jsapi.map.MapJsApiExt;
import com.tencent.mm.plugin.appbrand.jsapi.media.JsApiCompressImage;
import com.tencent.mm.plugin.appbrand.jsapi.media.JsApiGetImageInfo;
import com.tencent.mm.plugin.appbrand.jsapi.media.JsApiSaveImageToPhotosAlbum;
import com.tencent.mm.plugin.appbrand.jsapi.media.JsApiSaveVideoToPhotosAlbum;
import com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.JsApiExitMiniProgram;
import com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.JsApiNavigateBackMiniProgram;
import com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.JsApiNavigateToMiniProgram;
import com.tencent.mm.plugin.appbrand.jsapi.modularize.JsApiCreateLoadSubPackageTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiCreateDownloadTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiCreateRequestTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiCreateSocketTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiCreateUploadTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiOperateDownloadTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiOperateLocalServicesScan;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiOperateRequestTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiOperateSocketTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiOperateUploadTask;
import com.tencent.mm.plugin.appbrand.jsapi.nfc.JsApiGetHCEState;
import com.tencent.mm.plugin.appbrand.jsapi.nfc.JsApiNFCSendHCEResponseCommand;
import com.tencent.mm.plugin.appbrand.jsapi.nfc.JsApiNFCStartHCE;
import com.tencent.mm.plugin.appbrand.jsapi.nfc.JsApiNFCStopHCE;
import com.tencent.mm.plugin.appbrand.jsapi.op_report.JsApiReportPageData;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiDisableScrollBounce;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiGetCurrentRoute;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiHideNavigationBar;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiHideNavigationBarLoading;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiHideTabBar;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiInitReady;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiNavigateBack;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiNavigateTo;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiReLaunch;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiRedirectTo;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiScrollWebViewTo;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetBackgroundColor;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetBackgroundTextStyle;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetMenuStyle;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetNavigationBarColor;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetNavigationBarRightButton;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetNavigationBarTitle;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetPageOrientation;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetStatusBarStyle;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetTabBarBadge;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetTabBarItem;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetTabBarStyle;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiShowNavigationBar;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiShowNavigationBarLoading;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiShowTabBar;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiStartPullDownRefresh;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiStopPullDownRefresh;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSwitchTab;
import com.tencent.mm.plugin.appbrand.jsapi.page.PrivateJsApiSetDisplayOrientation;
import com.tencent.mm.plugin.appbrand.jsapi.page.PrivateJsApiSetNavigationRightButton;
import com.tencent.mm.plugin.appbrand.jsapi.page.PrivateJsApiSetPageOrientation;
import com.tencent.mm.plugin.appbrand.jsapi.picker.JsApiShowDatePickerView;
import com.tencent.mm.plugin.appbrand.jsapi.picker.JsApiShowMultiPickerView;
import com.tencent.mm.plugin.appbrand.jsapi.picker.JsApiShowPickerView;
import com.tencent.mm.plugin.appbrand.jsapi.picker.JsApiUpdateMultiPickerView;
import com.tencent.mm.plugin.appbrand.jsapi.prompt.JsApiHideToast;
import com.tencent.mm.plugin.appbrand.jsapi.prompt.JsApiShowActionSheet;
import com.tencent.mm.plugin.appbrand.jsapi.prompt.JsApiShowModal;
import com.tencent.mm.plugin.appbrand.jsapi.prompt.JsApiShowToast;
import com.tencent.mm.plugin.appbrand.jsapi.sensor.JsApiEnableAccelerometer;
import com.tencent.mm.plugin.appbrand.jsapi.sensor.JsApiEnableCompass;
import com.tencent.mm.plugin.appbrand.jsapi.sensor.JsApiEnableDeviceMotion;
import com.tencent.mm.plugin.appbrand.jsapi.sensor.JsApiEnableDeviceOrientation;
import com.tencent.mm.plugin.appbrand.jsapi.sensor.JsApiEnableGyroscope;
import com.tencent.mm.plugin.appbrand.jsapi.share.JsApiHideShareMenu;
import com.tencent.mm.plugin.appbrand.jsapi.share.JsApiShowShareMenu;
import com.tencent.mm.plugin.appbrand.jsapi.share.JsApiShowShareMenuWithShareTicket;
import com.tencent.mm.plugin.appbrand.jsapi.share.JsApiUpdateShareMenuDynamic;
import com.tencent.mm.plugin.appbrand.jsapi.share.JsApiUpdateShareMenuShareTicket;
import com.tencent.mm.plugin.appbrand.jsapi.share.JsApiUpdateShareMenuUpdatable;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiClearStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiClearStorageSync;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetGlobalStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetGlobalStorageInfo;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetStorageInfo;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetStorageInfoSync;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetStorageSync;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiRemoveGlobalStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiRemoveStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiRemoveStorageSync;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiSetGlobalStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiSetStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiSetStorageSync;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetBatteryInfo;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetClipboardData;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetNetworkTypeWxa;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetScreenBrightness;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetVolume;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiSetClipboardData;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiSetKeepScreenOn;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiSetScreenBrightness;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiSetVolume;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiVibrateLong;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiVibrateShort;
import com.tencent.mm.plugin.appbrand.jsapi.ui.JsApiHideStatusBar;
import com.tencent.mm.plugin.appbrand.jsapi.ui.JsApiHideVirtualBottomNavigationBar;
import com.tencent.mm.plugin.appbrand.jsapi.ui.JsApiShowStatusBar;
import com.tencent.mm.plugin.appbrand.jsapi.ui.JsApiShowVirtualBottomNavigationBar;
import com.tencent.mm.plugin.appbrand.jsapi.video.JsApiInsertVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.video.JsApiLoadVideoResource;
import com.tencent.mm.plugin.appbrand.jsapi.video.JsApiOperateVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.video.JsApiRemoveVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.video.JsApiUpdateVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiConnectWifi;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiGetConnectedWifi;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiGetWifiList;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiStartWifi;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiStopWifi;
import com.tencent.mm.plugin.soter.ui.SoterAuthenticationUI;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 小程序JSAPI管理类
 */

public class JsApiPoolBase {
    /**
     * Registry for page contexts, filled only by initPagePool through the addToPagePool helpers
     * and returned as-is by createForPage. Keys are whatever getName returns on each handler, not
     * the trailing comments in the init lists, so a handler whose getName differs from its comment
     * is stored under the getName value. The field is protected, so subclasses may read or write
     * it directly and bypass the null and name checks in the helpers.
     */
    protected Map<String, AppBrandJsApi> pageAPIs;
    /**
     * Registry for the app service, filled only by initServicePool through the addToServicePool
     * helpers and returned as-is by createForAppService. It follows the same keying rule as
     * pageAPIs but is a separate map, so registering, replacing or removing a name here never
     * touches the page registry.
     */
    protected Map<String, AppBrandJsApi> serviceAPIs;

    static {
        // Runs once, when the JVM initializes this class. That happens before the first
        // constructor call and before either init method can run, so this call has always happened
        // before any handler is registered through this class. It is not repeated for later
        // instances or for repeated create calls.
        WebSocketCustomizeForWxa.setWebSocketProxy();
    }

    /**
     * Protected, so only subclasses or code in this package can build a pool. Both maps start
     * empty, and nothing is registered until createForPage or createForAppService runs the
     * matching init method. A freshly constructed pool therefore has two empty maps.
     */
    protected JsApiPoolBase() {
        // Raw HashMap construction; the field's declared generic type keeps later puts and gets
        // typed as String to AppBrandJsApi. HashMap does no locking of its own, so any caller that
        // fills or reads these maps from more than one thread has to supply its own
        // synchronization.
        serviceAPIs = new HashMap();
        pageAPIs = new HashMap();
    }

    /**
     * Registers one page handler under its own name. The two guards make null input and unnamed
     * handlers silent no-ops rather than errors, so callers such as the list overload can pass
     * items through without checking them first.
     */
    protected void addToPagePool(AppBrandJsApi api) {
        // A null handler is ignored here instead of failing on the getName call below; nothing is
        // logged and nothing is returned to signal the skip.
        if (api != null) {
            String name = api.getName();
            // Names that Util.isNullOrNil rejects are skipped, so a handler that reports no name
            // never becomes a map key and cannot be looked up through this registry.
            if (!Util.isNullOrNil(name)) {
                // HashMap.put replaces any handler already stored under this name and returns the
                // old one, which is discarded. The first pass of initPagePool therefore keeps one
                // handler per name, the one registered last. For example, if two handlers both
                // report "showToast", the map ends with size 1 for that key, holding the second
                // object.
                this.pageAPIs.put(name, api);
            }
        }
    }

    /**
     * Bulk variant that lets a factory return many page handlers at once. Each element goes
     * through the single-handler overload, so the same null and name checks apply per item. For
     * example, a list of three where the middle element is null adds at most two entries.
     */
    protected void addToPagePool(List<AppBrandJsApi> list) {
        // A null list or an empty list returns immediately, so a factory that has nothing to offer
        // may return either one.
        if (list != null && list.size() > 0) {
            // Raw Iterator, hence the cast on each element below. The list's declared element type
            // means the cast matches what the list was typed to hold. The order of iteration
            // decides which element wins when two elements in the list share a name: the later one
            // replaces the earlier one.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Delegates to the single-item overload rather than calling put directly, so the
                // null check and the name check stay in one place for page registration.
                addToPagePool((AppBrandJsApi) it.next());
            }
        }
    }

    /**
     * Registers one app-service handler under its own name. It uses the same guards as
     * addToPagePool: a null handler or a name rejected by Util.isNullOrNil is skipped silently.
     * Only serviceAPIs is written, never the page map.
     */
    protected void addToServicePool(AppBrandJsApi api) {
        if (api != null) {
            String name = api.getName();
            if (!Util.isNullOrNil(name)) {
                // Replacement semantics of HashMap.put apply. Registering a second handler under a
                // name already present overwrites the first, and the earlier object is simply
                // dropped from this map.
                this.serviceAPIs.put(name, api);
            }
        }
    }

    /**
     * Bulk variant for service handlers, used for the list that the map extension factory
     * supplies. Per-item filtering is done by the single-handler overload, and within the list a
     * later element beats an earlier one with the same name.
     */
    protected void addToServicePool(List<AppBrandJsApi> list) {
        // A null or empty list is a no-op, matching the page-side overload.
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Routes through addToServicePool(AppBrandJsApi) so null elements and unnamed
                // handlers in the list are filtered exactly like single registrations.
                addToServicePool((AppBrandJsApi) it.next());
            }
        }
    }

    /**
     * Fills the service registry and returns the map object held in the serviceAPIs field, not a
     * new map. Whatever the caller later puts into or removes from the returned map changes the
     * pool's own registry, and a second call hands back that same object.
     */
    public Map<String, AppBrandJsApi> createForAppService() {
        // Runs on every call, not just the first. A second call builds fresh handler objects and
        // puts them under the same names, replacing the earlier instances while the number of keys
        // stays the same, assuming getName is stable. A caller holding an earlier handler
        // reference then holds an object that is no longer in the map. A subclass that overrides
        // initServicePool changes what this method returns.
        initServicePool();
        // The return happens only after initServicePool finishes, so a subclass override that
        // calls super first and then registers its own handlers has the last word on any shared
        // name.
        return this.serviceAPIs;
    }

    /**
     * Page-side counterpart of createForAppService. It fills pageAPIs through initPagePool and
     * returns that live field map, with the same rule that each call re-runs the registration and
     * replaces handlers name by name.
     */
    public Map<String, AppBrandJsApi> createForPage() {
        // The page and service registries are filled independently. Calling only createForPage
        // leaves serviceAPIs empty, and the reverse holds as well.
        initPagePool();
        // The pool's own map is returned, so caller changes to it are visible to any later reader
        // of pageAPIs, including a subclass.
        return this.pageAPIs;
    }

    /**
     * Base list of page-context handlers. Each line constructs a new instance, and the instance is
     * filed under its getName value. A subclass can override this method and call super first to
     * keep these entries, then add or replace its own. Because later puts replace earlier ones,
     * the order within this method only matters where two handlers report the same name.
     */
    protected void initPagePool() {
        // Each handler here is created with its no-argument constructor at registration time, so
        // nothing is built until createForPage is called.
        addToPagePool(new JsApiOpenLink());                     //openLink
        addToPagePool(new JsApiShowKeyboard());                 //showKeyboard
        addToPagePool(new JsApiHideKeyboard());                 //hideKeyboard
        addToPagePool(new JsApiUpdateInput());                  //updateInput
        addToPagePool(new JsApiInsertTextArea());               //insertTextArea
        addToPagePool(new JsApiUpdateTextArea());               //updateTextArea
        addToPagePool(new JsApiRemoveTextArea());               //removeTextArea
        // Like the other page handlers, this one has no counterpart instance in the service list.
        // A lookup for its name in serviceAPIs returns null unless a subclass registers one there.
        addToPagePool(new JsApiInitReady());                    //initReady
        // The same handler type is also added by initServicePool, but as a separate object. State
        // kept inside one instance is therefore not shared between the page and service
        // registries.
        addToPagePool(new JsApiSystemLog());                    //systemLog
        addToPagePool(new JsApiShowDatePickerView());           //showDatePickerView
        addToPagePool(new JsApiShowPickerView());               //showPickerView
        addToPagePool(new JsApiGetCurrentRoute());              //getCurrentRoute
        addToPagePool(new JsApiGetPublicVersion());             //getPublicVersion
        addToPagePool(new JsApiInsertVideoPlayer());            //insertVideoPlayer
        addToPagePool(new JsApiUpdateVideoPlayer());            //updateVideoPlayer
        addToPagePool(new JsApiRemoveVideoPlayer());            //removeVideoPlayer
        addToPagePool(new JsApiOperateVideoPlayer());           //operateVideoPlayer
        addToPagePool(new JsApiLoadVideoResource());            //loadVideoResource
        addToPagePool(new JsApiDrawCanvas());                   //drawCanvas
        addToPagePool(new JsApiInsertCanvas());                 //insertCanvas
        addToPagePool(new JsApiRemoveCanvas());                 //removeCanvas
        addToPagePool(new JsApiUpdateCanvas());                 //updateCanvas
        addToPagePool(new JsApiDisableScrollBounce());          //disableScrollBounce
        // The four auto-fill handlers are registered only in the page pool; initServicePool does
        // not add them, so the service registry has no entries for them.
        addToPagePool(new JsApiGetUserAutoFillData());          //getUserAutoFillData
        addToPagePool(new JsApiSetUserAutoFillData());          //setUserAutoFillData
        addToPagePool(new JsApiDeleteUserAutoFillData());       //deleteUserAutoFillData
        addToPagePool(new JsApiRequestAuthUserAutoFillData());  //requestAuthUserAutoFillData
        addToPagePool(new JsApiUpdatePerformanceData());        //updatePerformanceData
        addToPagePool(new JsApiVibrateShort());                 //vibrateShort
        addToPagePool(new JsApiInsertPositioningContainer());   //insertPositioningContainer
        addToPagePool(new JsApiUpdatePositioningContainer());   //updatePositioningContainer
        addToPagePool(new JsApiRemovePositioningContainer());   //removePositioningContainer
        addToPagePool(new JsApiShowMultiPickerView());          //showMultiPickerView
        addToPagePool(new JsApiUpdateMultiPickerView());        //updateMultiPickerView
        addToPagePool(new JsApiTraceEvent());                   //traceEvent
        addToPagePool(new JsApiInsertTextView());               //insertTextView
        addToPagePool(new JsApiUpdateTextView());               //updateTextView
        addToPagePool(new JsApiRemoveTextView());               //removeTextView
        addToPagePool(new JsApiInsertImageView());              //insertImageView
        addToPagePool(new JsApiUpdateImageView());              //updateImageView
        addToPagePool(new JsApiRemoveImageView());              //removeImageView
        // Camera insert, update and remove are registered here on the page side, while the operate
        // handler for the camera is added only to the service pool. Each context can find only the
        // handlers placed in its own map.
        addToPagePool(new JsApiInsertCamera());                 //insertCamera
        addToPagePool(new JsApiUpdateCamera());                 //updateCamera
        addToPagePool(new JsApiRemoveCamera());                 //removeCamera
        // The one handler here imported from the debugger package rather than the jsapi packages;
        // it is registered the same way as the rest, under the name its getName reports.
        addToPagePool(new JsApiRemoteDebugInfo());              //remoteDebugInfo
        addToPagePool(new JsApiAnimateCoverView());             //animateCoverView
        addToPagePool(new JsApiScrollWebViewTo());              //scrollWebViewTo
        addToPagePool(new JsApiInsertScrollView());             //insertScrollView
        addToPagePool(new JsApiUpdateScrollView());             //updateScrollView
        addToPagePool(new JsApiRemoveScrollView());             //removeScrollView
        // Registers whatever MapJsApiExt.buildMapExtPageJsapi returns, through the overload that
        // matches its return type. A null result is skipped by either overload. If it yields a
        // list, each element is checked and keyed on its own, and an element that reports a name
        // already registered above replaces that entry.
        addToPagePool(MapJsApiExt.buildMapExtPageJsapi());
        addToPagePool(new JsApiShowStatusBar());               //showStatusBar
        addToPagePool(new JsApiHideStatusBar());               //hideStatusBar
        addToPagePool(new JsApiShowNavigationBar());           //showNavigationBar
        addToPagePool(new JsApiHideNavigationBar());           //hideNavigationBar
        // No trailing name comment on these two; the key is whatever getName returns on each
        // object. Both are also added to the service pool as separate instances.
        addToPagePool(new JsApiShowVirtualBottomNavigationBar());
        addToPagePool(new JsApiHideVirtualBottomNavigationBar());
        // These two are also registered in initServicePool, each pool getting its own object.
        addToPagePool(new JsApiNavigateToMiniProgram());        //navigateToMiniProgram
        addToPagePool(new JsApiNavigateBackMiniProgram());      //navigateBackMiniProgram
        addToPagePool(new JsApiSetNavigationBarRightButton());  //setNavigationBarRightButton
        // The global-storage handlers appear only in this page list; the service list registers
        // the plain storage handlers but none of these four.
        addToPagePool(new JsApiGetGlobalStorage());             //getGlobalStorage
        addToPagePool(new JsApiRemoveGlobalStorage());          //removeGlobalStorage
        addToPagePool(new JsApiSetGlobalStorage());             //setGlobalStorage
        addToPagePool(new JsApiGetGlobalStorageInfo());         //getGlobalStorageInfo
        addToPagePool(new JsApiGetScreenBrightness());          //getScreenBrightness
        addToPagePool(new JsApiSetScreenBrightness());          //setScreenBrightness
        // Volume get and set are added to both registries, each pool holding its own instance.
        addToPagePool(new JsApiGetVolume());
        addToPagePool(new JsApiSetVolume());
        // Last page registration in the base list. It is also added to the service pool as a
        // separate instance. A subclass that calls super first can still replace it under the same
        // name.
        addToPagePool( new PrivateJsApiSetDisplayOrientation() );
    }

    /**
     * Base list of app-service handlers, run by createForAppService each time it is called. As on
     * the page side, each line makes a new instance keyed by its getName value. A later put with
     * an equal name replaces an earlier one, so the order below matters only for handlers that
     * share a name.
     */
    protected void initServicePool() {
        // The storage handlers come as async and sync variants of separate classes. Each is its
        // own entry, so the sync form can be replaced or removed without affecting the async one,
        // as long as the two report different names.
        addToServicePool(new JsApiClearStorage());              // clearStorage
        addToServicePool(new JsApiGetStorage());                // getStorage
        addToServicePool(new JsApiSetStorage());                // setStorage
        addToServicePool(new JsApiClearStorageSync());          // clearStorageSync
        addToServicePool(new JsApiGetStorageSync());            // getStorageSync
        addToServicePool(new JsApiSetStorageSync());            // setStorageSync
        addToServicePool(new JsApiSetNavigationBarTitle());     // setNavigationBarTitle
        addToServicePool(new JsApiNavigateTo());                // navigateTo
        addToServicePool(new JsApiRedirectTo());                // redirectTo
        addToServicePool(new JsApiNavigateBack());              // navigateBack
        addToServicePool(new JsApiPageNotFoundCallback());      // pageNotFoundCallback
        addToServicePool(new JsApiCompressImage());             // compressImage
        // No trailing comment on this line; the map key comes only from this object's getName.
        addToServicePool(new JsApiGetLocationWxa());
        addToServicePool(new JsApiGetNetworkTypeWxa());         // getNetworkTypeWxa
        addToServicePool(new JsApiGetMusicPlayerState());       // getMusicPlayerState
        addToServicePool(new JsApiChooseContact());             // chooseContact
        addToServicePool(new JsApiSearchContacts());            // searchContacts
        addToServicePool(new JsApiStopPullDownRefresh());       // stopPullDownRefresh
        addToServicePool(new JsApiShowNavigationBarLoading());  // showNavigationBarLoading
        addToServicePool(new JsApiHideNavigationBarLoading());  // hideNavigationBarLoading
        // Also registered in the page pool. The two pools hold separate instances, so behaviour
        // that depends on instance fields is not shared between them.
        addToServicePool(new JsApiShowNavigationBar());         // showNavigationBar
        addToServicePool(new JsApiHideNavigationBar());         // hideNavigationBar
        // Another handler type that appears in both lists; the service registry gets its own new
        // object here.
        addToServicePool(new JsApiDrawCanvas());                // drawCanvas
        addToServicePool(new JsApiGetSystemInfoLU());
        addToServicePool(new JsApiSystemLog());                 // systemLog
        addToServicePool(new JsApiSetKeyboardValue());          // setKeyboardValue
        addToServicePool(new JsApiGetPublicVersion());          // getPublicVersion
        addToServicePool(new JsApiHideKeyboard());              // hideKeyboard
        addToServicePool(new JsApiEnableAccelerometer());       // enableAccelerometer
        addToServicePool(new JsApiEnableCompass());             // enableCompass
        addToServicePool(new JsApiEnableGyroscope());           // enableGyroscope
        addToServicePool(new JsApiEnableDeviceMotion());        // enableDeviceMotion
        addToServicePool(new JsApiEnableDeviceOrientation());   // enableDeviceOrientation
        addToServicePool(new JsApiRemoveStorage());             // removeStorage
        addToServicePool(new JsApiRemoveStorageSync());         // removeStorageSync
        addToServicePool(new JsApiCanvasToTempFilePath());      // canvasToTempFilePath
        addToServicePool(new JsApiCanvasToTempFilePathSync());  // canvasToTempFilePathSync
        addToServicePool(new JsApiShowModal());                 // showModal
        addToServicePool(new JsApiShowActionSheet());           // showActionSheet
        addToServicePool(new JsApiShowToast());                 // showToast
        addToServicePool(new JsApiHideToast());                 // hideToast
        addToServicePool(new JsApiMakePhoneCall());             // makePhoneCall
        addToServicePool(new JsApiGetStorageInfo());            // getStorageInfo
        addToServicePool(new JsApiGetStorageInfoSync());        // getStorageInfoSync
        addToServicePool(new JsApiGetImageInfo());              // getImageInfo
        addToServicePool(new JsApiSwitchTab());                 // switchTab
        addToServicePool(new JsApiShowShareMenu());             // showShareMenu
        addToServicePool(new JsApiGetClipboardData());          // getClipboardData
        addToServicePool(new JsApiSetClipboardData());          // setClipboardData
        // The Bluetooth handlers from here to the connected-devices line are registered as a block
        // of independent entries. Nothing in this class links them, so any required call order
        // among them is left to the handlers themselves.
        addToServicePool(new JsApiOpenBluetoothAdapter());      // openBluetoothAdapter
        addToServicePool(new JsApiCloseBluetoothAdapter());     // closeBluetoothAdapter
        addToServicePool(new JsApiGetBluetoothAdapterState());  // getBluetoothAdapterState
        addToServicePool(new JsApiStartBluetoothDevicesDiscovery()); // startBluetoothDevicesDiscovery
        addToServicePool(new JsApiStopBluetoothDevicesDiscovery());  // stopBluetoothDevicesDiscovery
        addToServicePool(new JsApiGetBluetoothDevices());            //getBluetoothDevices
        addToServicePool(new JsApiCreateBLEConnection());            //createBLEConnection
        addToServicePool(new JsApiCloseBLEConnection());             //closeBLEConnection
        addToServicePool(new JsApiGetBLEDeviceServices());           //getBLEDeviceServices
        addToServicePool(new JsApiGetBLEDeviceCharacteristics());    //getBLEDeviceCharacteristics
        addToServicePool(new JsApiReadBLECharacteristicValue());     //readBLECharacteristicValue
        addToServicePool(new JsApiWriteBLECharacteristicValue());    //writeBLECharacteristicValue
        addToServicePool(new JsApiNotifyBLECharacteristicValueChanged());    //notifyBLECharacteristicValueChanged
        addToServicePool(new JsApiGetConnectedBluetoothDevices());   //getConnectedBluetoothDevices
        addToServicePool(new JsApiReLaunch());                       //reLaunch
        addToServicePool(new JsApiExitMiniProgram());                //exitMiniProgram
        // Also in the page list, with a separate instance there.
        addToServicePool(new JsApiUpdatePerformanceData());          //updatePerformanceData
        addToServicePool(new JsApiGetBackgroundAudioState());        //getBackgroundAudioState
        addToServicePool(new JsApiSetBackgroundAudioState());        //setBackgroundAudioState
        addToServicePool(new JsApiOperateBackgroundAudio());         //operateBackgroundAudio
        addToServicePool(new JsApiShowShareMenuWithShareTicket());   //showShareMenuWithShareTicket
        addToServicePool(new JsApiHideShareMenu());                  //hideShareMenu
        addToServicePool(new JsApiOpenUrl());                        //openUrl
        addToServicePool(new JsApiAddPhoneContact());                //addPhoneContact
        addToServicePool(new JsApiGetScreenBrightness());            //getScreenBrightness
        addToServicePool(new JsApiSetScreenBrightness());            //setScreenBrightness
        addToServicePool(new JsApiVibrateLong());                    //vibrateLong
        // Added to both pools. The long-vibration handler on the line above is added only to the
        // service pool.
        addToServicePool(new JsApiVibrateShort());                   //vibrateShort
        addToServicePool(new JsApiUpdateShareMenuShareTicket());     //updateShareMenuShareTicket
        addToServicePool(new JsApiUpdateShareMenuDynamic());         //updateShareMenuDynamic
        addToServicePool(new JsApiUpdateShareMenuUpdatable());       //updateShareMenuUpdatable
        addToServicePool(new JsApiGetBeacons());                     //getBeacons
        addToServicePool(new JsApiStartBeaconDiscovery());           //startBeaconDiscovery
        addToServicePool(new JsApiStopBeaconDiscovery());            //stopBeaconDiscovery
        addToServicePool(new JsApiOperateVideoPlayer());             //operateVideoPlayer
        addToServicePool(new JsApiSaveImageToPhotosAlbum());         //saveImageToPhotosAlbum
        addToServicePool(new JsApiSaveVideoToPhotosAlbum());         //saveVideoToPhotosAlbum
        addToServicePool(new JsApiGetSetting());                     //getSetting
        addToServicePool(new JsApiSetKeepScreenOn());                //setKeepScreenOn
        addToServicePool(new JsApiCaptureScreen());                  //captureScreen
        addToServicePool(new JsApiMeasureText());                    //measureText
        // Navigation to and back from another mini program is registered in both pools, each with
        // its own instance.
        addToServicePool(new JsApiNavigateToMiniProgram());          //navigateToMiniProgram
        addToServicePool(new JsApiNavigateBackMiniProgram());        //navigateBackMiniProgram
        addToServicePool(new JsApiReportPageData());                 //reportPageData
        addToServicePool(new JsApiSetNavigationBarRightButton());    //setNavigationBarRightButton
        // Registered after the public set-navigation-bar-right-button handler. If the two ever
        // report the same getName, this later object replaces the earlier one in serviceAPIs.
        addToServicePool(new PrivateJsApiSetNavigationRightButton());    //setNavigationRightButton
        addToServicePool(new JsApiSetEnableDebug());                 //setEnableDebug
        addToServicePool(new JsApiSetStatusBarStyle());              //setStatusBarStyle
        addToServicePool(new JsApiTraceEvent());                     //traceEvent
        addToServicePool(new JsApiSetNavigationBarColor());          //setNavigationBarColor
        // No trailing name comment; it is keyed by getName like every other entry.
        addToServicePool(new JsApiLuggageCheckIsSupportSoterAuthentication());
        // The only handler in this file that is constructed with a class object,
        // SoterAuthenticationUI.class. The argument is passed straight through to the constructor,
        // and registration is the same as for the others.
        addToServicePool(new JsApiLuggageStartSoterAuthentication(SoterAuthenticationUI.class));
        // The request, download and upload handlers come in create and operate pairs, registered
        // as separate entries with no link made between them in this class.
        addToServicePool(new JsApiCreateRequestTask());               //createRequestTask
        addToServicePool(new JsApiOperateRequestTask());             //operateRequestTask
        addToServicePool(new JsApiCreateDownloadTask());              //createDownloadTask
        addToServicePool(new JsApiOperateDownloadTask());            //operateDownloadTask
        addToServicePool(new JsApiCreateUploadTask());                //createUploadTask
        addToServicePool(new JsApiOperateUploadTask());              //operateUploadTask
        addToServicePool(new JsApiVerifyPlugin());                   //verifyPlugin
        addToServicePool(new JsApiOperateCamera());                  //operateCamera
        addToServicePool(new JsApiStartPullDownRefresh());           //startPullDownRefresh
        addToServicePool(new JsApiGetAvailableAudioSources());       //getAvailableAudioSources
        // The audio instance handlers from here to the destroy line have no page-side
        // registrations, so only the service registry can resolve them.
        addToServicePool(new JsApiCreateAudioInstance());
        addToServicePool(new JsApiSetAudioStateWxaApp());
        addToServicePool(new JsApiGetAudioState());                  //getAudioState
        addToServicePool(new JsApiOperateAudio());
        addToServicePool(new JsApiDestroyInstanceAudio());           //destroyInstanceAudio
        addToServicePool(new JsApiEnableLocationUpdateWxa());
        addToServicePool(new JsApiLuggageCheckBioEnrollment());
        // The Wi-Fi handlers through connectWifi are independent entries here, in the same way as
        // the Bluetooth block.
        addToServicePool(new JsApiStartWifi());                      //startWifi
        addToServicePool(new JsApiStopWifi());                       //stopWifi
        addToServicePool(new JsApiGetWifiList());                    //getWifiList
        addToServicePool(new JsApiGetConnectedWifi());               //getConnectedWifi
        addToServicePool(new JsApiConnectWifi());                    //connectWifi
        // Constructed with two null arguments. This class does not inspect them, and the object is
        // registered under its getName like the rest.
        addToServicePool(new JsApiNFCStartHCE(null, null));
        addToServicePool(new JsApiNFCStopHCE());
        addToServicePool(new JsApiNFCSendHCEResponseCommand());
        addToServicePool(new JsApiGetHCEState());                    //getHCEState
        // The tab bar handlers from here to showTabBar are registered only on the service side;
        // the page list has none of them.
        addToServicePool(new JsApiSetTabBarBadge());                 //setTabBarBadge
        addToServicePool(new JsApiSetTabBarStyle());                 //setTabBarStyle
        addToServicePool(new JsApiSetTabBarItem());                  //setTabBarItem
        addToServicePool(new JsApiHideTabBar());                     //hideTabBar
        addToServicePool(new JsApiShowTabBar());                     //showTabBar
        addToServicePool(new JsApiShowStatusBar());                  //showStatusBar
        addToServicePool(new JsApiHideStatusBar());                  //hideStatusBar
        // Also in the page list, again as separate instances per pool.
        addToServicePool(new JsApiShowVirtualBottomNavigationBar());
        addToServicePool(new JsApiHideVirtualBottomNavigationBar());
        // Create and operate handlers for socket tasks, added as two independent entries.
        addToServicePool(new JsApiCreateSocketTask());
        addToServicePool(new JsApiOperateSocketTask());
        addToServicePool(new JsApiSetMenuStyle());                   //setMenuStyle
        // From here the file-system handlers follow: saved-file operations, then sync and async
        // forms of each file operation. Every class is its own entry, so a name collision between
        // a sync and an async handler would leave only the later one.
        addToServicePool(new JsApiSaveFile());    //saveFile
        addToServicePool(new JsApiSaveFileSync());
        addToServicePool(new JsApiGetFileInfo()); //getFileInfo
        addToServicePool(new JsApiGetSavedFileInfo()); //getSavedFileInfo
        addToServicePool(new JsApiGetSavedFileList()); //getSavedFileList
        addToServicePool(new JsApiRemoveSavedFile()); //removeSavedFile
        // This run of sync file handlers is followed by async handlers of the matching operations.
        // Each pair is two map entries from two classes, so removing or replacing one leaves the
        // other in place.
        addToServicePool(new JsApiReadFileSync());
        addToServicePool(new JsApiWriteFileSync());
        addToServicePool(new JsApiMkDirSync());
        addToServicePool(new JsApiReadDirSync());
        addToServicePool(new JsApiRmdirSync());
        addToServicePool(new JsApiAccessSync());
        addToServicePool(new JsApiUnlinkSync());
        addToServicePool(new JsApiIsdirSync());
        addToServicePool(new JsApiFileStatSync());
        // Async counterparts of the sync handlers registered just above.
        addToServicePool(new JsApiReadFileAsync());
        addToServicePool(new JsApiWriteFileAsync());
        addToServicePool(new JsApiMkDirAsync());
        addToServicePool(new JsApiReadDirAsync());
        addToServicePool(new JsApiRmdirAsync());
        addToServicePool(new JsApiAccessAsync());
        addToServicePool(new JsApiUnlinkAsync());
        addToServicePool(new JsApiIsdirAsync());
        addToServicePool(new JsApiFileStatAsync());
        // The remaining file handlers mix single, async and sync forms; each line is still one
        // separate registration.
        addToServicePool(new JsApiUnzip());
        addToServicePool(new JsApiCopyFileAsync());
        addToServicePool(new JsApiCopyFileSync());
        addToServicePool(new JsApiRenameFileAsync());
        addToServicePool(new JsApiRenameFileSync());
        addToServicePool(new JsApiAppendFile());
        addToServicePool(new JsApiAppendFileSync());
        // Image data get and put for canvas are service-only. The canvas insert, update and remove
        // handlers live in the page list, and drawCanvas is in both.
        addToServicePool(new JsApiCanvasGetImageData());
        addToServicePool(new JsApiCanvasPutImageData());
        addToServicePool(new JsApiGetBatteryInfo());
        addToServicePool(new JsApiGetInstallState());
        addToServicePool(new JsApiWriteCommData());
        addToServicePool(new JsApiGetMenuButtonBoundingClientRect());
        addToServicePool(new JsApiSetBackgroundColor());
        addToServicePool(new JsApiSetBackgroundTextStyle());
        // Service-side counterpart of the page map extension call. The result goes through
        // whichever add overload matches its return type, and null is skipped either way. Entries
        // it supplies replace any same-named handler registered above it, and can themselves be
        // replaced by the lines below.
        addToServicePool(MapJsApiExt.buildMapExtServiceJsapi());
        // Registered after the map extension entries, so if the extension ever supplies a handler
        // with this object's name, this one ends up in the map.
        addToServicePool(new JsApiCreateLoadSubPackageTask());
        // Added like the others, with no argument, under its getName value.
        addToServicePool( new JsApiGetPermissionBytes() );
        addToServicePool(new JsApiGetVolume());          // getVolume
        addToServicePool(new JsApiSetVolume());          // setVolume
        // Also in the page list as a separate instance.
        addToServicePool( new PrivateJsApiSetDisplayOrientation() );
        addToServicePool(new JsApiOperateLocalServicesScan());         //operateLocalServicesScan
        addToServicePool(new JsApiSetInnerAudioOption());         //setInnerAudioOption
        // The private and public page orientation handlers are added in this order. If both report
        // the same getName, the public one on the next line replaces this one.
        addToServicePool( new PrivateJsApiSetPageOrientation() );
        // Final service registration in the base list, so no base entry can replace it. A subclass
        // override that calls super first and then registers a handler with the same name would
        // still replace it.
        addToServicePool( new JsApiSetPageOrientation() );
    }
}
