package unnamed;

/**
 * The app store's protocol messages.
 */
public final class AppStoreProtocol {

    private AppStoreProtocol() {
    }

    /** An order of an app: what was bought (the shipping, with the app's icon). */
    public static class OrderDetailResponse {
        /**
         * Starts non-null, so a reader can go straight to shipping.iconUrl without a check.
         */
        public Shipping shipping = new Shipping();
    }

    public static class Shipping {
        public String iconUrl;
    }
}
