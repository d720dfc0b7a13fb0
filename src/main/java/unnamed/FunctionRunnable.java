package unnamed;

@ClassMetadata
public final class FunctionRunnable implements Runnable {
    private final NoArgFunction function;

    public FunctionRunnable(NoArgFunction function0) {
        this.function = function0;
    }

    @Override
    public final void run() {
        // Runs the function and fails if it returns null, so the function must never yield null.
        NullChecks.checkValueNotNull(this.function.invoke(), "invoke(...)");
    }
}
