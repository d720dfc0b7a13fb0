package unnamed;

/** The attributes of the app's views that read them by this name: the loading spinner's size and type. */
public final class ClientContext {

    /**
     * The same array as R.styleable.loading, not a copy, so writing to either changes both.
     */
    public static final int[] loading = R.styleable.loading;

    private ClientContext() {
    }
}
