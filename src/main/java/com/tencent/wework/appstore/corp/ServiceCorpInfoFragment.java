/*
 * Shows the vendor's brand name in a single text, taken from the Param held by the hosting
 * AppStoreFragmentActivity.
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

/** The login corp's vendor information (AppStoreUtil.openServiceCorpInfo, from the registerServiceCorp JS API): the vendor's brand. */
public class ServiceCorpInfoFragment extends Fragment {

    /**
     * Opens AppStoreFragmentActivity hosting this fragment; onCreateView reads the Param back from
     * that activity.
     */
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Param param = ParamLauncher.param(getActivity());
        TextView text = new TextView(inflater.getContext());
        text.setId(android.R.id.text1);
        // Without a param or vendor, the text stays empty and nothing fails.
        if (param != null && param.serviceCorp != null) {
            text.setText(param.serviceCorp.brandName);
        }
        return text;
    }
}
