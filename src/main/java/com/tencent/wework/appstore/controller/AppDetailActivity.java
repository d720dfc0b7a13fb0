/*
 * Builds the app detail screen in code: a vertical layout with the app's name and description. It
 * is filled once the app store service answers for the app id in the screen's param, and on
 * success the install fragment for that app is added below them. On an error, a message with the
 * error code goes into the name field instead.
 */
package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.ParamLauncher;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallOneAppFragment;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.AppStoreService;

import unnamed.AppStoreModels;

/**
 * The app detail screen (IAppStore.obtainIntent_AppDetailActivity): the app's name and description from the app
 * store's service, and its install (AppStoreInstallOneAppFragment).
 */
public class AppDetailActivity extends SuperActivity {

    /**
     * The shared launcher's intents keep the param in this process and carry only its key, which
     * onCreate reads back.
     */
    public static final ParamLauncher<AppDetailActivity_Param> launcher = new ParamLauncher<>(AppDetailActivity.class);

    public static Intent createIntent(Context context, AppDetailActivity_Param param) {
        return launcher.makeIntent(context, param);
    }

    public static Intent makeIntent(Context context, AppDetailActivity_Param param) {
        return launcher.makeIntent(context, param);
    }

    TextView name;
    TextView description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // The install fragment is added under this id, and AppStoreEngine.installApp looks for it
        // here to install directly.
        content.setId(android.R.id.list);
        name = new TextView(this);
        name.setId(android.R.id.title);
        description = new TextView(this);
        content.addView(name);
        content.addView(description);
        setContentView(content);
        AppDetailActivity_Param param = ParamLauncher.param(this);
        // A missing param leaves the id null, and the null id is still passed to the service.
        String appId = param == null ? null : param.appId;
        AppStoreService.getService().GetAppInfo(appId, (errorCode, isLocalData, app, vendor, vendorApps, pathValues,
                                                        blockOrderInfo) -> {
            if (errorCode != 0) {
                name.setText(getString(unnamed.R.string.app_store_load_error, errorCode));
                return;
            }
            name.setText(app.appName);
            description.setText(app.description);
            // Only on a first create: after a restore the fragment manager brings the fragment
            // back, so adding it again would show two.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.list, AppStoreInstallOneAppFragment.newInstance(app.thirdappId))
                        .commitNowAllowingStateLoss();
            }
        });
    }
}
