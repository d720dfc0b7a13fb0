/*
 * Shows the state of the corp's vendor application as a single text, read from the Param that its
 * launcher gave the hosting AppStoreFragmentActivity.
 */
package com.tencent.wework.appstore.corp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.appstore.api.AppStoreFragmentActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** The application to become a vendor (AppStoreUtil.openServiceCorpInfo, from the registerServiceCorp JS API): the state of the corp's application (0: none yet). */
public class ServiceCorpApplyFragment extends Fragment {

    /**
     * Opens AppStoreFragmentActivity hosting this fragment; onCreateView reads the Param back from
     * that activity.
     */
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Param param = ParamLauncher.param(getActivity());
        TextView text = new TextView(inflater.getContext());
        text.setId(android.R.id.text1);
        // A missing param or applyInfo falls back to status 0, so a screen opened without data
        // reads as no application yet.
        int status = param == null || param.applyInfo == null ? 0 : param.applyInfo.status;
        // The status number fills the string resource's placeholder.
        text.setText(getString(unnamed.R.string.app_store_service_corp_apply, status));
        return text;
    }
}
