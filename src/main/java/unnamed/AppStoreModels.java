package unnamed;

/** The app store's data: apps, vendors, categories and brands. */
public final class AppStoreModels {

    private AppStoreModels() {
    }

    public static class AppInfo {
    }

    /** A vendor (service corp) of apps. */
    public static class ServiceCorpModel {

        public String brandName;
        public String title;
        public String subtitle;
        public String downloadUrl;
    }

    public static class CategoryModel {
    }

    public static class BrandModel {
    }

    public static class ErrorInfo {
    }
}
