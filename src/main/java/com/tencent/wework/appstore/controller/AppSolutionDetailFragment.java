/*
 * Shows a brand's solution as one text view, with the title on the first line and the tags joined
 * by commas on the second. AppStoreFragmentActivity hosts the fragment, and the Companion's
 * launcher stores the param, so the fragment reads it back through its activity's intent.
 */
package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.appstore.api.AppStoreFragmentActivity;
import com.tencent.wework.appstore.api.ParamLauncher;
import com.tencent.wework.appstore.api.SolutionDetailActivity_Param;

/** A brand's solution, opened from the app search: its title and tags. */
public class AppSolutionDetailFragment extends Fragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Opening this fragment opens the host activity, with this class's name passed as an
         * extra.
         */
        private static final ParamLauncher<SolutionDetailActivity_Param> launcher =
                new ParamLauncher<>(AppStoreFragmentActivity.class, AppSolutionDetailFragment.class);

        public Intent makeIntent(Context context, SolutionDetailActivity_Param param) {
            return launcher.makeIntent(context, param);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SolutionDetailActivity_Param param = ParamLauncher.param(getActivity());
        TextView text = new TextView(inflater.getContext());
        text.setId(android.R.id.text1);
        // Without a param or a brand the view stays empty. Null tags give an empty second line;
        // for example, title "A" with tags [x, y] shows "A\nx, y".
        if (param != null && param.brandModel != null) {
            String tags = param.brandModel.tags == null ? "" : TextUtils.join(", ", param.brandModel.tags);
            text.setText(param.brandModel.title + "\n" + tags);
        }
        return text;
    }
}
