package unnamed;

/** One debug setting under its key: its value while debugging, and the value a release build has. */
public class DebugConfigItem<T> {

    private final String key;
    private final T debugValue;
    private final T releaseValue;

    public DebugConfigItem(String key, T debugValue, T releaseValue) {
        this.key = key;
        this.debugValue = debugValue;
        this.releaseValue = releaseValue;
    }

    public T value() {
        return BuildConfig.isRelease() ? releaseValue : debugValue;
    }
}
