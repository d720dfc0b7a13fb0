package com.tencent.wework.appstore.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** An order's certification (verify record) that AppStoreUtil opens: its launcher and param only (no job of the program opens it). */
public class AppStoreOrderCertificationInfoActivity extends SuperActivity {

    /**
     * The launcher builds the intent that brings a Param to this screen.
     */
    public static final ParamLauncher<Param> launcher = new ParamLauncher<>(AppStoreOrderCertificationInfoActivity.class);

    /**
     * The screen is opened with the app's id, whether it is opened for editing, and the corp's
     * service information for the app.
     */
    public static class Param {
        public long appId;
        public boolean edit;
        public com.tencent.wework.foundation.model.pb.WwOpenapi.GetCorpAppServiceInfoRsp serviceInfo;

        public void setAppId(long appId) {
            this.appId = appId;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public void setServiceInfo(com.tencent.wework.foundation.model.pb.WwOpenapi.GetCorpAppServiceInfoRsp serviceInfo) {
            this.serviceInfo = serviceInfo;
        }
    }
}
