/*
 * Serves every app store request from ServerStore, keyed by the constants below, and calls the
 * given callback exactly once, synchronously, before the method returns. A lookup that misses
 * answers ERROR_NOT_FOUND with empty or null results, and a hit answers 0. Methods that take an
 * ICommonResultDataISBsCallback wrap their answer in a nano protobuf response and serialize it
 * with MessageNano.toByteArray; the others hand model objects straight to their typed callbacks.
 * The single shared instance has no fields, so all state lives in ServerStore, and InstallApp is
 * the only method here that writes to it.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serverstub.ServerStore;
import unnamed.AppStoreModels;

/**
 * The app store's server, answered from the server's store: apps ({@link #APP}, by thirdappId), home categories
 * ({@link #CATEGORY}), brands ({@link #BRAND}), vendors ({@link #SERVICE_CORP}, by corp id or alias, with their apps
 * under {@link #SERVICE_CORP_APPS} as an AppInfo[]), solutions ({@link #PROMOTION_CASE}, by openCaseId), prices
 * ({@link #PRICE}, a PriceInfo by thirdappId) and orders ({@link #ORDER}). Nothing is paid: an app's paid status is
 * the PaidStatusInfo put under {@link #PAID} (by thirdappId), unpaid (0) when none was put. An install puts each
 * known app under {@link #INSTALLED}. What is not in the store answers {@link #ERROR_NOT_FOUND}.
 */
public class AppStoreService implements IAppStoreService {

    /**
     * These are keys that name the ServerStore tables; every list, get and put call in this class
     * passes one of them as its first argument.
     */
    public static final String APP = "appStore.app";
    public static final String CATEGORY = "appStore.category";
    public static final String BRAND = "appStore.brand";
    public static final String SERVICE_CORP = "appStore.serviceCorp";
    public static final String SERVICE_CORP_APPS = "appStore.serviceCorpApps";
    /**
     * Keyed by corp id; only GetSimpleServiceCorpInfo reads it.
     */
    public static final String SERVICE_CORP_APPLY = "appStore.serviceCorpApply";
    public static final String PROMOTION_CASE = "appStore.promotionCase";
    public static final String PRICE = "appStore.price";
    public static final String PAID = "appStore.paid";
    public static final String ORDER = "appStore.order";
    public static final String INSTALLED = "appStore.installed";

    /**
     * This is the only nonzero code this class gives; every other answer carries 0.
     */
    public static final int ERROR_NOT_FOUND = 1;

    /**
     * Stateless singleton: it holds no fields, so handing it out shares nothing except
     * ServerStore.
     */
    private static final AppStoreService INSTANCE = new AppStoreService();

    public static AppStoreService getService() {
        return INSTANCE;
    }

    public void GetHomePageApps(GetAppsCallBack callback) {
        AppStoreModels.HomePageApps resp = new AppStoreModels.HomePageApps();
        // Every stored app and category goes out in the order ServerStore.list returns them, with
        // no filtering or paging.
        resp.apps = ServerStore.<AppStoreModels.AppInfo>list(APP).toArray(new AppStoreModels.AppInfo[0]);
        resp.categories = ServerStore.<AppStoreModels.CategoryModel>list(CATEGORY)
                .toArray(new AppStoreModels.CategoryModel[0]);
        callback.callback(0, false, resp);
    }

    /** The apps, brands and vendors whose name holds the keyword (case aside). */
    public void SearchApp(String keyword, SearchAppCallBack callback) {
        // A null keyword becomes "", and holds rejects an empty key, so a null or empty keyword
        // finds nothing rather than everything.
        String key = keyword == null ? "" : keyword.toLowerCase();
        List<AppStoreModels.AppInfo> apps = new ArrayList<>();
        for (AppStoreModels.AppInfo app : ServerStore.<AppStoreModels.AppInfo>list(APP)) {
            if (holds(app.appName, key)) {
                apps.add(app);
            }
        }
        ArrayList<AppStoreModels.BrandModel> brands = new ArrayList<>();
        for (AppStoreModels.BrandModel brand : ServerStore.<AppStoreModels.BrandModel>list(BRAND)) {
            if (holds(brand.title, key)) {
                brands.add(brand);
            }
        }
        List<AppStoreModels.ServiceCorpModel> corps = new ArrayList<>();
        for (AppStoreModels.ServiceCorpModel corp : ServerStore.<AppStoreModels.ServiceCorpModel>list(SERVICE_CORP)) {
            // A corp matches on brandName or title; contains compares with equals, so a corp
            // stored twice is listed once.
            if ((holds(corp.brandName, key) || holds(corp.title, key)) && !corps.contains(corp)) {
                corps.add(corp);
            }
        }
        callback.callback(0, apps, brands, corps);
    }

