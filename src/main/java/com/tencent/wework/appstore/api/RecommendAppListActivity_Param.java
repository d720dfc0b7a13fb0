package com.tencent.wework.appstore.api;

import com.tencent.wework.appstore.model.App;

import java.util.List;

/** The recommended app list's param: the apps, and whether they are a vendor's. */
public class RecommendAppListActivity_Param {
    public List<App> appList;
    /**
     * Defaults to false, a plain recommended list.
     */
    public boolean fromServiceCorp;
}
