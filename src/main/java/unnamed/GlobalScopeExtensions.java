/*
 * Binds a scope job to the current top activity through GlobalScopeLifecycle, and rejects a null
 * job.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class GlobalScopeExtensions {
    public static final void bindToScope(ScopeJob scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$life");
        GlobalScopeLifecycle.INSTANCE.addScope2(scope);
    }
}
