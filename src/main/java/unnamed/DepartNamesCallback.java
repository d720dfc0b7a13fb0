/*
 * Forwards a department-names string from the contact helper to a Kotlin function and ignores the
 * integer result code.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata
final class DepartNamesCallback implements ICommonStringCallback {
    final Function1 $callback;

    DepartNamesCallback(Function1 function1) {
        this.$callback = function1;
    }

    @Override
    public final void onResult(int i, String departNames) {
        Function1 function1 = this.$callback;
        // Throws if the string is null, so the function only ever receives a non-null value.
        Intrinsics.checkExpressionValueIsNotNull(departNames, "departNames");
        function1.invoke(departNames);
    }
}
