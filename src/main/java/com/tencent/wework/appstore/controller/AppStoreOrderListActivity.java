package com.tencent.wework.appstore.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** The corp's orders of the app store that AppStoreUtil opens: its launcher and param only (no job of the program opens it). */
public class AppStoreOrderListActivity extends SuperActivity {

    public static final ParamLauncher<Param> launcher = new ParamLauncher<>(AppStoreOrderListActivity.class);

    /**
     * Only the scene of the orders is passed; its value is the caller's and isn't checked here.
     */
    public static class Param {
        public int orderScene;

        public void setOrderScene(int orderScene) {
            this.orderScene = orderScene;
        }
    }
}
