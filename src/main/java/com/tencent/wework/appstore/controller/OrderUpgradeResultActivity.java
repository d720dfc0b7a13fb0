package com.tencent.wework.appstore.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** The outcome of an order's upgrade that AppStoreUtil opens: its launcher and param only (no job of the program opens it). */
public class OrderUpgradeResultActivity extends SuperActivity {

    public static final ParamLauncher<Param> launcher = new ParamLauncher<>(OrderUpgradeResultActivity.class);

    /**
     * Only the type has a setter; callers assign serviceInfo directly.
     */
    public static class Param {
        public com.tencent.wework.foundation.model.pb.WwOpenapi.GetCorpAppServiceInfoRsp serviceInfo;
        public int type;

        public void setType(int type) {
            this.type = type;
        }
    }
}
