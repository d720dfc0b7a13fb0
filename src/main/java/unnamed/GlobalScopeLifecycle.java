/*
 * Tracks the most recently created or resumed activity and ties scope jobs to it, so they are
 * cancelled when that activity is destroyed. It must be registered as activity lifecycle callbacks
 * for topActivityRef to be filled. addScope2 files jobs under the top activity's hash code, and
 * onActivityDestroyed looks up the same key to cancel the jobs and drop the entry.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class GlobalScopeLifecycle implements Application.ActivityLifecycleCallbacks {
    public final static GlobalScopeLifecycle INSTANCE = new GlobalScopeLifecycle();

    private GlobalScopeLifecycle() {
        super();
    }

    /**
     * Activity对应的所有GlobleScope的jobs
     */
    private static SparseArray<Set<ScopeJob>> scopeMap = new SparseArray<>();

    /**
     * 最后一个或当前的Activity
     */
    private static WeakReference<Activity> topActivityRef;

    /**
     * 将任务绑定到当前Activity，在该Activity销毁时取消
     * @param scopeJob 要绑定的任务
     */
    public final void addScope2(ScopeJob scopeJob) {
        Intrinsics.checkParameterIsNotNull(scopeJob, "scopeJob");

        // A hash of 0 stands for "no activity", so a job added while no top activity is known is
        // stored nowhere and is never cancelled by this class.
        int _hashCode = 0;
        if (null != topActivityRef) {
            Activity activity = topActivityRef.get();
            if (null != activity) {
                _hashCode = activity.hashCode();
            }
        }
        if (0 != _hashCode) {
            Logger.i("GlobalScopeLifecycle", "addScope()", _hashCode);

            Set<ScopeJob> set = scopeMap.get(_hashCode);
            if (null != set) {
                set.add(scopeJob);
            } else {
                // The first job for this activity creates its set.
                set = SetsUtil.setOf(scopeJob);
                scopeMap.put(_hashCode, set);
            }
        }
    }

    /**
     * 销毁对已结束的Activity启动的GlobalScope
     */
    public final void destroyScopes(Activity activity) {
        int _hashCode = 0;
        if (null != activity) {
            _hashCode = activity.hashCode();
        }
        if (0 != _hashCode) {
            Logger.i("GlobalScopeLifecycle", "destroy()", _hashCode, activity);
            Set<ScopeJob> jobs = scopeMap.get(_hashCode);
            if (null != jobs) {
                for (ScopeJob job : jobs) {
                    // Cancels each job with no cause, then removes the key so a later activity
                    // with the same hash starts empty.
                    ScopeJob.DefaultImpls.cancel(job, null, 1, null);
                }
                scopeMap.remove(_hashCode);
            }
        }
    }

    /**
     * 获取应用最后打开的Activity对象
     * @return Activity 可能为null
     */
    public final Activity getTopActivity() {
        Activity activity = null;
        if (null != topActivityRef) {
            activity = topActivityRef.get();
        }
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.i("GlobalScopeLifecycle", "onActivityCreated()", activity);
        if (null != activity) {
            // Created and resumed both make this activity the top, so returning to an activity
            // binds new jobs to it again.
            topActivityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.i("GlobalScopeLifecycle", "onActivityResumed()", activity);
        if (null != activity) {
            topActivityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.i("GlobalScopeLifecycle", "onActivityDestroyed()", activity);
        destroyScopes(activity);
    }
}
