package com.tencent.mm.ui;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for the messenger UI library's screen helpers: the height of the system navigation bar,
 * read from the platform's own dimension.
 */
public final class UIUtils {

    private UIUtils() {
    }

    /** In pixels; 0 when the platform gives none. */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
