package com.tencent.wework.appstore.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.tencent.wework.common.controller.SuperActivity;

/** The screen of an app store fragment that a ParamLauncher opens: the fragment the intent names, full size. */
public class AppStoreFragmentActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // A fixed id lets the fragment manager find this container again when the screen is
        // recreated.
        content.setId(unnamed.R.id.app_store_fragment);
        setContentView(content);
        // After recreation the manager restores the fragment itself; adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(ParamLauncher.EXTRA_FRAGMENT);
            Fragment fragment = Fragment.instantiate(this, name);
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commitNow();
        }
    }
}
