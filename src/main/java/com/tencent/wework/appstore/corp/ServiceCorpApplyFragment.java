package com.tencent.wework.appstore.corp;

import android.support.v4.app.Fragment;
import com.tencent.wework.appstore.api.AppStoreFragmentActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** The application to become a vendor that AppStoreUtil opens: its launcher and param only (no job of the program opens it). */
public class ServiceCorpApplyFragment extends Fragment {

    public static final ParamLauncher<Param> launcher = new ParamLauncher<>(AppStoreFragmentActivity.class, ServiceCorpApplyFragment.class);

    public static class Param {
        public unnamed.AppStoreModels.ServiceCorpApplyInfo applyInfo;
        public unnamed.AppStoreModels.ServiceCorpRegisterInfo registerInfo;

        public void setApplyInfo(unnamed.AppStoreModels.ServiceCorpApplyInfo applyInfo) {
            this.applyInfo = applyInfo;
        }

        public void setRegisterInfo(unnamed.AppStoreModels.ServiceCorpRegisterInfo registerInfo) {
            this.registerInfo = registerInfo;
        }
    }
}
