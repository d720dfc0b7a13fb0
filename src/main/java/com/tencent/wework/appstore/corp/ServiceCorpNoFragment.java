package com.tencent.wework.appstore.corp;

import android.support.v4.app.Fragment;
import com.tencent.wework.appstore.api.AppStoreFragmentActivity;
import com.tencent.wework.appstore.api.ParamLauncher;

/** The notice that the corp can't be a vendor that AppStoreUtil opens: its launcher and param only (no job of the program opens it). */
public class ServiceCorpNoFragment extends Fragment {

    public static final ParamLauncher<Param> launcher = new ParamLauncher<>(AppStoreFragmentActivity.class, ServiceCorpNoFragment.class);

    public static class Param {
    }
}
