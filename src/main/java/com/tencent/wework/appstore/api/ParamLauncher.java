package com.tencent.wework.appstore.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import unnamed.AppContext2;
import unnamed.TempDataStore;

/**
 * Opens an app store screen with its param: the param stays in this process (TempDataStore) and the intent carries
 * its key. A fragment's screen is the fragment in an AppStoreFragmentActivity.
 */
public class ParamLauncher<P> {

    public static final String EXTRA_PARAM_KEY = "appstore_param_key";
    public static final String EXTRA_FRAGMENT = "appstore_fragment";

    /**
     * Shared by all launchers and guarded by the class lock, so keys stay unique within the
     * process.
     */
    private static int sNextKey;

    private final Class<? extends Activity> screen;
    private final Class<? extends Fragment> fragment;

    public ParamLauncher(Class<? extends Activity> screen) {
        this(screen, null);
    }

    public ParamLauncher(Class<? extends Activity> host, Class<? extends Fragment> fragment) {
        this.screen = host;
        this.fragment = fragment;
    }

    public Intent makeIntent(Context context, P param) {
        // A null context falls back to the application context.
        Intent intent = new Intent(context == null ? AppContext2.appContext : context, screen);
        // A non-activity context, including null, needs FLAG_ACTIVITY_NEW_TASK to start a screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (fragment != null) {
            intent.putExtra(EXTRA_FRAGMENT, fragment.getName());
        }
        synchronized (ParamLauncher.class) {
            // For example, the third intent made in the process gets "...AppDetailActivity#3" if
            // made for that screen, whatever the first two were for.
            String key = screen.getName() + "#" + (++sNextKey);
            TempDataStore.getInstance().put(key, param);
            intent.putExtra(EXTRA_PARAM_KEY, key);
        }
        return intent;
    }

    public Intent makeIntent(P param) {
        return makeIntent(null, param);
    }

    /** The param that the screen was opened with, or null. */
    @SuppressWarnings("unchecked")
    public static <P> P param(Activity activity) {
        // null when there is no activity or the intent carries no key.
        String key = activity == null ? null : activity.getIntent().getStringExtra(EXTRA_PARAM_KEY);
        return key == null ? null : (P) TempDataStore.getInstance().get(key);
    }
}