    private static boolean holds(String name, String key) {
        // Case-insensitive substring test against a key that SearchApp has already lowercased.
        // Example: name "WeMail" and key "mail" give "wemail".contains("mail"), which is true.
        return name != null && !key.isEmpty() && name.toLowerCase().contains(key);
    }

    public void GetServiceCorpInfo(String alias, GetServerCorpInfoCallBack callback) {
        // The alias is the lookup key into SERVICE_CORP, the same table that
        // GetSimpleServiceCorpInfo reads by corp id.
        AppStoreModels.ServiceCorpModel corp = ServerStore.get(SERVICE_CORP, alias);
        if (corp == null) {
            callback.callback(ERROR_NOT_FOUND, false, new ArrayList<AppStoreModels.AppInfo>(), null);
            return;
        }
        callback.callback(0, true, corpApps(corp), corp);
    }

    private static List<AppStoreModels.AppInfo> corpApps(AppStoreModels.ServiceCorpModel corp) {
        // Apps are keyed by corpId and default to an empty array when none were stored; the new
        // ArrayList makes the result growable, which the fixed-size Arrays.asList view is not.
        AppStoreModels.AppInfo[] apps = ServerStore.get(SERVICE_CORP_APPS, corp.corpId, new AppStoreModels.AppInfo[0]);
        return new ArrayList<>(Arrays.asList(apps));
    }

    public void GetAppInfo(String appId, GetAppInfoCallBack callback) {
        AppStoreModels.AppInfo app = ServerStore.get(APP, appId);
        if (app == null) {
            callback.callback(ERROR_NOT_FOUND, false, null, null, new ArrayList<AppStoreModels.AppInfo>(), null, null);
            return;
        }
        // Sets the paid status, whether stored or a fresh unpaid one, on the app object before it
        // is passed to the callback.
        app.paidAppInfo = paidInfo(appId);
        AppStoreModels.ServiceCorpModel vendor = null;
        List<AppStoreModels.AppInfo> vendorApps = new ArrayList<>();
        // Scans every corp's app list with no break, so the last corp in list order that lists
        // appId becomes the vendor. If no corp lists it, vendor stays null and vendorApps stays
        // empty.
        for (AppStoreModels.ServiceCorpModel corp : ServerStore.<AppStoreModels.ServiceCorpModel>list(SERVICE_CORP)) {
            List<AppStoreModels.AppInfo> apps = corpApps(corp);
            for (AppStoreModels.AppInfo one : apps) {
                // appId must be non-null here, because equals is called on it.
                if (appId.equals(one.thirdappId)) {
                    vendor = corp;
                    vendorApps = apps;
                }
            }
        }
        callback.callback(0, false, app, vendor, vendorApps, new AppStoreModels.PathValuesHolderFactory(), null);
    }

    /** The app's paid status as the store holds it; unpaid when it holds none. */
    private static AppStoreModels.PaidStatusInfo paidInfo(String thirdappId) {
        // A stored record wins; otherwise the method builds a new PaidStatusInfo with only
        // thirdappId set and does not store it, so each miss yields a fresh object.
        AppStoreModels.PaidStatusInfo paid = ServerStore.get(PAID, thirdappId);
        if (paid == null) {
            paid = new AppStoreModels.PaidStatusInfo();
            paid.thirdappId = thirdappId;
        }
        return paid;
    }

    /** Installs each requested app that the store knows (its results: primaryRecords); the others fail. */
    public void InstallApp(AppStoreModels.ErrorInfo errorInfo, BatchInstallAppsCallBack callback) {
        AppStoreModels.SyncResponse resp = new AppStoreModels.SyncResponse();
        List<AppStoreModels.AppInfo> installed = new ArrayList<>();
        // Requests for unknown apps are skipped without notice, and the result code stays 0 even
        // when every request is skipped and primaryRecords is empty.
        for (AppStoreModels.InstallRequest request : errorInfo.requests) {
            AppStoreModels.AppInfo app = ServerStore.get(APP, request.thirdappId);
            if (app == null) {
                continue;
            }
            // A later request for the same thirdappId overwrites the earlier record, but the app
            // is still added again, so two requests for one id give two entries in primaryRecords.
            ServerStore.put(INSTALLED, request.thirdappId, request);
            installed.add(app);
        }
        resp.primaryRecords = installed.toArray(new AppStoreModels.AppInfo[0]);
        callback.callback(0, "", resp);
    }

