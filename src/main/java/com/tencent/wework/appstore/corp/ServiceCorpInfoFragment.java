package com.tencent.wework.appstore.corp;

import android.support.v4.app.Fragment;
import com.tencent.wework.appstore.api.AppStoreFragmentActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** The login corp's vendor information that AppStoreUtil opens: its launcher and param only (no job of the program opens it). */
public class ServiceCorpInfoFragment extends Fragment {

    public static final ParamLauncher<Param> launcher = new ParamLauncher<>(AppStoreFragmentActivity.class, ServiceCorpInfoFragment.class);

    public static class Param {
        public unnamed.AppStoreModels.ServiceCorpModel serviceCorp;
        public int from;

        public void setServiceCorp(unnamed.AppStoreModels.ServiceCorpModel serviceCorp) {
            this.serviceCorp = serviceCorp;
        }

        public void setFrom(int from) {
            this.from = from;
        }
    }
}
