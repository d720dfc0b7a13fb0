package com.tencent.wework.appstore.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** A rebought order's detail that AppStoreUtil opens: its launcher and param only (no job of the program opens it). */
public class AppStoreBatchOrderDetailActivity extends SuperActivity {

    /**
     * Its param has the type of AppStoreOrderDetailActivity's Param.
     */
    public static final ParamLauncher<AppStoreOrderDetailActivity.Param> launcher = new ParamLauncher<>(AppStoreBatchOrderDetailActivity.class);
}
