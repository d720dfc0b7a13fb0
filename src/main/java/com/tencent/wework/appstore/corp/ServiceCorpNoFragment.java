/*
 * Shows a fixed notice in a single text inside AppStoreFragmentActivity; no caller data changes
 * what it shows.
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

/** The notice that the corp can't be a vendor (AppStoreUtil.openServiceCorpInfo, from the registerServiceCorp JS API): its notice. */
public class ServiceCorpNoFragment extends Fragment {

    /**
     * Launching needs a value of the empty Param type, though nothing in it affects the screen.
     */
    public static final ParamLauncher<Param> launcher = new ParamLauncher<>(AppStoreFragmentActivity.class, ServiceCorpNoFragment.class);

    public static class Param {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Param param = ParamLauncher.param(getActivity());
        TextView text = new TextView(inflater.getContext());
        text.setId(android.R.id.text1);
        // The text comes from a resource id alone, so every corp sees the same screen.
        text.setText(unnamed.R.string.app_store_service_corp_no);
        return text;
    }
}
