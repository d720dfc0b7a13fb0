/*
 * Shows the ratings header: the rating count, a one-decimal score and an installed mark that is
 * shown only when the app is installed.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.widget.TextView;

import java.util.Locale;

/** The header of the app's ratings: how many, the score, and whether the app is installed. */
public class AppRankHeaderView extends AppRowView {

    final TextView count;
    final TextView score;
    final TextView installed;

    public AppRankHeaderView(Context context) {
        super(context);
        count = addLine();
        score = addLine();
        installed = addLine();
        installed.setText(unnamed.R.string.app_store_installed);
    }

    public void setRankCount(int value) {
        // The count is plain digits, e.g. 12 shows as "12".
        count.setText(String.valueOf(value));
    }

    public void setRankScore(float value) {
        // One decimal with a dot whatever the device locale, e.g. 3.0f gives "3.0".
        score.setText(String.format(Locale.US, "%.1f", value));
    }

    public void setIsInstalled(boolean isInstalled) {
        show(installed, isInstalled);
    }
}
