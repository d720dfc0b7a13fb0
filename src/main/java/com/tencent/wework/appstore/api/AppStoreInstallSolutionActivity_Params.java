package com.tencent.wework.appstore.api;

import unnamed.AppStoreModels;

/** The solution install's param: the solution's apps, its vendor, and where the install was started. */
public class AppStoreInstallSolutionActivity_Params {
    /**
     * AppStoreEngine installs each app in promotionCase.apps.
     */
    public AppStoreModels.PromotionCase promotionCase;
    public AppStoreModels.ServiceCorpModel serviceCorp;
    public int from;
}
