package com.tencent.wework.appstore.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** The offer to upgrade an order that AppStoreUtil opens: its launcher and param only (no job of the program opens it). */
public class OrderUpgradeGuideActivity extends SuperActivity {

    public static final ParamLauncher<Param> launcher = new ParamLauncher<>(OrderUpgradeGuideActivity.class);

    /**
     * The corp's service information for the app. It has no setter, so callers assign the field
     * directly.
     */
    public static class Param {
        public com.tencent.wework.foundation.model.pb.WwOpenapi.GetCorpAppServiceInfoRsp serviceInfo;
    }
}
