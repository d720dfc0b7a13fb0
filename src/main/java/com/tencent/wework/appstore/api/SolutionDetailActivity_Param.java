package com.tencent.wework.appstore.api;

import unnamed.AppStoreModels;

/** The solution detail screen's param: the brand whose solution it shows. */
public class SolutionDetailActivity_Param {
    /**
     * AppSolutionDetailFragment shows no text when this is null.
     */
    public AppStoreModels.BrandModel brandModel;
}
