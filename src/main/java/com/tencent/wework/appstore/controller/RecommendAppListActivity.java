package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.appstore.api.ParamLauncher;
import com.tencent.wework.appstore.api.RecommendAppListActivity_Param;
import com.tencent.wework.common.controller.SuperActivity;

/** The list of a vendor's apps that AppStoreInstallPresenter opens: its intent only (no job of the program opens it). */
public class RecommendAppListActivity extends SuperActivity {

    /**
     * Kept private so that callers build the intent only through createIntent.
     */
    private static final ParamLauncher<RecommendAppListActivity_Param> launcher =
            new ParamLauncher<>(RecommendAppListActivity.class);

    /**
     * Builds the intent from the given context, with the param it carries to the screen.
     */
    public static Intent createIntent(Context context, RecommendAppListActivity_Param param) {
        return launcher.makeIntent(context, param);
    }
}
