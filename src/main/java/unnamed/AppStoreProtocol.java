package unnamed;

/**
 * The app store's protocol messages.
 */
public final class AppStoreProtocol {

    private AppStoreProtocol() {
    }

    /** An order of an app: what was bought (the shipping, with the app's icon). */
    public static class OrderDetailResponse {
        public Shipping shipping = new Shipping();
    }

    public static class Shipping {
        public String iconUrl;
    }

    /** An app as an install or a vendor's list shows it. */
    public static class AppItem {
        public String appName;
        public String thirdappId;
        public String logo;
        public int appType;
        /** How the app's install ended (a catalogue entry shown beside the results has its own fixed code). */
        public int resultCode;
    }
}
