/*
 * Holder for an app row whose root is the AppInfoItemView; it also reports, after a delay, that
 * the app was shown.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.appstore.view.AppInfoItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

public class AppInfoViewHolder extends ViewHolderBase implements PhotoImageView.OnUrlLoadListener {
    private String appid = "";
    public AppInfoItemView appItemView;
    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads appid when it runs, not when posted, so the report carries the id from the
            // latest report call.
            new ApplistShowStatistic(AppInfoViewHolder.this.appid, IEnterpriseMgr.get().isCurrentEnterpriseAdmin(), "applist_app_show").report();
        }
    };

    public void onUrlLoadStart() {
    }

    public void onUrlLoadEnd(boolean z) {
    }

    public AppInfoViewHolder(View view) {
        super(view);
        this.appItemView = (AppInfoItemView) view;
    }

    // Debounces the show report: only the last call within 2 seconds is reported
    public void report(String newAppid) {
        this.appid = newAppid;
        // Removing the pending runnable first means a call made 1s after another restarts the 2s
        // wait instead of adding a second report.
        ThreadUtil.removeCallbacks(this.reportRunnable);
        ThreadUtil.postDelayed(this.reportRunnable, 2000L);
    }
}
