package com.tencent.wework.appstore.api;

import unnamed.AppStoreModels;

/** The vendor of an app being installed. */
public class AppStoreVendorInfo {
    public final AppStoreModels.ServiceCorpModel serviceCorp;

    /**
     * Keeps the vendor as given; null is not rejected.
     */
    public AppStoreVendorInfo(AppStoreModels.ServiceCorpModel serviceCorp) {
        this.serviceCorp = serviceCorp;
    }
}
