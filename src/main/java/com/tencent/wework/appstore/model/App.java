package com.tencent.wework.appstore.model;

import com.tencent.wework.foundation.model.pb.WwMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStoreModels;

/** An app of the app store. */
public class App {

    private final String mName;
    private final String mIconUrl;
    private final boolean mInstalled;
    private AppStoreModels.AppInfo mAppInfo;
    private WwMessage.MessageMarket mMessageMarket;
    private Vendor mVendor;

    /**
     * A plain app with no store information, message or vendor, so getAppInfo and getVendor return
     * null for it.
     */
    public App(String name, String iconUrl, boolean installed) {
        mName = name;
        mIconUrl = iconUrl;
        mInstalled = installed;
    }

    /** The app of the store's information, with the message that recommends it (null: a new one) and its vendor. */
    public App(AppStoreModels.AppInfo appInfo, WwMessage.MessageMarket messageMarket,
               AppStoreModels.ServiceCorpModel vendor) {
        // Takes the store's name and logo and counts the app as not installed, so isSelectable is
        // true. appInfo must not be null.
        this(appInfo.appName, appInfo.logo, false);
        mAppInfo = appInfo;
        mMessageMarket = messageMarket;
        // The vendor is always wrapped, even when the model is null; getSubTitle checks the
        // wrapped model for that case.
        mVendor = new Vendor(vendor);
    }

    /** The vendor of an app. */
    public static class Vendor {

        private final AppStoreModels.ServiceCorpModel mInfo;

        public Vendor(AppStoreModels.ServiceCorpModel info) {
            mInfo = info;
        }

        public AppStoreModels.ServiceCorpModel getInfo() {
            return mInfo;
        }
    }

    public String getName() {
        return mName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public boolean isInstalled() {
        return mInstalled;
    }

    public AppStoreModels.AppInfo getAppInfo() {
        return mAppInfo;
    }

    public Vendor getVendor() {
        return mVendor;
    }

    public String getDescription() {
        // Returns "" when the app has no store information, as with the plain constructor.
        return mAppInfo == null ? "" : mAppInfo.description;
    }

    /** The vendor's brand under the app's name. */
    public String getSubTitle() {
        return mVendor == null || mVendor.getInfo() == null ? "" : mVendor.getInfo().brandName;
    }

    public List<String> getIconUrls() {
        // A new list on each call. It is empty when there is no icon url and holds one url
        // otherwise.
        List<String> urls = new ArrayList<>();
        if (mIconUrl != null) {
            urls.add(mIconUrl);
        }
        return urls;
    }

    /** An app that isn't a third-party one (type 0). */
    public boolean isSpecialApp() {
        // Any non-zero type counts as special. An app with no store information never does.
        return mAppInfo != null && mAppInfo.appType != 0;
    }

    /** The message that recommends the app to an admin (a new one names the app: its name and description). */
    public WwMessage.MessageMarket getMessageMarket() {
        // The message is built once and then kept. Later calls return the same object, holding the
        // name and description as they were on the first call.
        if (mMessageMarket == null) {
            mMessageMarket = new WwMessage.MessageMarket();
            mMessageMarket.title = getName();
            mMessageMarket.desc = getDescription();
        }
        return mMessageMarket;
    }

    /** The app's name shows the special-app icon (see isSpecialApp). */
    public boolean hasNameIcon() {
        return isSpecialApp();
    }

    /** What a search shows beside an app that isn't installed: its paid status when the store gave one, else none. */
    public String getStatus() {
        // A paid status of 0, or no paid information, shows as "". Any other status shows as its
        // number, so 2 gives "2".
        return mAppInfo == null || mAppInfo.paidAppInfo == null || mAppInfo.paidAppInfo.paidStatus == 0 ? ""
                : String.valueOf(mAppInfo.paidAppInfo.paidStatus);
    }

    /** The app can be picked for an install: it isn't installed yet. */
    public boolean isSelectable() {
        return !mInstalled;
    }

    /** The store's information of the app (as getAppInfo). */
    public AppStoreModels.AppInfo getBaseInfo() {
        return mAppInfo;
    }

    /** The icon's url (as getIconUrl). */
    public String getIcon() {
        return mIconUrl;
    }

    /** The line under the name: the vendor's brand (as getSubTitle). */
    public String getDesc1() {
        return getSubTitle();
    }

    /** The app's rating; the store gives none, so 0. */
    public float getScore() {
        return 0;
    }

    /** The introduction: the app's description. */
    public String getIntro() {
        return getDescription();
    }

    /** The urls of the app's pictures: its icon. */
    public List<String> getImageList() {
        return getIconUrls();
    }
}