    /** Whether the login corp is a vendor, and its application to become one. */
    public void GetSimpleServiceCorpInfo(AppStoreModels.ServiceCorpInfoRequest request,
                                         ICommonResultDataISBsCallback callback) {
        // The corp comes from the logged-in account, not from the request.
        long corpId = IAccount.get().getCorpId();
        AppStoreModels.ServiceCorpInfoResponse resp = new AppStoreModels.ServiceCorpInfoResponse();
        resp.serviceCorp = ServerStore.get(SERVICE_CORP, corpId);
        // Derived from the lookup: true exactly when a SERVICE_CORP record exists for this corp
        // id; applyInfo below may be null either way.
        resp.isServiceCorp = resp.serviceCorp != null;
        resp.applyInfo = ServerStore.get(SERVICE_CORP_APPLY, corpId);
        callback.onResult(0, "", MessageNano.toByteArray(resp));
    }

    public void GetPromotionCaseDetail(AppStoreModels.PromotionCaseRequest request,
                                       ICommonResultDataISBsCallback callback) {
        AppStoreModels.PromotionCase found = ServerStore.get(PROMOTION_CASE, request.openCaseId);
        if (found == null) {
            // A miss sends ERROR_NOT_FOUND, "no case " plus the id, and null bytes instead of a
            // response.
            callback.onResult(ERROR_NOT_FOUND, "no case " + request.openCaseId, null);
            return;
        }
        AppStoreModels.PromotionCaseResponse resp = new AppStoreModels.PromotionCaseResponse();
        resp.promotionCase = found;
        callback.onResult(0, "", MessageNano.toByteArray(resp));
    }

    /** The paid status of each app of the solution. */
    public void GetPromotionCasePaidInfo(AppStoreModels.PaidInfoRequest request,
                                         ICommonResultDataISBsCallback callback) {
        AppStoreModels.PromotionCase found = ServerStore.get(PROMOTION_CASE, request.openCaseId);
        if (found == null) {
            callback.onResult(ERROR_NOT_FOUND, "no case " + request.openCaseId, null);
            return;
        }
        AppStoreModels.PaidInfoResponse resp = new AppStoreModels.PaidInfoResponse();
        // paidInfos has one slot for each app of the case, in the same order. Example: a case with
        // two apps where only the first has a PAID record gives the stored status, then a fresh
        // unpaid one.
        resp.paidInfos = new AppStoreModels.PaidStatusInfo[found.apps.length];
        for (int i = 0; i < found.apps.length; i++) {
            resp.paidInfos[i] = paidInfo(found.apps[i].thirdappId);
        }
        callback.onResult(0, "", MessageNano.toByteArray(resp));
    }

    public void GetStandardPriceInfo(AppStoreModels.StandardPriceRequest request,
                                     ICommonResultDataISBsCallback callback) {
        AppStoreModels.PriceInfo prices = ServerStore.get(PRICE, request.thirdappId);
        if (prices == null) {
            // A missing price answers ERROR_NOT_FOUND with a "no price " message and null bytes.
            callback.onResult(ERROR_NOT_FOUND, "no price " + request.thirdappId, null);
            return;
        }
        AppStoreModels.StandardPriceResponse resp = new AppStoreModels.StandardPriceResponse();
        resp.priceInfo = prices;
        callback.onResult(0, "", MessageNano.toByteArray(resp));
    }

    /** The corp's orders of the request's scene (all of them for scene 0), or the one order it names. */
    public void GetThirdAppOrderList(AppStoreModels.OrderListRequest request, ICommonResultDataISBsCallback callback) {
        List<AppStoreModels.OrderInfo> orders = new ArrayList<>();
        for (AppStoreModels.OrderInfo order : ServerStore.<AppStoreModels.OrderInfo>list(ORDER)) {
            // A null or empty openOrderid matches every order; otherwise only the order with that
            // exact id passes.
            boolean named = request.openOrderid == null || request.openOrderid.isEmpty()
                    || request.openOrderid.equals(order.openOrderid);
            // Scene 0 accepts every scene; any other value must equal the order's own orderScene.
            if (named && (request.orderScene == 0 || request.orderScene == order.orderScene)) {
                orders.add(order);
            }
        }
        // offset is clamped to the match count and must not be negative, since subList rejects a
        // negative start.
        int from = Math.min(request.offset, orders.size());
        // A limit of 0 or less means no cap. Example: 5 matches, offset 3 and limit 4 give from 3
        // and to min(5, 7) = 5, so two orders; offset 10 gives from 5 and to 5, an empty page.
        int to = request.limit > 0 ? Math.min(orders.size(), from + request.limit) : orders.size();
        AppStoreModels.OrderListResponse resp = new AppStoreModels.OrderListResponse();
        resp.orderList.orders = orders.subList(from, to).toArray(new AppStoreModels.OrderInfo[0]);
        callback.onResult(0, "", MessageNano.toByteArray(resp));
    }
}
