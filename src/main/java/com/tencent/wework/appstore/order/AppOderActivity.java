package com.tencent.wework.appstore.order;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** An app's order that AppStoreUtil opens: its launcher and param only (no job of the program opens it). */
public class AppOderActivity extends SuperActivity {

    /**
     * Its params type is a class from the api package, not a nested Param.
     */
    public static final ParamLauncher<com.tencent.wework.appstore.api.AppOderActivity_Params> launcher = new ParamLauncher<>(AppOderActivity.class);
}
