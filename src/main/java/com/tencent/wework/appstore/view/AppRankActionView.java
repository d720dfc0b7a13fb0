/*
 * Shows the three rating actions as fixed-text lines whose visibility alone is controlled from
 * outside.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.widget.TextView;

/** The ratings' actions: rate the app, see all ratings, and the mark of the user's own rating. */
public class AppRankActionView extends AppRowView {

    final TextView rank;
    final TextView lookAll;
    final TextView selfComment;

    public AppRankActionView(Context context) {
        super(context);
        rank = addLine();
        // Each line's text is set once; the setters below only switch it between VISIBLE and GONE,
        // so a hidden action leaves no gap.
        rank.setText(unnamed.R.string.app_store_rate);
        lookAll = addLine();
        lookAll.setText(unnamed.R.string.app_store_all_ratings);
        selfComment = addLine();
        selfComment.setText(unnamed.R.string.app_store_own_rating);
    }

    public void setShowRankBtn(boolean shown) {
        show(rank, shown);
    }

    public void setShowLookAll(boolean shown) {
        show(lookAll, shown);
    }

    public void setSelfCommentExist(boolean exists) {
        show(selfComment, exists);
    }
}
