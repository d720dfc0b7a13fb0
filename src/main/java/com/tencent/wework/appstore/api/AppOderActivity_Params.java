/*
 * Holds everything the order screen needs, in final fields that the constructor sets once. The
 * type field picks the order's kind, as the class comment lists.
 */
package com.tencent.wework.appstore.api;

import unnamed.AppStoreModels;

/** The order screen's param: the app, the order's kind (0 install, 2 renew, -2 update, -3 rebuy), vendor and price. */
public class AppOderActivity_Params {
    public final AppStoreModels.AppInfo app;
    public final AppStoreModels.OrderInfo order;
    public final int type;
    public final AppStoreModels.ServiceCorpModel serviceCorp;
    public final AppStoreModels.Price price;
    public final AppStoreModels.PaidInfoResponse paidInfo;

    /**
     * Nothing is checked here, so a null argument is stored as given.
     */
    public AppOderActivity_Params(AppStoreModels.AppInfo app, AppStoreModels.OrderInfo order, int type,
            AppStoreModels.ServiceCorpModel serviceCorp, AppStoreModels.Price price,
            AppStoreModels.PaidInfoResponse paidInfo) {
        this.app = app;
        this.order = order;
        this.type = type;
        this.serviceCorp = serviceCorp;
        this.price = price;
        this.paidInfo = paidInfo;
    }
}
