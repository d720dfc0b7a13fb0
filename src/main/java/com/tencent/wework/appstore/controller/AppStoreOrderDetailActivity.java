package com.tencent.wework.appstore.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** An order's detail that AppStoreUtil opens: its launcher and param only (no job of the program opens it). */
public class AppStoreOrderDetailActivity extends SuperActivity {

    public static final ParamLauncher<Param> launcher = new ParamLauncher<>(AppStoreOrderDetailActivity.class);

    /**
     * The order to show. It has no setter, so callers assign the field directly.
     */
    public static class Param {
        public unnamed.AppStoreModels.OrderInfo order;
    }
}
