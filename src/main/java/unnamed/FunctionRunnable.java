/*
 * Adapts a Kotlin no-argument function to Runnable, so it can be run wherever a Runnable is
 * accepted.
 */
package unnamed;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class FunctionRunnable implements Runnable {
    private final Function0 function;

    public FunctionRunnable(Function0 function0) {
        this.function = function0;
    }

    @Override
    public final void run() {
        // The function's result is only checked: a null result throws, and any other result is
        // dropped.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(), "invoke(...)");
    }
}
