package unnamed;

/**
 * Told one result of any type; the caller casts it to what it expects.
 */
public interface ObjectCallback {
    /**
     * MyFavoriteActivity passes a boxed Long local id here.
     */
    void onResult(Object result);
}
