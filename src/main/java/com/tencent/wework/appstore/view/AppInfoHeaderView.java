/*
 * Builds the header of an app's detail as a vertical stack of the icon and five text lines. The
 * name, summary and score lines are filled by their setters, while the installed and mini-app
 * lines get fixed text once and are later only shown or hidden.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.Locale;

import unnamed.AppStoreUtil;

/** The app's header: icon, name, summary, score, whether it is installed, and the mini-app flag. */
public class AppInfoHeaderView extends AppRowView {

    final PhotoImageView icon;
    final TextView name;
    final TextView desc1;
    final TextView score;
    final TextView installed;
    final TextView miniApp;

    public AppInfoHeaderView(Context context) {
        super(context);
        icon = new PhotoImageView(context);
        // The icon is added before any line, so it sits on top; the 96 is in raw pixels, not dp.
        addView(icon, new LayoutParams(96, 96));
        name = addLine();
        desc1 = addLine();
        score = addLine();
        installed = addLine();
        // The text is set once here, so setInstalled only has to change visibility.
        installed.setText(unnamed.R.string.app_store_installed);
        miniApp = addLine();
        miniApp.setText(unnamed.R.string.app_store_mini_app);
    }

    public void setAppName(String text) {
        name.setText(text);
    }

    public void setIcon(String url) {
        AppStoreUtil.setImage(icon, url);
    }

    public void setDesc1(String text) {
        desc1.setText(text);
    }

    public void setScore(float value) {
        // Keeps one decimal, so 4.0f shows as "4.0"; Locale.US keeps a dot where the device locale
        // would use a comma.
        score.setText(String.format(Locale.US, "%.1f", value));
    }

    /** The installed mark shows for an installed app, unless the list hides it. */
    public void setInstalled(boolean isInstalled, boolean hideInstalled) {
        // GONE rather than INVISIBLE, so a hidden mark takes no space: (true, false) shows it,
        // while (true, true) and (false, any) remove it.
        show(installed, isInstalled && !hideInstalled);
    }

    public void setShowMiniAppFlag(boolean shown) {
        show(miniApp, shown);
    }
}
